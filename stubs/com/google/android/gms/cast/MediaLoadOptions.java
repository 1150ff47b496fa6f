// Stand-in for the Google Cast SDK (not served by any registry): how a receiver loads media.
package com.google.android.gms.cast;

import org.json.JSONObject;

public class MediaLoadOptions {
  private final boolean autoplay;
  private final long playPosition;
  private final JSONObject customData;

  MediaLoadOptions(boolean autoplay, long playPosition, JSONObject customData) {
    this.autoplay = autoplay;
    this.playPosition = playPosition;
    this.customData = customData;
  }

  public boolean getAutoplay() {
    return autoplay;
  }

  public long getPlayPosition() {
    return playPosition;
  }

  public JSONObject getCustomData() {
    return customData;
  }

  public static class Builder {
    private boolean autoplay = true;
    private long playPosition;
    private JSONObject customData;

    public Builder setAutoplay(boolean autoplay) {
      this.autoplay = autoplay;
      return this;
    }

    public Builder setPlayPosition(long playPosition) {
      this.playPosition = playPosition;
      return this;
    }

    public Builder setCustomData(JSONObject customData) {
      this.customData = customData;
      return this;
    }

    public MediaLoadOptions build() {
      return new MediaLoadOptions(autoplay, playPosition, customData);
    }
  }
}
