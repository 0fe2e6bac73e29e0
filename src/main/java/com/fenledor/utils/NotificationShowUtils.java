/*
 * Drives a single progress notification through one shared instance. initNotify must run first,
 * because it sets the manager and builder that progress and cancel use. Every call posts under the
 * same id, so each update replaces the shown entry instead of adding another.
 */
package com.fenledor.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/** The one progress notification of the update download. */
public class NotificationShowUtils {

    private static final int ID = 1001;
    private static final String CHANNEL = "download";
    private static final NotificationShowUtils inst = new NotificationShowUtils();
    private NotificationManager manager;
    private NotificationCompat.Builder builder;

    public static NotificationShowUtils init() {
        return inst;
    }

    public void initNotify(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O on. On older versions NotificationCompat ignores
            // the channel id, so the notification still shows.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "下载", NotificationManager.IMPORTANCE_LOW));
        }
        // The bar runs from 0 to 100, so progress expects a percent in that range. Alerting only
        // once keeps the repeated re-posts from progress silent after the first post.
        builder = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle("正在下载")
                .setOnlyAlertOnce(true)
                .setProgress(100, 0, false);
        manager.notify(ID, builder.build());
    }

    public void progress(int percent) {
        // The same builder is reused, so the title and icon stay. For example, percent 42 draws
        // the bar at 42 of 100 with the text "42%".
        builder.setProgress(100, percent, false).setContentText(percent + "%");
        manager.notify(ID, builder.build());
    }

    public void cancel() {
        manager.cancel(ID);
    }
}
