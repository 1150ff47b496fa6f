// Stand-in for the Google Cast SDK (not served by any registry): cast framework options.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.CastMediaOptions;

public class CastOptions {
  private final String receiverApplicationId;
  private final boolean enableReconnectionService;
  private final boolean stopReceiverApplicationWhenEndingSession;
  private final CastMediaOptions castMediaOptions;

  CastOptions(Builder b) {
    receiverApplicationId = b.receiverApplicationId;
    enableReconnectionService = b.enableReconnectionService;
    stopReceiverApplicationWhenEndingSession = b.stopReceiverApplicationWhenEndingSession;
    castMediaOptions = b.castMediaOptions;
  }

  public String getReceiverApplicationId() {
    return receiverApplicationId;
  }

  public boolean getEnableReconnectionService() {
    return enableReconnectionService;
  }

  public boolean getStopReceiverApplicationWhenEndingSession() {
    return stopReceiverApplicationWhenEndingSession;
  }

  public CastMediaOptions getCastMediaOptions() {
    return castMediaOptions;
  }

  public static final class Builder {
    private String receiverApplicationId = "";
    private boolean enableReconnectionService;
    private boolean stopReceiverApplicationWhenEndingSession;
    private CastMediaOptions castMediaOptions;

    public Builder setReceiverApplicationId(String receiverApplicationId) {
      this.receiverApplicationId = receiverApplicationId;
      return this;
    }

    public Builder setEnableReconnectionService(boolean enable) {
      this.enableReconnectionService = enable;
      return this;
    }

    public Builder setStopReceiverApplicationWhenEndingSession(boolean stop) {
      this.stopReceiverApplicationWhenEndingSession = stop;
      return this;
    }

    public Builder setCastMediaOptions(CastMediaOptions castMediaOptions) {
      this.castMediaOptions = castMediaOptions;
      return this;
    }

    public CastOptions build() {
      return new CastOptions(this);
    }
  }
}
