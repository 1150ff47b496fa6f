// Stand-in for the IMA SDK (not served by any registry); no ad server can be reached here: an ad.
package com.google.ads.interactivemedia.v3.api;

public interface Ad {
  AdPodInfo getAdPodInfo();

  double getDuration();
}
