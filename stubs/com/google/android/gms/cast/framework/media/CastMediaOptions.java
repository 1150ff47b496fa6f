// Stand-in for the Google Cast SDK (not served by any registry): media options of the framework.
package com.google.android.gms.cast.framework.media;

public class CastMediaOptions {
  private final NotificationOptions notificationOptions;
  private final String expandedControllerActivityClassName;

  CastMediaOptions(NotificationOptions notificationOptions, String expandedControllerClassName) {
    this.notificationOptions = notificationOptions;
    this.expandedControllerActivityClassName = expandedControllerClassName;
  }

  public NotificationOptions getNotificationOptions() {
    return notificationOptions;
  }

  public String getExpandedControllerActivityClassName() {
    return expandedControllerActivityClassName;
  }

  public static final class Builder {
    private NotificationOptions notificationOptions;
    private String expandedControllerActivityClassName;

    public Builder setNotificationOptions(NotificationOptions notificationOptions) {
      this.notificationOptions = notificationOptions;
      return this;
    }

    public Builder setExpandedControllerActivityClassName(String className) {
      this.expandedControllerActivityClassName = className;
      return this;
    }

    public CastMediaOptions build() {
      return new CastMediaOptions(notificationOptions, expandedControllerActivityClassName);
    }
  }
}
