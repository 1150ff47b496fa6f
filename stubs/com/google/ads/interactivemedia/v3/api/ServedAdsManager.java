// Stand-in for the IMA SDK (not served by any registry): the manager of the linear ads of one ad tag answer. It
// renders nothing; it runs the ads of each ad break one after the other on the main thread's clock, each for its
// duration, and reports the events the SDK reports around them. A break at the content's start plays when the
// manager is started; a later break (a mid-roll) is loaded a few seconds before the content's progress (asked of the
// request's content progress provider) reaches its time, and plays once it has reached it.
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * addAdErrorListener drops its listener, whereas the SDK's manager reports ad playback errors to
 * it. No AD_PROGRESS, PAUSED or RESUMED comes between STARTED and COMPLETED. start plays a break
 * at the content's start even without init, but mid-rolls are checked only once init has begun
 * polling the content progress every 250 ms.
 */
final class ServedAdsManager implements AdsManager {
  /** An ad break of the answer: its time in the content (seconds, 0 at the start) and its ads' durations. */
  static final class Pod {
    final double timeOffset;
    final List<Double> durations;

    Pod(double timeOffset, List<Double> durations) {
      this.timeOffset = timeOffset;
      this.durations = durations;
    }
  }

  private static final long PRELOAD_MS = 5000;
  private static final long POLL_MS = 250;

  private final List<Pod> pods;
  private final ContentProgressProvider progress;
  private final CopyOnWriteArrayList<AdEvent.AdEventListener> listeners = new CopyOnWriteArrayList<>();
  private final Handler handler = new Handler(Looper.getMainLooper());
  private boolean started;
  private boolean playing;
  private boolean loaded;
  private int next;

  ServedAdsManager(List<Pod> pods, ContentProgressProvider progress) {
    this.pods = pods;
    this.progress = progress;
  }

  @Override public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {}

  @Override public void addAdEventListener(AdEvent.AdEventListener listener) {
    listeners.add(listener);
  }

  @Override public void init(AdsRenderingSettings settings) {
    handler.post(this::poll);
  }

  @Override public void start() {
    if (started) return;
    started = true;
    if (next < pods.size() && pods.get(next).timeOffset <= 0) play(pods.get(next));
  }

  @Override public void destroy() {
    handler.removeCallbacksAndMessages(null);
    listeners.clear();
  }

  /** The content's position in seconds, or a negative value while it isn't known. */
  private double contentTime() {
    VideoProgressUpdate update = progress != null ? progress.getContentProgress() : null;
    return update != null ? update.getCurrentTime() : -1;
  }

  private void poll() {
    if (playing || next >= pods.size()) return;
    Pod pod = pods.get(next);
    double at = pod.timeOffset <= 0 ? 0 : contentTime();
    if (!loaded && at >= 0 && at * 1000 >= pod.timeOffset * 1000 - PRELOAD_MS) {
      loaded = true;
      report(AdEvent.AdEventType.LOADED, pod, 0);
    }
    if (playing) return;
    if (pod.timeOffset <= 0 ? started : at >= pod.timeOffset) play(pod);
    else handler.postDelayed(this::poll, POLL_MS);
  }

  private void play(Pod pod) {
    playing = true;
    report(AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED, pod, 0);
    long at = 0;
    for (int i = 0; i < pod.durations.size(); i++) {
      int index = i;
      handler.postDelayed(() -> report(AdEvent.AdEventType.STARTED, pod, index), at);
      at += (long) (pod.durations.get(i) * 1000);
      handler.postDelayed(() -> report(AdEvent.AdEventType.COMPLETED, pod, index), at);
    }
    handler.postDelayed(() -> {
      playing = false;
      loaded = false;
      next++;
      report(AdEvent.AdEventType.CONTENT_RESUME_REQUESTED, pod, pod.durations.size() - 1);
      if (next < pods.size()) poll();
      else report(AdEvent.AdEventType.ALL_ADS_COMPLETED, pod, pod.durations.size() - 1);
    }, at);
  }

  private void report(AdEvent.AdEventType type, Pod pod, int index) {
    Ad ad = new Ad() {
      @Override public AdPodInfo getAdPodInfo() {
        return new AdPodInfo() {
          @Override public double getTimeOffset() { return pod.timeOffset; }
          @Override public int getTotalAds() { return pod.durations.size(); }
          @Override public int getAdPosition() { return index + 1; }
        };
      }

      @Override public double getDuration() { return pod.durations.get(index); }
    };
    AdEvent event = new AdEvent() {
      @Override public AdEventType getType() { return type; }
      @Override public Ad getAd() { return ad; }
    };
    for (AdEvent.AdEventListener l : listeners) l.onAdEvent(event);
  }
}
