// Stand-in for the IMA SDK (not served by any registry); no ad server can be reached here: the display container of a dynamic ad insertion stream.
package com.google.ads.interactivemedia.v3.api;

import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer;

public class StreamDisplayContainer extends BaseDisplayContainer {
  private VideoStreamPlayer videoStreamPlayer;

  public VideoStreamPlayer getVideoStreamPlayer() {
    return videoStreamPlayer;
  }

  public void setVideoStreamPlayer(VideoStreamPlayer videoStreamPlayer) {
    this.videoStreamPlayer = videoStreamPlayer;
  }
}
