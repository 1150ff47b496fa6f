// Stand-in for the IMA SDK (not served by any registry); no ad server can be reached here: where an ad pod sits.
package com.google.ads.interactivemedia.v3.api;

public interface AdPodInfo {
  double getTimeOffset();

  int getTotalAds();

  int getAdPosition();
}
