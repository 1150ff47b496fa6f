// Stand-in for the IMA SDK (not served by any registry): the manager of the linear ads of one ad tag answer. It
// renders nothing; started, it runs the ads one after the other on the main thread's clock, each for its duration,
// and reports the events the SDK reports around them.
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class ServedAdsManager implements AdsManager {
  private final List<Double> durations;
  private final CopyOnWriteArrayList<AdEvent.AdEventListener> listeners = new CopyOnWriteArrayList<>();
  private final Handler handler = new Handler(Looper.getMainLooper());
  private boolean started;

  ServedAdsManager(List<Double> durations) {
    this.durations = durations;
  }

  @Override public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {}

  @Override public void addAdEventListener(AdEvent.AdEventListener listener) {
    listeners.add(listener);
  }

  @Override public void init(AdsRenderingSettings settings) {
    handler.post(() -> report(AdEvent.AdEventType.LOADED, 0));
  }

  @Override public void start() {
    if (started) return;
    started = true;
    report(AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED, 0);
    long at = 0;
    for (int i = 0; i < durations.size(); i++) {
      int index = i;
      handler.postDelayed(() -> report(AdEvent.AdEventType.STARTED, index), at);
      at += (long) (durations.get(i) * 1000);
      handler.postDelayed(() -> report(AdEvent.AdEventType.COMPLETED, index), at);
    }
    handler.postDelayed(() -> {
      report(AdEvent.AdEventType.CONTENT_RESUME_REQUESTED, durations.size() - 1);
      report(AdEvent.AdEventType.ALL_ADS_COMPLETED, durations.size() - 1);
    }, at);
  }

  @Override public void destroy() {
    handler.removeCallbacksAndMessages(null);
    listeners.clear();
  }

  private void report(AdEvent.AdEventType type, int index) {
    Ad ad = new Ad() {
      @Override public AdPodInfo getAdPodInfo() {
        return new AdPodInfo() {
          @Override public double getTimeOffset() { return 0; }
          @Override public int getTotalAds() { return durations.size(); }
          @Override public int getAdPosition() { return index + 1; }
        };
      }

      @Override public double getDuration() { return durations.get(index); }
    };
    AdEvent event = new AdEvent() {
      @Override public AdEventType getType() { return type; }
      @Override public Ad getAd() { return ad; }
    };
    for (AdEvent.AdEventListener l : listeners) l.onAdEvent(event);
  }
}
