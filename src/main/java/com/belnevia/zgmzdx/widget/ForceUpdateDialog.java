package com.belnevia.zgmzdx.widget;

import android.content.Context;

/**
 * The notice of a required update: the app's dialog (CustomDialog), which the back key does not
 * close.
 */
public class ForceUpdateDialog {

	public static class Builder extends CustomDialog.Builder {

		public Builder(Context context) {
			super(context);
		}

		@Override
		public CustomDialog create() {
			CustomDialog dialog = super.create();
			// Neither the back key nor a touch outside cancels it. It closes only when a button
			// listener dismisses it.
			dialog.setCancelable(false);
			return dialog;
		}
	}
}
