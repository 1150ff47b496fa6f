// Stand-in for the IMA SDK (not served by any registry): an ad tag is fetched (only a tag on this machine's
// loopback answers here); a VAST answer with linear ads, or a VMAP answer whose ad breaks hold them (at the start
// or at a time of the content; other breaks are not played), gives an AdsManager that plays them on the main thread's
// clock. Any other request ends in an ad error (FAILED_TO_REQUEST_ADS) on the main thread, as when the ad server
// can't be reached. Stream (dynamic ad insertion) requests always end in that error.
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Unlike the SDK, which follows VAST wrappers and plays post-roll breaks, this stub reads only the
 * Duration elements of the fetched document itself. It drops any break whose timeOffset is neither
 * start nor HH:MM:SS. It reports FAILED_TO_REQUEST_ADS for a non-2xx answer, for a connect or read
 * that takes over 5 seconds, or for a document without durations.
 */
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
    AdErrorEvent event = new AdErrorEvent(new AdError(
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
    String tag = request.getAdTagUrl();
    new Thread(() -> {
      List<ServedAdsManager.Pod> pods = new ArrayList<>();
      try {
        URL url = new URL(tag);
        String host = url.getHost();
        boolean loopback = host.equals("localhost")
            || host.matches("[0-9.:\\[\\]]+") && InetAddress.getByName(host).isLoopbackAddress();
        if (!loopback) throw new IOException("no ad server other than this machine's can be reached");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        if (connection.getResponseCode() / 100 == 2) {
          String vast = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
          Matcher b = Pattern.compile("<(?:vmap:)?AdBreak\\b[^>]*\\btimeOffset=\"([^\"]*)\"[^>]*>(.*?)</(?:vmap:)?AdBreak>", Pattern.DOTALL).matcher(vast);
          boolean breaks = false;
          while (b.find()) {
            breaks = true;
            double offset = b.group(1).equals("start") ? 0 : b.group(1).matches("\\d+:\\d+:[\\d.]+") ? seconds(b.group(1)) : -1;
            if (offset >= 0) pods.add(new ServedAdsManager.Pod(offset, durations(b.group(2))));
          }
          if (!breaks) pods.add(new ServedAdsManager.Pod(0, durations(vast)));
          pods.removeIf(pod -> pod.durations.isEmpty());
          pods.sort((x, y) -> Double.compare(x.timeOffset, y.timeOffset));
        }
        connection.disconnect();
      } catch (IOException | RuntimeException e) {
        pods.clear();
      }
      if (pods.isEmpty()) {
        fail("ad tag " + tag);
        return;
      }
      AdsManager manager = new ServedAdsManager(pods, request.getContentProgressProvider());
      AdsManagerLoadedEvent event = new AdsManagerLoadedEvent() {
        @Override public StreamManager getStreamManager() { return null; }
        @Override public AdsManager getAdsManager() { return manager; }
      };
      handler.post(() -> {
        for (AdsLoadedListener l : loadedListeners) l.onAdsManagerLoaded(event);
      });
    }, "ima-ad-request").start();
  }

  /** HH:MM:SS(.mmm) in seconds. */
  private static double seconds(String time) {
    String[] parts = time.split(":");
    return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Double.parseDouble(parts[2]);
  }

  /** The durations of the linear ads of a VAST document, in seconds. */
  private static List<Double> durations(String vast) {
    List<Double> durations = new ArrayList<>();
    Matcher m = Pattern.compile("<Duration>\\s*(\\d+:\\d+:[\\d.]+)\\s*</Duration>").matcher(vast);
    while (m.find()) durations.add(seconds(m.group(1)));
    return durations;
  }

  public void release() {
    errorListeners.clear();
    loadedListeners.clear();
    handler.removeCallbacksAndMessages(null);
  }
}
