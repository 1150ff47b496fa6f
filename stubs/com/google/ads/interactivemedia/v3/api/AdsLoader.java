// Stand-in for the IMA SDK (not served by any registry); no ad server can be reached here: requests are sent nowhere, and each ends in an ad error (FAILED_TO_REQUEST_ADS) on the main
// thread, which is what the callers see when the ad server can't be reached.
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdsLoader {
  public interface AdsLoadedListener {
    void onAdsManagerLoaded(AdsManagerLoadedEvent event);
  }

  private final ImaSdkSettings settings;
  private final CopyOnWriteArrayList<AdErrorEvent.AdErrorListener> errorListeners =
      new CopyOnWriteArrayList<>();
  private final CopyOnWriteArrayList<AdsLoadedListener> loadedListeners =
      new CopyOnWriteArrayList<>();
  private final Handler handler = new Handler(Looper.getMainLooper());

  AdsLoader(ImaSdkSettings settings) {
    this.settings = settings != null ? settings : new ImaSdkSettings();
  }

  public ImaSdkSettings getSettings() {
    return settings;
  }

  public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
    errorListeners.add(listener);
  }

  public void removeAdErrorListener(AdErrorEvent.AdErrorListener listener) {
    errorListeners.remove(listener);
  }

  public void addAdsLoadedListener(AdsLoadedListener listener) {
    loadedListeners.add(listener);
  }

  public void removeAdsLoadedListener(AdsLoadedListener listener) {
    loadedListeners.remove(listener);
  }

  private void fail(String what) {
    AdErrorEvent event = new AdErrorEvent(new AdError(AdError.AdErrorType.LOAD,
        AdError.AdErrorCode.FAILED_TO_REQUEST_ADS, "No ad server can be reached for " + what));
    handler.post(() -> {
      for (AdErrorEvent.AdErrorListener l : errorListeners) l.onAdError(event);
    });
  }

  public String requestStream(StreamRequest request) {
    if (request == null) return null;
    fail("stream " + request.getAssetKey());
    return UUID.randomUUID().toString();
  }

  public void requestAds(AdsRequest request) {
    fail("ad tag " + request.getAdTagUrl());
  }

  public void contentComplete() {}

  public void release() {
    errorListeners.clear();
    loadedListeners.clear();
    handler.removeCallbacksAndMessages(null);
  }
}
