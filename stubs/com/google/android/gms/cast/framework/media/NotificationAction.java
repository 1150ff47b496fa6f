// Stand-in for the Google Cast SDK (not served by any registry): an action of the cast notification.
package com.google.android.gms.cast.framework.media;

public class NotificationAction {
  private final String action;

  NotificationAction(String action) {
    this.action = action;
  }

  public String getAction() {
    return action;
  }

  public static final class Builder {
    private String action;

    public Builder setAction(String action) {
      this.action = action;
      return this;
    }

    public NotificationAction build() {
      if (action == null) throw new IllegalArgumentException("action is null");
      return new NotificationAction(action);
    }
  }
}
