/*
 * On each alarm broadcast, builds a dialog that shows the message extra, with a button that
 * dismisses it.
 */
package com.belnevia.jslibrary.alarm;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belnevia.jslibrary.R;

/**
 * 页面提醒到时:在最上层弹出提醒内容,点按钮关闭
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A receiver has no activity, so the dialog is built on the application context.
        final Dialog dialog = new Dialog(context.getApplicationContext(), R.style.custom_dialog_style);
        dialog.setContentView(R.layout.js_library_alarm_dialog);
        ((TextView) dialog.findViewById(R.id.alarm_dialog_title)).setText(intent.getStringExtra(AlarmHelper.EXTRA_MESSAGE));
        dialog.findViewById(R.id.alarm_dialog_cancelbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Must be set before show(): a dialog on the application context has no activity window,
        // so it needs this system alert window type.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
    }
}
