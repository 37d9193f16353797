/*
 * Turns a PushEntity into a status-bar notification. notify logs the URL and calls setNotify.
 * setNotify builds the sound and vibrate defaults and an intent that opens SplashActivity carrying
 * the entity and the background flag, then hands both to Notice.
 */
package com.belnevia.zgmzdx.receiver;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.belnevia.sdk.service.Notice;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.SplashActivity;
import com.belnevia.zgmzdx.entity.PushEntity;
import com.belnevia.zgmzdx.log.LogUtil;

/**
 * This class is to notify the user of messages with status bar notification.
 * 
 */
public class Notifier {

    private Context context;

    public Notifier(Context context) {
        this.context = context;
    }

    /** Create a notification to inform the user that server has sent a message. */
    public void notify(PushEntity notice, boolean bageround) {
        LogUtil.getLogger().d("notify()...");
        LogUtil.getLogger().d("notificationUri=" + notice.getUrl());
        setNotify(notice, bageround);
    }
    
    private boolean isNotificationSoundEnabled() {
        return true;
    }

    private boolean isNotificationVibrateEnabled() {
        return true;
    }

    /** Set the notification */
    public void setNotify(PushEntity notice, boolean bageround) {

        // Both checks below return true, so defaults always ends as DEFAULT_SOUND combined with
        // DEFAULT_VIBRATE.
        int defaults = 0;

        if (isNotificationSoundEnabled()) {
            LogUtil.getLogger().d("＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝isNotificationSoundEnabled");
            defaults |= Notification.DEFAULT_SOUND;
        }

        if (isNotificationVibrateEnabled()) {
            defaults |= Notification.DEFAULT_VIBRATE;
            LogUtil.getLogger().d("＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝isNotificationVibrateEnabled");
        }

        LogUtil.getLogger().d(notice.getBizKey());

        Intent it = new Intent(context, SplashActivity.class);
        // CLEAR_TOP removes activities above an existing SplashActivity in the task rather than
        // stacking another copy.
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        it.putExtra("EXTRA_NOTICE", notice);
        it.putExtra("EXTRA_BACGROUND", bageround);
        // The title is the app name, the text is the notice subject, and the notice id is passed
        // as the last argument.
        Notice.newInstance().notify(context, R.drawable.app_icon, R.drawable.app_icon, context.getString(R.string.app_name),
                notice.getSubject(), null, it, defaults, notice.getId());
    }
}
