// Stand-in for the IMA SDK (not served by any registry); no ad server can be reached here: an ad event.
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {
  enum AdEventType {
    ALL_ADS_COMPLETED, AD_BREAK_READY, AD_BREAK_STARTED, AD_BREAK_ENDED, AD_PROGRESS, CLICKED,
    TAPPED, COMPLETED, CONTENT_PAUSE_REQUESTED, CONTENT_RESUME_REQUESTED, CUEPOINTS_CHANGED,
    LOADED, PAUSED, RESUMED, SKIPPED, STARTED, LOG
  }

  interface AdEventListener {
    void onAdEvent(AdEvent adEvent);
  }

  AdEventType getType();

  Ad getAd();
}
