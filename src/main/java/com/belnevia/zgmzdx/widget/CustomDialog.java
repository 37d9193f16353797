/*
 * Builds the dialog in two steps: the Builder's setters only store texts, a view and listeners,
 * and create() inflates a fresh common_widget_dialog layout, fills the title, body and both
 * buttons from them, and sets it as the content of a new dialog with the Dialog style.
 * ContentDialog fills contentView, and ForceUpdateDialog adjusts the dialog that create() returns.
 */
package com.belnevia.zgmzdx.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belnevia.zgmzdx.R;

/**
 * The app's confirm dialog (layout common_widget_dialog): a title, a message and up to two
 * buttons. A button is shown only when its text is set; its listener gets the dialog and decides
 * itself whether to dismiss it.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String title;
		private String message;
		/** Shown instead of the message when set (ContentDialog). */
		protected View contentView;
		private String positiveButtonText;
		private String negativeButtonText;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveButtonText = text;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			this.negativeButtonText = text;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public CustomDialog create() {
			final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
			View layout = LayoutInflater.from(context).inflate(R.layout.common_widget_dialog, null);

			// A null title leaves whatever text the layout itself holds.
			if (title != null) {
				((TextView) layout.findViewById(R.id.common_widget_dialog_title)).setText(title);
			}
			// The custom view replaces every child of the content container, and the message is
			// then not used at all.
			if (contentView != null) {
				ViewGroup content = (ViewGroup) layout.findViewById(R.id.common_widget_dialog_content);
				content.removeAllViews();
				content.addView(contentView);
			} else {
				((TextView) layout.findViewById(R.id.common_widget_dialog_message)).setText(message);
			}
			setButton(dialog, (Button) layout.findViewById(R.id.common_widget_dialog_positiveButton),
					positiveButtonText, positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
			setButton(dialog, (Button) layout.findViewById(R.id.common_widget_dialog_negativeButton),
					negativeButtonText, negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);

			dialog.setContentView(layout);
			return dialog;
		}

		private static void setButton(final Dialog dialog, Button button, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			// Only null hides the button (GONE, so it takes no room); an empty string still shows
			// an empty button.
			if (text == null) {
				button.setVisibility(View.GONE);
				return;
			}
			button.setText(text);
			// With text but no listener the button shows and a click does nothing; no code here
			// dismisses the dialog.
			if (listener != null) {
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// which is BUTTON_POSITIVE or BUTTON_NEGATIVE, as passed in create(), so
						// one listener can serve both buttons.
						listener.onClick(dialog, which);
					}
				});
			}
		}
	}
}
