package com.belnevia.sdk.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

/** Posts status-bar notifications. */
public class Notice {

    public static Notice newInstance() {
        return new Notice();
    }

    /**
     * Shows a notification that opens {@code target} when tapped. {@code defaults} are
     * Notification.DEFAULT_* flags; a notice with the same id replaces the earlier one. A null ticker
     * uses the text.
     */
    @SuppressWarnings("deprecation")
    public void notify(Context context, int smallIcon, int largeIcon, String title, String text,
            CharSequence ticker, Intent target, int defaults, long id) {
        // The id is also the request code, so notices with different ids keep their own tap
        // intents. (int) keeps the low 32 bits, so ids 1 and 4294967297 collide.
        // FLAG_UPDATE_CURRENT refreshes the extras for the same id.
        PendingIntent tap = PendingIntent.getActivity(context, (int) id, target,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon))
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(ticker != null ? ticker : text)
                .setContentIntent(tap)
                .setDefaults(defaults)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify((int) id, notification);
    }
}
