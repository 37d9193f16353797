package com.belnevia.zgmzdx.widget;

import android.content.Context;
import android.view.View;

/**
 * A CustomDialog whose body is a view of the caller's (e.g. the rating bar) instead of a message.
 */
public class ContentDialog {

	public static class Builder extends CustomDialog.Builder {

		public Builder(Context context) {
			super(context);
		}

		/**
		 * Takes the place of the message: create() puts this view in the content area and
		 * setMessage is not shown.
		 */
		public Builder setContentView(View view) {
			this.contentView = view;
			return this;
		}
	}
}
