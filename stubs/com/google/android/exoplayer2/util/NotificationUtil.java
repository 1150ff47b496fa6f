// Stand-in for ExoPlayer 2.10 (not served by any registry): posts or cancels a notification.
package com.google.android.exoplayer2.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public final class NotificationUtil {
  public static final int IMPORTANCE_LOW = NotificationManager.IMPORTANCE_LOW;

  private NotificationUtil() {}

  public static void createNotificationChannel(Context context, String id, int nameResourceId,
      int importance) {
    if (Util.SDK_INT >= 26) {
      NotificationManager manager =
          (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      manager.createNotificationChannel(
          new NotificationChannel(id, context.getString(nameResourceId), importance));
    }
  }

  /** Posts the notification, or cancels the one with this id when it is null. */
  public static void setNotification(Context context, int id, Notification notification) {
    NotificationManager manager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    if (notification != null) {
      manager.notify(id, notification);
    } else {
      manager.cancel(id);
    }
  }
}
