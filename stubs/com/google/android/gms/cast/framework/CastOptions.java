// Stand-in for the Google Cast SDK (not served by any registry): cast framework options.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.CastMediaOptions;

public class CastOptions {
  private final String receiverApplicationId;

  CastOptions(Builder b) {
    receiverApplicationId = b.receiverApplicationId;
  }

  public String getReceiverApplicationId() {
    return receiverApplicationId;
  }

  public static final class Builder {
    private String receiverApplicationId = "";

    public Builder setReceiverApplicationId(String receiverApplicationId) {
      this.receiverApplicationId = receiverApplicationId;
      return this;
    }

    // no device here reconnects, ends a receiver application or shows media notifications
    public Builder setEnableReconnectionService(boolean enable) {
      return this;
    }

    public Builder setStopReceiverApplicationWhenEndingSession(boolean stop) {
      return this;
    }

    public Builder setCastMediaOptions(CastMediaOptions castMediaOptions) {
      return this;
    }

    /**
     * Only the receiver application id reaches the built options here, because the reconnection,
     * stop-receiver and media setters drop their arguments, which the real CastOptions keeps.
     */
    public CastOptions build() {
      return new CastOptions(this);
    }
  }
}
