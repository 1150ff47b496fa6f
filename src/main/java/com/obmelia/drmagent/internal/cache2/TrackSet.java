/*
 * Holds a download selection of video level, audio tracks and subtitle tracks. The copy
 * constructor shares the source's list objects rather than copying them.
 */
package com.obmelia.drmagent.internal.cache2;

import com.obmelia.drmagent.DRMContent;

import java.util.List;

public class TrackSet {
   public TrackSet() {

   }

   public TrackSet(TrackSet other) {
      audioTracks = other.audioTracks;
      subtitleTracks = other.subtitleTracks;
      videoLevel = other.videoLevel;
   }

   public DRMContent.VideoQualityLevel videoLevel;
   public List<DRMContent.AudioTrack> audioTracks;
   public List<DRMContent.SubtitleTrack> subtitleTracks;
}
