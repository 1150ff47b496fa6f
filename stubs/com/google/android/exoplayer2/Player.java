// Stand-in for ExoPlayer 2.10 (not served by any registry): the player interface the callers use.
package com.google.android.exoplayer2;

import android.os.Looper;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {
  int STATE_IDLE = 1;
  int STATE_BUFFERING = 2;
  int STATE_READY = 3;
  int STATE_ENDED = 4;

  int REPEAT_MODE_OFF = 0;
  int REPEAT_MODE_ONE = 1;
  int REPEAT_MODE_ALL = 2;

  int DISCONTINUITY_REASON_PERIOD_TRANSITION = 0;
  int DISCONTINUITY_REASON_SEEK = 1;

  int TIMELINE_CHANGE_REASON_PREPARED = 0;
  int TIMELINE_CHANGE_REASON_RESET = 1;
  int TIMELINE_CHANGE_REASON_DYNAMIC = 2;

  int PLAYBACK_SUPPRESSION_REASON_NONE = 0;

  interface EventListener {
    default void onTimelineChanged(Timeline timeline, Object manifest, int reason) {}

    default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}

    default void onLoadingChanged(boolean isLoading) {}

    default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}

    default void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {}

    default void onIsPlayingChanged(boolean isPlaying) {}

    default void onRepeatModeChanged(int repeatMode) {}

    default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}

    default void onPlayerError(ExoPlaybackException error) {}

    default void onPositionDiscontinuity(int reason) {}

    default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

    default void onSeekProcessed() {}
  }

  interface MetadataComponent {
    void addMetadataOutput(MetadataOutput output);

    void removeMetadataOutput(MetadataOutput output);
  }

  Looper getApplicationLooper();

  void addListener(EventListener listener);

  void removeListener(EventListener listener);

  int getPlaybackState();

  ExoPlaybackException getPlaybackError();

  void setPlayWhenReady(boolean playWhenReady);

  boolean getPlayWhenReady();

  boolean isPlaying();

  void setRepeatMode(int repeatMode);

  int getRepeatMode();

  void setShuffleModeEnabled(boolean shuffleModeEnabled);

  boolean getShuffleModeEnabled();

  boolean isLoading();

  void seekTo(long positionMs);

  void seekTo(int windowIndex, long positionMs);

  void setPlaybackParameters(PlaybackParameters playbackParameters);

  PlaybackParameters getPlaybackParameters();

  void stop();

  void stop(boolean reset);

  void release();

  int getRendererCount();

  int getRendererType(int index);

  TrackGroupArray getCurrentTrackGroups();

  TrackSelectionArray getCurrentTrackSelections();

  Object getCurrentManifest();

  Timeline getCurrentTimeline();

  int getCurrentPeriodIndex();

  int getCurrentWindowIndex();

  long getDuration();

  long getCurrentPosition();

  long getBufferedPosition();

  int getBufferedPercentage();

  boolean isPlayingAd();

  MetadataComponent getMetadataComponent();
}
