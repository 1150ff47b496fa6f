// Stand-in for the IMA SDK (not served by any registry): what the SDK asks for the content's position, so it can play
// the ad breaks that are due at a time of the content (mid-rolls).
package com.google.ads.interactivemedia.v3.api.player;

public interface ContentProgressProvider {
  VideoProgressUpdate getContentProgress();
}
