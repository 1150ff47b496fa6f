package com.obmelia.drmagent.internal.media;

import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.MediaManifest;
import com.obmelia.drmagent.utils.VideoQualityLevelHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Superclass for implementations of MediaManifest interface.
 */
public abstract class AbstractMediaManifest implements MediaManifest {
  private List<DRMContent.VideoQualityLevel> videoQualityLevels;
  private List<DRMContent.AudioTrack> audioTracks;
  private List<DRMContent.SubtitleTrack> subtitleTracks;

  /**
   * Creates the list of audio tracks of the manifest. This list is used as a return value for
   * {@link #getAudioTracks()} method.
   * <p/>
   * This implementation returns a list with a single element {@link DRMContent#SINGLE_AUDIO_TRACK}.
   */
  public List<DRMContent.AudioTrack> createAudioTracks() {
    // Arrays.asList gives a fixed-size list; the getters copy it before handing it out.
    return Arrays.asList(DRMContent.SINGLE_AUDIO_TRACK);
  }

  /**
   * Creates the list of subtitle tracks of the manifest. This list is used as a return value for
   * {@link #getSubtitleTracks()} method.
   * <p/>
   * This implementation returns an empty list.
   */
  public List<DRMContent.SubtitleTrack> createSubtitleTracks() {
    return Collections.emptyList();
  }

  /**
   * Creates the list of video quality levels of the manifest. This list is used as a return value
   * for {@link #getVideoQualityLevels()} method.
   * <p/>
   * This implementation returns a list with a single element
   * {@link DRMContent#SINGLE_VIDEO_QUALITY_LEVEL}.
   */
  public List<DRMContent.VideoQualityLevel> createVideoQualityLevels() {
    return Arrays.asList(DRMContent.SINGLE_VIDEO_QUALITY_LEVEL);
  }

  /**
   * Forces the refresh of the manifest. Implementations are responsible to provide the
   * implementation in {@link #onRefresh()} method.
   */
  public final void refresh() {
    onRefresh();
  }

  /**
   * Callback to refresh the internal manifest object with the latest values.
   */
  public void onRefresh() {
  }

  @Override
  public final List<DRMContent.AudioTrack> getAudioTracks() {
    // Each list is built once on first access and kept; refresh() does not reset it, so later
    // calls return the same contents.
    if (audioTracks == null) {
      audioTracks = createAudioTracks();
    }
    // A fresh copy is returned each time so that callers can change it without touching the cached
    // list.
    return new ArrayList<DRMContent.AudioTrack>(audioTracks);
  }

  @Override
  public final List<DRMContent.SubtitleTrack> getSubtitleTracks() {
    if (subtitleTracks == null) {
      subtitleTracks = createSubtitleTracks();
    }
    return new ArrayList<DRMContent.SubtitleTrack>(subtitleTracks);
  }

  @Override
  public final List<DRMContent.VideoQualityLevel> getVideoQualityLevels() {
    if (videoQualityLevels == null) {
      // Duplicates are removed once, when the list is first built, so subclasses may return
      // repeated levels.
      videoQualityLevels = VideoQualityLevelHelper.removeDuplicatesIfExist(createVideoQualityLevels());
    }
    return new ArrayList<DRMContent.VideoQualityLevel>(videoQualityLevels);
  }
}
