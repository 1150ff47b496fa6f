// Stand-in for the IMA SDK (not served by any registry); no ad server can be reached here: the app's player as the SDK sees it.
package com.google.ads.interactivemedia.v3.api.player;

import java.util.HashMap;
import java.util.List;

public interface VideoStreamPlayer {
  interface VideoStreamPlayerCallback {
    void onUserTextReceived(String userText);
  }

  void loadUrl(String url, List<HashMap<String, String>> subtitles);

  void addCallback(VideoStreamPlayerCallback callback);

  void removeCallback(VideoStreamPlayerCallback callback);

  VideoProgressUpdate getContentProgress();

  void onAdBreakStarted();

  void onAdBreakEnded();

  void onAdPeriodStarted();

  void onAdPeriodEnded();

  void seek(long timeMs);

  int getVolume();
}
