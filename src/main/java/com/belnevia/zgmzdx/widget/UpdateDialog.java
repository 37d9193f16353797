package com.belnevia.zgmzdx.widget;

import android.content.Context;

/**
 * The offer of an optional update: the app's dialog (CustomDialog) with "update now" and "later".
 */
public class UpdateDialog {

	/**
	 * Adds nothing to CustomDialog.Builder; the caller sets both buttons and their texts.
	 */
	public static class Builder extends CustomDialog.Builder {

		public Builder(Context context) {
			super(context);
		}
	}
}
