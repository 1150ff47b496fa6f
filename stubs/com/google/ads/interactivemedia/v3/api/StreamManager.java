// Stand-in for the IMA SDK (not served by any registry); no ad server can be reached here: the manager of a loaded stream.
package com.google.ads.interactivemedia.v3.api;

public interface StreamManager {
  void addAdErrorListener(AdErrorEvent.AdErrorListener listener);

  void addAdEventListener(AdEvent.AdEventListener listener);

  void init();

  void init(AdsRenderingSettings settings);

  void destroy();
}
