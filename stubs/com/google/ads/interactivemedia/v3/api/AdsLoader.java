// Stand-in for the IMA SDK (not served by any registry): an ad tag is fetched (only a tag on this machine's
// loopback answers here); a VAST answer with linear ads gives an AdsManager that plays them on the main thread's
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
    String tag = request.getAdTagUrl();
    new Thread(() -> {
      List<Double> durations = new ArrayList<>();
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
          Matcher m = Pattern.compile("<Duration>\\s*(\\d+):(\\d+):([\\d.]+)\\s*</Duration>").matcher(vast);
          while (m.find()) {
            durations.add(Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60 + Double.parseDouble(m.group(3)));
          }
        }
        connection.disconnect();
      } catch (IOException | RuntimeException e) {
        durations.clear();
      }
      if (durations.isEmpty()) {
        fail("ad tag " + tag);
        return;
      }
      AdsManager manager = new ServedAdsManager(durations);
      AdsManagerLoadedEvent event = new AdsManagerLoadedEvent() {
        @Override public StreamManager getStreamManager() { return null; }
        @Override public AdsManager getAdsManager() { return manager; }
      };
      handler.post(() -> {
        for (AdsLoadedListener l : loadedListeners) l.onAdsManagerLoaded(event);
      });
    }, "ima-ad-request").start();
  }

  public void contentComplete() {}

  public void release() {
    errorListeners.clear();
    loadedListeners.clear();
    handler.removeCallbacksAndMessages(null);
  }
}
