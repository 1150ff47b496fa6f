// Stand-in for ExoPlayer 2.10 (not served by any registry). It renders nothing, but runs the
// player's states and events as callers expect: prepare (the source loads its manifest on a
// playback thread) -> BUFFERING -> timeline -> tracks (selected by the track selector) -> DRM
// session when the media is protected -> READY; the position advances with the clock while playing,
// at the playback speed, up to the duration, then ENDED; seeks go through BUFFERING back to READY;
// a source or DRM failure is reported as an ExoPlaybackException and leaves the player IDLE.
// A live window starts at its edge (the default position), and its edge moves on with the clock.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.video.VideoListener;
import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements ExoPlayer, Player.MetadataComponent {
  private final Renderer[] renderers;
  private final int[] rendererTypes;
  private final TrackSelector trackSelector;
  private final LoadControl loadControl;
  private final DrmSessionManager<FrameworkMediaCrypto> drmSessionManager;
  private final BandwidthMeter bandwidthMeter;
  private final Clock clock;
  private final Looper applicationLooper;
  private final Handler appHandler;
  private final HandlerThread playbackThread;
  private final Handler playbackHandler;
  private final CopyOnWriteArraySet<Player.EventListener> listeners = new CopyOnWriteArraySet<>();
  private final CopyOnWriteArraySet<VideoListener> videoListeners = new CopyOnWriteArraySet<>();
  private final CopyOnWriteArraySet<MetadataOutput> metadataOutputs = new CopyOnWriteArraySet<>();
  private final AnalyticsCollector analyticsCollector;
  private final Runnable endRunnable = this::onReachedEnd;

  private int generation;
  private boolean released;
  private int playbackState = STATE_IDLE;
  private boolean playWhenReady;
  private boolean isLoading;
  private boolean wasPlaying;
  private int repeatMode = REPEAT_MODE_OFF;
  private boolean shuffleModeEnabled;
  private PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
  private float volume = 1f;
  private AudioAttributes audioAttributes = AudioAttributes.DEFAULT;
  private ExoPlaybackException playbackError;

  private MediaSource mediaSource;
  private MediaPeriod mediaPeriod;
  private DrmSession<FrameworkMediaCrypto> drmSession;
  private Timeline timeline = Timeline.EMPTY;
  private Object manifest;
  private TrackGroupArray trackGroups = TrackGroupArray.EMPTY;
  private TrackSelectionArray trackSelections = new TrackSelectionArray();
  private int windowIndex;
  private long positionBaseMs;
  private boolean startAtDefaultPosition;
  private long timelineRealtimeMs;
  private long anchorRealtimeMs;
  private long playedMs;
  private DecoderCounters videoDecoderCounters;
  private DecoderCounters audioDecoderCounters;

  protected SimpleExoPlayer(Context context, RenderersFactory renderersFactory,
      TrackSelector trackSelector, LoadControl loadControl,
      DrmSessionManager<FrameworkMediaCrypto> drmSessionManager, BandwidthMeter bandwidthMeter,
      Clock clock, Looper looper) {
    this.trackSelector = trackSelector;
    this.loadControl = loadControl;
    this.drmSessionManager = drmSessionManager;
    this.bandwidthMeter = bandwidthMeter;
    this.clock = clock;
    this.applicationLooper = looper;
    this.appHandler = new Handler(looper);
    RenderersFactory factory =
        renderersFactory != null ? renderersFactory : new DefaultRenderersFactory(context);
    MetadataOutput metadataOutput = metadata -> {
      for (MetadataOutput output : metadataOutputs) output.onMetadata(metadata);
    };
    renderers = factory.createRenderers(appHandler, null, null, cues -> { }, metadataOutput,
        drmSessionManager);
    rendererTypes = new int[renderers.length];
    for (int i = 0; i < renderers.length; i++) rendererTypes[i] = renderers[i].getTrackType();
    playbackThread = new HandlerThread("ExoPlayer:Playback");
    playbackThread.start();
    playbackHandler = new Handler(playbackThread.getLooper());
    analyticsCollector = new AnalyticsCollector.Factory().createAnalyticsCollector(this, clock);
    trackSelector.init(() -> appHandler.post(this::reselectTracks));
  }

  // Listeners.

  @Override
  public void addListener(Player.EventListener listener) {
    listeners.add(listener);
  }

  @Override
  public void removeListener(Player.EventListener listener) {
    listeners.remove(listener);
  }

  public void addAnalyticsListener(AnalyticsListener listener) {
    analyticsCollector.addListener(listener);
  }

  public void removeAnalyticsListener(AnalyticsListener listener) {
    analyticsCollector.removeListener(listener);
  }

  public void addVideoListener(VideoListener listener) {
    videoListeners.add(listener);
  }

  public void removeVideoListener(VideoListener listener) {
    videoListeners.remove(listener);
  }

  @Override
  public void addMetadataOutput(MetadataOutput output) {
    metadataOutputs.add(output);
  }

  @Override
  public void removeMetadataOutput(MetadataOutput output) {
    metadataOutputs.remove(output);
  }

  /** Stand-in: hands timed metadata of the stream to the metadata outputs. */
  public void onMetadata(Metadata metadata) {
    for (MetadataOutput output : metadataOutputs) output.onMetadata(metadata);
    analyticsCollector.dispatch((l, t) -> l.onMetadata(t, metadata));
  }

  @Override
  public MetadataComponent getMetadataComponent() {
    return this;
  }

  // Preparation.

  @Override
  public void prepare(MediaSource mediaSource) {
    prepare(mediaSource, true, true);
  }

  /** Messages to renderers are delivered on the playback thread. */
  @Override
  public PlayerMessage createMessage(PlayerMessage.Target target) {
    return new PlayerMessage(target, playbackThread.getLooper());
  }

  @Override
  public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
    releaseMedia();
    playbackError = null;
    if (resetPosition) {
      windowIndex = 0;
      positionBaseMs = 0;
    }
    startAtDefaultPosition = resetPosition;
    if (resetState) {
      timeline = Timeline.EMPTY;
      manifest = null;
      trackGroups = TrackGroupArray.EMPTY;
      trackSelections = new TrackSelectionArray();
    }
    this.mediaSource = mediaSource;
    setLoading(true);
    setState(STATE_BUFFERING);
    final int gen = generation;
    final MediaSource source = mediaSource;
    playbackHandler.post(() -> source.prepareSource(new SourceListener(gen, source),
        bandwidthMeter == null ? null : bandwidthMeter.getTransferListener()));
  }

  private final class SourceListener implements MediaSource.SourceInfoRefreshListener {
    private final int gen;
    private final MediaSource source;

    SourceListener(int gen, MediaSource source) {
      this.gen = gen;
      this.source = source;
    }

    @Override
    public void onSourceInfoRefreshed(MediaSource s, Timeline newTimeline, Object newManifest) {
      appHandler.post(() -> {
        if (gen == generation) onTimelineChanged(gen, source, newTimeline, newManifest);
      });
    }

    @Override
    public void onSourceError(MediaSource s, IOException error) {
      appHandler.post(() -> {
        if (gen == generation) fail(ExoPlaybackException.createForSource(error));
      });
    }
  }

  private void onTimelineChanged(int gen, MediaSource source, Timeline newTimeline,
      Object newManifest) {
    int reason = timeline.isEmpty() && manifest == null ? TIMELINE_CHANGE_REASON_PREPARED
        : TIMELINE_CHANGE_REASON_DYNAMIC;
    timeline = newTimeline;
    manifest = newManifest;
    timelineRealtimeMs = clock.elapsedRealtime();
    if (startAtDefaultPosition && !newTimeline.isEmpty()) {
      startAtDefaultPosition = false;
      positionBaseMs = C.usToMs(newTimeline.getWindow(windowIndex, new Timeline.Window()).defaultPositionUs);
    }
    for (Player.EventListener l : listeners) l.onTimelineChanged(newTimeline, newManifest, reason);
    if (mediaPeriod == null && !newTimeline.isEmpty()) {
      final long startUs = C.msToUs(positionBaseMs);
      playbackHandler.post(() -> {
        MediaPeriod period = source.createPeriod(new MediaSource.MediaPeriodId(0),
            () -> 64 * 1024, startUs);
        if (period == null) return;
        appHandler.post(() -> {
          if (gen == generation) mediaPeriod = period; else source.releasePeriod(period);
        });
        period.prepare(p -> appHandler.post(() -> {
          if (gen == generation) onPeriodPrepared(gen, p);
        }), startUs);
      });
    }
    scheduleEnd();
  }

  private void onPeriodPrepared(int gen, MediaPeriod period) {
    trackGroups = period.getTrackGroups();
    reselectTracks();
    DrmInitData drmInitData = null;
    int drmRenderer = C.INDEX_UNSET;
    for (int i = 0; i < trackSelections.length && drmInitData == null; i++) {
      TrackSelection s = trackSelections.get(i);
      if (s != null && s.getSelectedFormat().drmInitData != null) {
        drmInitData = s.getSelectedFormat().drmInitData;
        drmRenderer = i;
      }
    }
    if (drmInitData == null) {
      onBuffered();
      return;
    }
    if (drmSessionManager == null) {
      fail(ExoPlaybackException.createForRenderer(
          new IllegalStateException("Media requires a DrmSessionManager"), drmRenderer));
      return;
    }
    final DrmInitData initData = drmInitData;
    final int rendererIndex = drmRenderer;
    analyticsCollector.dispatch((l, t) -> l.onDrmSessionAcquired(t));
    playbackHandler.post(() -> {
      DrmSession<FrameworkMediaCrypto> session =
          drmSessionManager.acquireSession(playbackThread.getLooper(), initData);
      appHandler.post(() -> {
        if (gen != generation) {
          playbackHandler.post(() -> drmSessionManager.releaseSession(session));
          return;
        }
        drmSession = session;
        if (session.getState() == DrmSession.STATE_ERROR) {
          DrmSession.DrmSessionException error = session.getError();
          analyticsCollector.dispatch((l, t) -> l.onDrmSessionManagerError(t, error));
          fail(ExoPlaybackException.createForRenderer(error, rendererIndex));
        } else {
          analyticsCollector.dispatch((l, t) -> l.onDrmKeysLoaded(t));
          onBuffered();
        }
      });
    });
  }

  private void reselectTracks() {
    if (trackGroups.length == 0) return;
    TrackSelectionArray old = trackSelections;
    trackSelections = trackSelector.selectTracks(rendererTypes, trackGroups);
    for (Player.EventListener l : listeners) l.onTracksChanged(trackGroups, trackSelections);
    for (int i = 0; i < trackSelections.length; i++) {
      TrackSelection s = trackSelections.get(i);
      TrackSelection before = old.get(i);
      if (s == null) continue;
      Format format = s.getSelectedFormat();
      if (before != null && before.getSelectedFormat() == format) continue;
      analyticsCollector.onDecoderInputFormatChanged(rendererTypes[i], format);
      if (rendererTypes[i] == C.TRACK_TYPE_VIDEO && format.width != Format.NO_VALUE) {
        for (VideoListener l : videoListeners) l.onVideoSizeChanged(format.width, format.height, 0, 1f);
      }
    }
  }

  private void onBuffered() {
    setLoading(false);
    if (getFormat(C.TRACK_TYPE_VIDEO) != null) videoDecoderCounters = new DecoderCounters();
    if (getFormat(C.TRACK_TYPE_AUDIO) != null) audioDecoderCounters = new DecoderCounters();
    setState(STATE_READY);
    if (videoDecoderCounters != null) {
      for (VideoListener l : videoListeners) l.onRenderedFirstFrame();
    }
  }

  private void fail(ExoPlaybackException error) {
    releaseMedia();
    playbackError = error;
    setLoading(false);
    for (Player.EventListener l : listeners) l.onPlayerError(error);
    setState(STATE_IDLE);
  }

  /** Releases source, period and DRM session; events of the released media are dropped. */
  private void releaseMedia() {
    freeze();
    generation++;
    appHandler.removeCallbacks(endRunnable);
    final MediaSource source = mediaSource;
    final MediaPeriod period = mediaPeriod;
    final DrmSession<FrameworkMediaCrypto> session = drmSession;
    mediaSource = null;
    mediaPeriod = null;
    drmSession = null;
    videoDecoderCounters = null;
    audioDecoderCounters = null;
    if (source != null || session != null) {
      playbackHandler.post(() -> {
        if (period != null && source != null) source.releasePeriod(period);
        if (source != null) source.releaseSource(null);
        if (session != null) drmSessionManager.releaseSession(session);
      });
    }
  }

  // Playback state and position.

  private boolean isAdvancing() {
    return playbackState == STATE_READY && playWhenReady;
  }

  private long currentPositionUnclamped() {
    if (!isAdvancing()) return positionBaseMs;
    long elapsed = clock.elapsedRealtime() - anchorRealtimeMs;
    return positionBaseMs + (long) (elapsed * playbackParameters.speed);
  }

  /** Fixes the position as the new base; the clock anchor moves to now. */
  private void freeze() {
    long position = currentPositionUnclamped();
    long duration = getDuration();
    if (duration != C.TIME_UNSET && position > duration) position = duration;
    if (isAdvancing()) playedMs += Math.max(0, clock.elapsedRealtime() - anchorRealtimeMs);
    positionBaseMs = position;
    anchorRealtimeMs = clock.elapsedRealtime();
  }

  private void setState(int state) {
    if (state == playbackState) return;
    freeze();
    playbackState = state;
    for (Player.EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, state);
    notifyIsPlaying();
    scheduleEnd();
  }

  private void setLoading(boolean loading) {
    if (loading == isLoading) return;
    isLoading = loading;
    for (Player.EventListener l : listeners) l.onLoadingChanged(loading);
  }

  private void notifyIsPlaying() {
    boolean playing = isPlaying();
    if (playing != wasPlaying) {
      wasPlaying = playing;
      for (Player.EventListener l : listeners) l.onIsPlayingChanged(playing);
    }
  }

  private void scheduleEnd() {
    appHandler.removeCallbacks(endRunnable);
    long duration = getDuration();
    if (!isAdvancing() || duration == C.TIME_UNSET || isDynamicWindow()) return;
    long remaining = Math.max(0, duration - currentPositionUnclamped());
    appHandler.postDelayed(endRunnable, (long) Math.ceil(remaining / playbackParameters.speed));
  }

  private void onReachedEnd() {
    long duration = getDuration();
    if (duration == C.TIME_UNSET || currentPositionUnclamped() < duration) {
      scheduleEnd();
      return;
    }
    freeze();
    positionBaseMs = duration;
    if (repeatMode != REPEAT_MODE_OFF) {
      positionBaseMs = 0;
      for (Player.EventListener l : listeners) {
        l.onPositionDiscontinuity(DISCONTINUITY_REASON_PERIOD_TRANSITION);
      }
      scheduleEnd();
    } else {
      setState(STATE_ENDED);
    }
  }

  @Override
  public Looper getApplicationLooper() {
    return applicationLooper;
  }

  @Override
  public int getPlaybackState() {
    return playbackState;
  }

  @Override
  public ExoPlaybackException getPlaybackError() {
    return playbackError;
  }

  @Override
  public void setPlayWhenReady(boolean playWhenReady) {
    if (this.playWhenReady == playWhenReady) return;
    freeze();
    this.playWhenReady = playWhenReady;
    for (Player.EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, playbackState);
    notifyIsPlaying();
    scheduleEnd();
  }

  @Override
  public boolean getPlayWhenReady() {
    return playWhenReady;
  }

  @Override
  public boolean isPlaying() {
    return isAdvancing();
  }

  @Override
  public void setRepeatMode(int repeatMode) {
    if (this.repeatMode == repeatMode) return;
    this.repeatMode = repeatMode;
    for (Player.EventListener l : listeners) l.onRepeatModeChanged(repeatMode);
  }

  @Override
  public int getRepeatMode() {
    return repeatMode;
  }

  @Override
  public void setShuffleModeEnabled(boolean shuffleModeEnabled) {
    if (this.shuffleModeEnabled == shuffleModeEnabled) return;
    this.shuffleModeEnabled = shuffleModeEnabled;
    for (Player.EventListener l : listeners) l.onShuffleModeEnabledChanged(shuffleModeEnabled);
  }

  @Override
  public boolean getShuffleModeEnabled() {
    return shuffleModeEnabled;
  }

  @Override
  public boolean isLoading() {
    return isLoading;
  }

  @Override
  public void seekTo(long positionMs) {
    seekTo(windowIndex, positionMs);
  }

  @Override
  public void seekTo(int windowIndex, long positionMs) {
    if (!timeline.isEmpty() && (windowIndex < 0 || windowIndex >= timeline.getWindowCount())) {
      throw new IllegalSeekPositionException(timeline, windowIndex, positionMs);
    }
    analyticsCollector.dispatch((l, t) -> l.onSeekStarted(t));
    freeze();
    this.windowIndex = windowIndex;
    startAtDefaultPosition = false;
    positionBaseMs = Math.max(0, positionMs == C.TIME_UNSET ? 0 : positionMs);
    for (Player.EventListener l : listeners) l.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
    final int gen = generation;
    if (playbackState == STATE_READY || playbackState == STATE_ENDED) {
      setState(STATE_BUFFERING);
      appHandler.post(() -> {
        if (gen != generation || playbackState != STATE_BUFFERING) return;
        setState(STATE_READY);
        for (Player.EventListener l : listeners) l.onSeekProcessed();
      });
    } else {
      scheduleEnd();
      appHandler.post(() -> {
        for (Player.EventListener l : listeners) l.onSeekProcessed();
      });
    }
  }

  @Override
  public void setPlaybackParameters(PlaybackParameters playbackParameters) {
    PlaybackParameters params =
        playbackParameters == null ? PlaybackParameters.DEFAULT : playbackParameters;
    if (params.equals(this.playbackParameters)) return;
    freeze();
    this.playbackParameters = params;
    for (Player.EventListener l : listeners) l.onPlaybackParametersChanged(params);
    scheduleEnd();
  }

  @Override
  public PlaybackParameters getPlaybackParameters() {
    return playbackParameters;
  }

  @Override
  public void stop() {
    stop(false);
  }

  @Override
  public void stop(boolean reset) {
    releaseMedia();
    playbackError = null;
    if (reset) {
      boolean hadTimeline = !timeline.isEmpty() || manifest != null;
      timeline = Timeline.EMPTY;
      manifest = null;
      trackGroups = TrackGroupArray.EMPTY;
      trackSelections = new TrackSelectionArray();
      windowIndex = 0;
      positionBaseMs = 0;
      if (hadTimeline) {
        for (Player.EventListener l : listeners) {
          l.onTimelineChanged(timeline, null, TIMELINE_CHANGE_REASON_RESET);
        }
      }
    }
    setLoading(false);
    setState(STATE_IDLE);
  }

  @Override
  public void release() {
    if (released) return;
    released = true;
    releaseMedia();
    listeners.clear();
    videoListeners.clear();
    metadataOutputs.clear();
    playbackState = STATE_IDLE;
    appHandler.removeCallbacksAndMessages(null);
    playbackThread.quitSafely();
  }

  @Override
  public int getRendererCount() {
    return renderers.length;
  }

  @Override
  public int getRendererType(int index) {
    return rendererTypes[index];
  }

  @Override
  public TrackGroupArray getCurrentTrackGroups() {
    return trackGroups;
  }

  @Override
  public TrackSelectionArray getCurrentTrackSelections() {
    return trackSelections;
  }

  @Override
  public Object getCurrentManifest() {
    return manifest;
  }

  @Override
  public Timeline getCurrentTimeline() {
    return timeline;
  }

  @Override
  public int getCurrentPeriodIndex() {
    return timeline.isEmpty() ? 0 : windowIndex;
  }

  @Override
  public int getCurrentWindowIndex() {
    return windowIndex;
  }

  @Override
  public long getDuration() {
    if (timeline.isEmpty()) return C.TIME_UNSET;
    Timeline.Window window = timeline.getWindow(windowIndex, new Timeline.Window());
    if (window.durationUs == C.TIME_UNSET) return C.TIME_UNSET;
    long movedMs = window.isDynamic ? clock.elapsedRealtime() - timelineRealtimeMs : 0;
    return C.usToMs(window.durationUs) + movedMs;
  }

  private boolean isDynamicWindow() {
    return !timeline.isEmpty() && timeline.getWindow(windowIndex, new Timeline.Window()).isDynamic;
  }

  @Override
  public long getCurrentPosition() {
    long position = currentPositionUnclamped();
    long duration = getDuration();
    return duration != C.TIME_UNSET && position > duration ? duration : position;
  }

  @Override
  public long getBufferedPosition() {
    long duration = getDuration();
    if ((playbackState == STATE_READY || playbackState == STATE_ENDED)
        && duration != C.TIME_UNSET) {
      return duration;
    }
    return getCurrentPosition();
  }

  @Override
  public int getBufferedPercentage() {
    long duration = getDuration();
    if (duration == C.TIME_UNSET || duration == 0) return 0;
    return (int) Math.min(100, getBufferedPosition() * 100 / duration);
  }

  @Override
  public boolean isPlayingAd() {
    return mediaSource instanceof AdsMediaSource && ((AdsMediaSource) mediaSource).isPlayingAd();
  }

  // Audio and video.

  public void setVolume(float audioVolume) {
    float v = Math.max(0f, Math.min(1f, audioVolume));
    if (v == volume) return;
    volume = v;
    analyticsCollector.dispatch((l, t) -> l.onVolumeChanged(t, v));
  }

  public float getVolume() {
    return volume;
  }

  public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
    this.audioAttributes = audioAttributes;
    analyticsCollector.dispatch((l, t) -> l.onAudioAttributesChanged(t, audioAttributes));
  }

  public AudioAttributes getAudioAttributes() {
    return audioAttributes;
  }

  private Format getFormat(int trackType) {
    for (int i = 0; i < trackSelections.length; i++) {
      TrackSelection s = trackSelections.get(i);
      if (s != null && rendererTypes[i] == trackType) return s.getSelectedFormat();
    }
    return null;
  }

  public Format getAudioFormat() {
    return getFormat(C.TRACK_TYPE_AUDIO);
  }

  public Format getVideoFormat() {
    return getFormat(C.TRACK_TYPE_VIDEO);
  }

  /** The video decoder's counts: frames "rendered" at the format's frame rate while playing. */
  public DecoderCounters getVideoDecoderCounters() {
    DecoderCounters counters = videoDecoderCounters;
    Format format = getVideoFormat();
    if (counters != null && format != null && format.frameRate > 0) {
      long played = playedMs
          + (isAdvancing() ? Math.max(0, clock.elapsedRealtime() - anchorRealtimeMs) : 0);
      counters.renderedOutputBufferCount = (int) (played * format.frameRate / 1000);
    }
    return counters;
  }

  public DecoderCounters getAudioDecoderCounters() {
    return audioDecoderCounters;
  }
}
