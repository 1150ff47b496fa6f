// Stand-in for the IMA SDK (not served by any registry); no ad server can be reached here: the event of loaded ads or stream.
package com.google.ads.interactivemedia.v3.api;

public interface AdsManagerLoadedEvent {
  StreamManager getStreamManager();

  AdsManager getAdsManager();
}
