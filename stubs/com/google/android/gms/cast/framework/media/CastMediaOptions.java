// Stand-in for the Google Cast SDK (not served by any registry): media options of the framework
// (no device here shows a notification or an expanded controller).
package com.google.android.gms.cast.framework.media;

public class CastMediaOptions {
  public static final class Builder {
    public Builder setNotificationOptions(NotificationOptions notificationOptions) {
      return this;
    }

    public Builder setExpandedControllerActivityClassName(String className) {
      return this;
    }

    public CastMediaOptions build() {
      return new CastMediaOptions();
    }
  }
}
