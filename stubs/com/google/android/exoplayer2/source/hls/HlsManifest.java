// Stand-in for ExoPlayer 2.10 (not served by any registry): the master and media playlist of a source.
package com.google.android.exoplayer2.source.hls;

import com.google.android.exoplayer2.source.ManifestInfo;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;

public class HlsManifest implements ManifestInfo {
  /**
   * ExoPlayer types these as HlsMasterPlaylist and HlsMediaPlaylist.
   */
  public final HlsPlaylist.Master masterPlaylist;
  public final HlsPlaylist.Media mediaPlaylist;

  public HlsManifest(HlsPlaylist.Master masterPlaylist, HlsPlaylist.Media mediaPlaylist) {
    this.masterPlaylist = masterPlaylist;
    this.mediaPlaylist = mediaPlaylist;
  }

  @Override
  public long getDurationUs() {
    return mediaPlaylist == null ? com.google.android.exoplayer2.C.TIME_UNSET
        : mediaPlaylist.durationUs;
  }

  @Override
  public boolean isLive() {
    return mediaPlaylist != null && !mediaPlaylist.hasEndTag;
  }

  @Override
  public TrackGroupArray getTrackGroups() {
    return masterPlaylist == null ? TrackGroupArray.EMPTY : masterPlaylist.getTrackGroups();
  }
}
