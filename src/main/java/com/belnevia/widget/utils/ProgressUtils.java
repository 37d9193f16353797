package com.belnevia.widget.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.belnevia.widget.R;

/** One shared progress dialog for the modules' screens. */
public class ProgressUtils {
    /**
     * Only one dialog exists at a time. It keeps the context it was shown with until hideProgress
     * clears it.
     */
    private static ProgressDialog dialog;

    public static void showProgress(Context context) {
        showProgress(context, R.string.default_progress_dialog_message);
    }

    /** Shows the dialog with the message; a dialog already showing is closed first. */
    public static void showProgress(Context context, int resId) {
        hideProgress();
        // The dialog is indeterminate and cancelable. A back press closes it, but the field stays
        // set until hideProgress.
        dialog = ProgressDialog.show(context, null, context.getString(resId), true, true);
    }

    public static void hideProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The field is cleared even when the dialog was already dismissed, for example by a back
        // press.
        dialog = null;
    }
}
