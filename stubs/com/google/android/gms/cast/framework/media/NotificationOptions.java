// Stand-in for the Google Cast SDK (not served by any registry): options of the cast notification
// (no device here shows one).
package com.google.android.gms.cast.framework.media;

public class NotificationOptions {
  public static final class Builder {
    public Builder setNotificationActionsProvider(NotificationActionsProvider provider) {
      if (provider == null) throw new IllegalArgumentException("notificationActionsProvider cannot be null.");
      return this;
    }

    public Builder setTargetActivityClassName(String className) {
      return this;
    }

    public NotificationOptions build() {
      return new NotificationOptions();
    }
  }
}
