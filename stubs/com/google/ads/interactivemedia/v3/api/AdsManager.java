// Stand-in for the IMA SDK (not served by any registry); no ad server can be reached here: the manager of loaded client-side ads.
package com.google.ads.interactivemedia.v3.api;

public interface AdsManager {
  void addAdErrorListener(AdErrorEvent.AdErrorListener listener);

  void addAdEventListener(AdEvent.AdEventListener listener);

  void init(AdsRenderingSettings settings);

  void start();

  void destroy();
}
