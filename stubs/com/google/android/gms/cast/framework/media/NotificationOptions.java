// Stand-in for the Google Cast SDK (not served by any registry): options of the cast notification.
package com.google.android.gms.cast.framework.media;

public class NotificationOptions {
  private final NotificationActionsProvider notificationActionsProvider;
  private final String targetActivityClassName;

  NotificationOptions(NotificationActionsProvider provider, String targetActivityClassName) {
    this.notificationActionsProvider = provider;
    this.targetActivityClassName = targetActivityClassName;
  }

  public NotificationActionsProvider getNotificationActionsProvider() {
    return notificationActionsProvider;
  }

  public String getTargetActivityClassName() {
    return targetActivityClassName;
  }

  public static final class Builder {
    private NotificationActionsProvider provider;
    private String targetActivityClassName;

    public Builder setNotificationActionsProvider(NotificationActionsProvider provider) {
      if (provider == null) throw new IllegalArgumentException("notificationActionsProvider cannot be null.");
      this.provider = provider;
      return this;
    }

    public Builder setTargetActivityClassName(String className) {
      this.targetActivityClassName = className;
      return this;
    }

    public NotificationOptions build() {
      return new NotificationOptions(provider, targetActivityClassName);
    }
  }
}
