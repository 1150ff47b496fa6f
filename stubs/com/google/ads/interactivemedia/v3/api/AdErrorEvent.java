// Stand-in for the IMA SDK (not served by any registry); no ad server can be reached here: an ad error event.
package com.google.ads.interactivemedia.v3.api;

public class AdErrorEvent {
  public interface AdErrorListener {
    void onAdError(AdErrorEvent adErrorEvent);
  }

  private final AdError error;

  public AdErrorEvent(AdError error) {
    this.error = error;
  }

  public AdError getError() {
    return error;
  }
}
