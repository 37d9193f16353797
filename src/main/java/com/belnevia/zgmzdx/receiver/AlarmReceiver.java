/*
 * Receives broadcasts and acts on the intent action. A boot action reschedules the repeating
 * alarm, and the alarm action starts the push service. A push message is parsed from JSON and
 * either shown as a notification or rebroadcast inside the app. Download actions open the download
 * list or install a finished download. Whether a push is notified or rebroadcast depends on a
 * stored flag saying the main activity has loaded, and on whether this package is in the
 * foreground. Unread counts are raised only for pushes whose URL differs from course_url.
 */
package com.belnevia.zgmzdx.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.inject.Inject;
import com.belnevia.providers.downloads.ui.DownloadList;
import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.sdk.android.AbsBroadcastReceiver;
import com.belnevia.sdk.config.IConfig;
import com.belnevia.sdk.utils.PackageUtils;
import com.belnevia.zgmzdx.activity.app.AppStatus;
import com.belnevia.zgmzdx.application.LauncherModel;
import com.belnevia.zgmzdx.config.ServiceUtils;
import com.belnevia.zgmzdx.entity.PushEntity;
import com.belnevia.zgmzdx.entity.UriMatcherAssist;
import com.belnevia.zgmzdx.log.LogUtil;

import org.elderen.push.ServiceManager;
import org.elderen.push.XmppMessage;
import org.elderen.push.config.Configurations;

public class AlarmReceiver extends AbsBroadcastReceiver {

    /**
     * URL of course pushes. Pushes with exactly this URL never raise an unread count, and while
     * the app is in the foreground they are only logged.
     */
    private String course_url = "scc://belnevia.com/course";
    @Inject
    private Configurations mConfigurations;

    @Inject
    private AppStatus mAppStatus;

    @Override
    public void onReceive(Context context, Intent it) {
        String action = it.getAction();
        LogUtil.getLogger().d("AlarmReceiver onReceive action:" + action);
        if ("belnevia.intent.action.BOOT".equals(action)) {
            // Passing false means any alarm already scheduled is cancelled before the new one is
            // set.
            ReceiverUtil.bootAlarm(context, false);
        } else if ("belnevia.intent.action.alarm".equals(action)) {
            ServiceManager.getInstance(context).startService(mConfigurations);
        } else if ("belnevia.intent.action.PUSH_MESSAGE".equals(action)) {
            boolean isTopActivity = PackageUtils.isTopActivity(context, context.getPackageName());
            XmppMessage xmppMessage = (XmppMessage) it.getSerializableExtra("EXTRA_PUSH_MESSAGE");
            LogUtil.getLogger().d("AlarmReceiver XmppMessage:" + xmppMessage);
            // The message payload is a JSON string that is deserialized into a PushEntity.
            PushEntity pushEntity = (PushEntity) new Gson().fromJson(xmppMessage.data, PushEntity.class);
            IConfig iconfig = AbsApplication.getApplication().getPreferenceConfig();
            boolean isMainActivityLoad = iconfig.getBoolean("PREFERENCE_MAIN_ACTIVITY_LOAD", false);
            // When the main activity has loaded and the app is in the background, a notification
            // is shown with the flag true. In the foreground, ACTION_NOTICE is sent to this
            // package instead of a notification. When the main activity has not loaded, a
            // notification is shown with the flag false.
            if (isMainActivityLoad) {
                if (!isTopActivity) {
                    new Notifier(context).notify(pushEntity, true);
                    if (!pushEntity.getUrl().equals(course_url)) {
                        inCreaseNoReadCount(context, pushEntity);
                    }
                } else {
                    if (!pushEntity.getUrl().equals(course_url)) {
                        final Intent intent = new Intent("belnevia.action.ACTION_NOTICE");
                        intent.putExtra("EXTRA_NOTICE", pushEntity);
                        intent.setPackage(context.getPackageName());
                        context.sendBroadcast(intent);
                    } else {
                        LogUtil.getLogger().d("new Gson().toJson(pushEntity):" + new Gson().toJson(pushEntity));
                    }
                }
            } else {
                new Notifier(context).notify(pushEntity, false);
                if (!pushEntity.getUrl().equals(course_url)) {
                    inCreaseNoReadCount(context, pushEntity);
                }
            }

        } else if ("android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED".equals(action)) {
            showDownloadList(context);
        } else if ("android.intent.action.DOWNLOAD_COMPLETE".equals(action)) {
            long downId = it.getLongExtra("extra_download_id", 0);
            // getLongExtra returns 0 when the extra is absent, so an id of 0 means no install is
            // attempted.
            if (downId == 0) {
                LogUtil.getLogger().d("wrong downId.");
                return;
            }
            mAppStatus.installApp(downId);
        }

    }

    private void showDownloadList(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, DownloadList.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 增加新通知条数
     * @param context
     * @param notice
     */
    public void inCreaseNoReadCount(Context context, PushEntity notice) {
        // The push URL is mapped to a location string, and system-message locations are skipped.
        // The database counter is increased only when getUnreadCount returns false for that
        // location and the location is not null.
        final String minLocation = UriMatcherAssist.matcherString(context, Uri.parse(notice.getUrl()));
        if (!"scc://belnevia.com/sys-message".equals(minLocation)) {
            if (!ServiceUtils.getInstance().getUnreadCount(context, minLocation) && minLocation != null) {
                LauncherModel.updateItemInDatabaseWithNotificationIncrease(context, minLocation);
            }
        }
    }
}
