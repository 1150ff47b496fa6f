// Stand-in for the Google Cast SDK (not served by any registry): chooses the cast notification's
// actions.
package com.google.android.gms.cast.framework.media;

import android.content.Context;
import java.util.List;

public abstract class NotificationActionsProvider {
  private final Context applicationContext;

  public NotificationActionsProvider(Context context) {
    this.applicationContext = context.getApplicationContext();
  }

  public Context getApplicationContext() {
    return applicationContext;
  }

  public abstract List<NotificationAction> getNotificationActions();

  public abstract int[] getCompactViewActionIndices();
}
