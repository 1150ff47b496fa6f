/*
 * Adapts one ExoPlayer instance to the DRM agent's own listener interfaces. It builds the track
 * selector and load control from a config, receives player, renderer, load, DRM, metadata and text
 * events, and forwards them to optional single listeners or to a list of PlayerListeners. Setup
 * runs in a fixed order: construct, then buildRenderers hands the CancellableRendererBuilder to
 * the RendererFactory, and a build call on that builder reaches initialize, which creates the
 * player; prepare comes after that. Renderer slots are chosen through the trackIndices array,
 * where -1 disables a slot, and surface, volume and speed reach renderers as player messages.
 * release cancels a pending build and stops the playback thread.
 */
package com.obmelia.drmagent.internal.exoplayer;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.Surface;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.ExoPlayerLibraryInfo;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.drm.DefaultDrmSessionEventListener;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.LoaderErrorThrower;
import com.google.android.exoplayer2.video.VideoFrameReleaseTimeHelper;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMContentFormat;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.internal.DRMContentImpl;
import com.obmelia.drmagent.internal.DrmAgentUtils;
import com.obmelia.drmagent.internal.logging.DRMAgentLogger;
import com.obmelia.drmagent.mediaplayer.CodecCounters;
import com.obmelia.drmagent.mediaplayer.MediaPlayer;
import com.obmelia.drmagent.subtitles.Interval;
import com.obmelia.drmagent.subtitles.Subtitle;

import java.io.IOException;
import java.net.URI;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One object implements all these callback interfaces so that a single instance can be registered
 * everywhere. initialize registers it with the player, and buildRenderers passes it to the
 * RendererFactory.
 */
public class ExoPlayerAdapter implements Player.EventListener, AudioRendererEventListener, DefaultDrmSessionEventListener, MetadataOutput, MediaSourceEventListener, TextOutput, BandwidthMeter.EventListener, LoaderErrorThrower, VideoRendererEventListener {
    public Context context;
    /**
     * Stays null until initialize runs, and most methods below dereference it, so they must not be
     * called before renderers are built.
     */
    public ExoPlayer player;
    private DRMContentImpl drmContent;
    private DefaultTrackSelector trackSelector;
    private TrackOverrideHelper trackController;
    private MediaSource mediaSource;
    private LoadControl loadControl;
    private PlaybackListener playbackListener;
    private MetadataListener metadataListener;
    private SubtitleListener subtitleListener;
    private MediaPlayer.VideoQualityLevelEvaluator qualityEvaluator;
    private ErrorListener errorListener;
    /**
     * Copy-on-write, so each dispatch loop walks a snapshot: a listener added during a callback is
     * not called in that round, and the loop cannot fail with a concurrent-modification error.
     */
    private final CopyOnWriteArrayList<PlayerListener> listeners;
    private final Handler handler;
    private Renderer[] renderers;
    private RendererFactory rendererFactory;
    private CancellableRendererBuilder rendererBuilderGuard;
    /**
     * Written by onAudioEnabled when debugLogging is on, and by onVideoEnabled when it is off, so
     * fillCodecCounters reports audio counters in debug mode and video counters otherwise.
     */
    private DecoderCounters decoderCounters;
    private PlayerFactory.PlayerThread playbackThread;
    private int audioSessionId;
    private int videoSessionId;
    /**
     * Together with playWhenReady, holds the last state sent to PlayerListeners;
     * updatePlaybackState compares against these to suppress repeat notifications.
     */
    private int playbackState;
    // Track index selected per renderer; -1 disables the renderer.
    private int[] trackIndices;
    private boolean playWhenReady;
    private boolean debugLogging;
    /**
     * One-shot guard: the constructor sets it false and onVideoEnabled sets it true, so the first
     * video enable applies the initial track setup only once.
     */
    private boolean videoEnabled;
    private Surface surface;
    /**
     * Holds renderers[0], the only renderer that receives surface messages.
     */
    private Renderer renderer;

    public ExoPlayerAdapter(CachedDataSourceConfig config) {
        this.drmContent = config.content;
        this.playbackThread = config.mediaSourceCallback;
        // Bound to the config's looper; it is exposed through getHandler and not used elsewhere
        // here.
        this.handler = new Handler(config.looper);
        // The following few lines ensure the setup of a custom track selection factory
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory() {
                    @Override
                    public final AdaptiveTrackSelection createAdaptiveTrackSelection(TrackGroup group, BandwidthMeter bandwidthMeter, int[] tracks) {
                        // The library calls this when it builds a selection, after the constructor
                        // has finished, so rendererFactory (assigned at the constructor's end) is
                        // already set. The bandwidthMeter argument is ignored, and the factory's
                        // meter is used instead.
                        return new QualityLevelTrackSelection(group, tracks, ExoPlayerAdapter.this.rendererFactory.getBandwidthMeter(), ExoPlayerAdapter.this.drmContent, ExoPlayerAdapter.this.qualityEvaluator);
                    }
                };
        this.trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        this.trackController = new TrackOverrideHelper(this.trackSelector, this);
        // The four config values passed to setBufferDurationsMs fill, in order, the library's
        // minimum buffer, maximum buffer, buffer-for-playback and buffer-after-rebuffer slots, all
        // in milliseconds.
        this.loadControl = new DefaultLoadControl.Builder().setAllocator(new DefaultAllocator(true, config.retryCount))
                .setBufferDurationsMs(config.bufferSize, config.timeoutMs, config.maxConnections, config.readAheadCount)
                .setTargetBufferBytes(config.chunkSize)
                .setPrioritizeTimeOverSizeThresholds(config.offlineEnabled)
                .createDefaultLoadControl();
        // Enables the library's trace flag only when verbose logging is loggable.
        ExoPlayerLibraryInfo.TRACE_ENABLED = DRMAgentLogger.isLoggableV();
        VideoFrameReleaseTimeHelper.setLoggingEnabled(config.cacheEnabled);
        this.listeners = new CopyOnWriteArrayList<>();
        this.playbackState = Player.STATE_IDLE;
        // One slot per renderer index 0 to 3. Slots 0, 1 and 3 start at track 0, and slot 2 starts
        // disabled.
        this.trackIndices = new int[4];
        this.trackIndices[2] = -1;
        this.debugLogging = false;
        this.videoEnabled = false;
        this.rendererBuilderGuard = new CancellableRendererBuilder();
        this.context = config.context;
        this.rendererFactory = config.eventListener;
    }

    /**
     * Reads live values from the player and notifies listeners only if playWhenReady or the state
     * differs from the cached pair. For example, with a cached (false, IDLE) and a live (false,
     * BUFFERING), one notification is sent; a second call with the same values sends nothing.
     */
    private void updatePlaybackState() {
        boolean playWhenReady = this.player.getPlayWhenReady();
        int playbackState = this.getPlaybackState();
        // The left side is true exactly when the cached and live playWhenReady values differ.
        if (!this.playWhenReady == playWhenReady || this.playbackState != playbackState) {
            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                ExoPlayerAdapter.PlayerListener listener = (ExoPlayerAdapter.PlayerListener)iterator.next();
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
            // The cache is updated after dispatch, so a listener that reads these fields during
            // its callback still sees the previous values.
            this.playWhenReady = playWhenReady;
            this.playbackState = playbackState;
        }
    }

    public final void setVideoSessionId(int sessionId) {
        this.videoSessionId = sessionId;
    }

    /**
     * Blocks until renderer 0 has received the null surface, so on return the renderer no longer
     * holds the old surface.
     */
    public final void clearSurface() {
        this.surface = null;
        this.sendSurfaceMessage(true);
    }

    /**
     * Requires initialize to have run: it needs both the player and the mediaSource stored there.
     * The listener cache is refreshed before prepare starts changing the state.
     */
    public void prepare() {
        this.updatePlaybackState();
        this.player.prepare(this.mediaSource);
    }

    public void release() {
        // Cancelling first means a build call that arrives after release does not call initialize
        // and create a new player.
        if (this.rendererBuilderGuard != null) {
            this.rendererBuilderGuard.cancel();
            this.rendererBuilderGuard = null;
        }
        this.surface = null;
        this.player.release();
        // The player is released before its playback thread is asked to quit. The field is then
        // nulled, so a second release call would fail on it.
        this.playbackThread.quitSafely();
        this.playbackThread = null;
    }

    /**
     * Any exception thrown while the factory creates renderers is rethrown as a DRMAgentException
     * with UNEXPECTED_CONTENT_ERROR, keeping the original as the cause.
     */
    public final void buildRenderers() {
        try {
            this.rendererFactory.createRenderers(this, this.rendererBuilderGuard);
        } catch (Exception e) {
            throw new DRMAgentException("Error building renderers: " + e, DRMError.UNEXPECTED_CONTENT_ERROR, e);
        }
    }

    @Override
    public void onAudioDisabled(DecoderCounters counters) {
        if (this.playbackListener != null) {
            this.playbackListener.onAudioDisabled(counters);
        }
    }

    /**
     * Counters are kept only in debug mode. In normal mode onVideoEnabled supplies them instead.
     */
    @Override
    public void onAudioEnabled(DecoderCounters counters) {
        if (this.debugLogging) {
            this.decoderCounters = counters;
        }
    }

    @Override
    public void onAudioSessionId(int sessionId) {
        this.audioSessionId = sessionId;
    }

    @Override
    public void onAudioSinkUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        if (this.playbackListener != null) {
            this.playbackListener.onAudioSinkUnderrun(new MediaPlayer.AudioSinkDataInfo(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs));
        }
    }

    /**
     * Not a library callback: other code pushes audio sink data through here, and it reaches
     * onAudioSinkData instead of onAudioSinkUnderrun.
     */
    public final void notifyAudioSinkData(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        if (this.playbackListener != null) {
            this.playbackListener.onAudioSinkData(new MediaPlayer.AudioSinkDataInfo(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs));
        }
    }

    @Override
    public void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate) {
        // Of the three sample values, only the bitrate estimate is passed on.
        if (this.playbackListener != null) {
            this.playbackListener.onBandwidthSample(bitrateEstimate);
        }
    }

    @Override
    public void onCues(List<Cue> cues) {
        // An empty cue list becomes one subtitle with NO_INTERVAL and null text, which lets the
        // listener clear what it shows.
        if (cues.isEmpty()) {
            if (this.subtitleListener != null) {
                Subtitle subtitle = new Subtitle(Interval.NO_INTERVAL, (String) null);
                this.subtitleListener.onSubtitle(subtitle);
            }
        } else {
            Iterator iterator = cues.iterator();

            // Each cue is delivered once. A cue with null text is delivered as NO_SUBTITLE.
            while(iterator.hasNext()) {
                Cue cue = (Cue)iterator.next();
                if (this.subtitleListener != null) {
                    Subtitle subtitle = Subtitle.NO_SUBTITLE;
                    // A SpannableStringBuilder is passed as-is so its styling spans survive. Any
                    // other non-null text is flattened with toString.
                    if (cue.text instanceof SpannableStringBuilder) {
                        subtitle = new Subtitle(Interval.NO_INTERVAL, (SpannableStringBuilder)cue.text);
                    } else if (cue.text != null) {
                        subtitle = new Subtitle(Interval.NO_INTERVAL, cue.text.toString());
                    }

                    this.subtitleListener.onSubtitle(subtitle);
                }
            }
        }

    }

    @Override
    public void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        int trackType = mediaLoadData.trackType;
        Format trackFormat = mediaLoadData.trackFormat;
        String formatId = trackFormat.id;
        if (this.playbackListener != null) {
            // Only track types 0 and 2 reach onFormatChanged, together with the selection reason.
            // Type 0 falls through into the empty default, and all other types are dropped.
            switch(mediaLoadData.trackType) {
                case 0:
                case 2:
                    int trackSelectionReason = mediaLoadData.trackSelectionReason;
                    this.playbackListener.onFormatChanged(trackFormat, trackSelectionReason);
                default:
            }
        }
    }

    @Override
    public void onDrmSessionManagerError(Exception error) {
        // DRM session errors go to the error listener's separate onDrmError path, not to
        // PlayerListener.onPlayerError.
        if (this.errorListener != null) {
            this.errorListener.onDrmError(error);
        }
    }

    @Override
    public void onDroppedFrames(int count, long elapsedMs) {
        if (this.playbackListener != null) {
            this.playbackListener.onDroppedFrames(count);
        }
    }

    /**
     * Copies each decoder statistic into the caller's object. If no counters have been captured
     * yet, the target is left unchanged.
     */
    public final void fillCodecCounters(CodecCounters counters) {
        if (this.decoderCounters != null) {
            // Brings the library counters up to date before the fields are read.
            this.decoderCounters.ensureUpdated();
            counters.mDecoderInitCount = this.decoderCounters.decoderInitCount;
            counters.mDecoderReleaseCount = this.decoderCounters.decoderReleaseCount;
            counters.mInputBufferCount = this.decoderCounters.inputBufferCount;
            counters.mSkippedInputBufferCount = this.decoderCounters.skippedInputBufferCount;
            counters.mRenderedOutputBufferCount = this.decoderCounters.renderedOutputBufferCount;
            counters.mSkippedOutputBufferCount = this.decoderCounters.skippedOutputBufferCount;
            counters.mDroppedBufferCount = this.decoderCounters.droppedBufferCount;
            counters.mMaxConsecutiveDroppedBufferCount = this.decoderCounters.maxConsecutiveDroppedBufferCount;
            counters.mDroppedToKeyframeCount = this.decoderCounters.droppedToKeyframeCount;
        }

    }

    @Override
    public void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        DrmAgentUtils.formatByteSize(loadEventInfo.bytesLoaded);
        Objects.toString(loadEventInfo.dataSpec.uri);
        if (this.playbackListener != null) {
            // toLoadDataInfo turns the event into a URI, timing and byte count.
            this.playbackListener.onLoadCanceled(toLoadDataInfo(loadEventInfo));
        }

    }

    @Override
    public void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        DrmAgentUtils.formatByteSize(loadEventInfo.bytesLoaded);
        Objects.toString(loadEventInfo.dataSpec.uri);
        if (this.playbackListener != null) {
            this.playbackListener.onLoadCompleted(toLoadDataInfo(loadEventInfo));
        }

    }

    @Override
    public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        DrmAgentUtils.formatByteSize(loadEventInfo.bytesLoaded);
        if (!wasCanceled) {
            new StringBuilder("Not Cancelled : ").append(loadEventInfo.dataSpec.uri);
        }

        if (this.errorListener != null) {
            // Unlike toLoadDataInfo, this reads dataSpec without a null check. URI.create throws
            // IllegalArgumentException if the string is not valid URI syntax.
            this.errorListener.onError(new MediaPlayer.MediaError(URI.create(loadEventInfo.dataSpec.uri.toString()), error, wasCanceled));
        }

    }

    @Override
    public void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (this.playbackListener != null) {
            this.playbackListener.onLoadStarted(toLoadDataInfo(loadEventInfo));
        }

    }

    @Override
    public void onMetadata(Metadata metadata) {
        // Metadata is delivered only while renderer slot 3 is not set to -1, so disabling that
        // slot also silences this listener.
        if (this.metadataListener != null && this.trackIndices[3] != -1) {
            this.metadataListener.onMetadata(metadata);
        }

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Player errors are broadcast to every registered PlayerListener. The error listener is
        // not involved here.
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            ExoPlayerAdapter.PlayerListener listener = (ExoPlayerAdapter.PlayerListener)iterator.next();
            listener.onPlayerError(error);
        }

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The arguments are ignored; updatePlaybackState re-reads both values from the player and
        // applies its change check.
        this.updatePlaybackState();
    }

    @Override
    public void onRenderedFirstFrame(Surface surface) {
        if (this.playbackListener != null) {
            this.playbackListener.onRenderedFirstFrame();
        }

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // The content's chosen video quality levels are reapplied on each track change, so a new
        // track set is filtered the same way.
        this.trackController.selectQualityLevels(this.drmContent.getSelectedVideoQualityLevels());
    }

    @Override
    public void onVideoDisabled(DecoderCounters counters) {
        Objects.toString(counters);
    }

    @Override
    public void onVideoEnabled(DecoderCounters counters) {
        Objects.toString(counters);
        // Runs only on the first video enable; later enables only log the counters.
        if (!this.videoEnabled) {
            this.trackController.selectQualityLevels(this.drmContent.getSelectedVideoQualityLevels());
            // In debug mode, slot 0 is set to -1 so that updateRendererTrack(0) below disables
            // that renderer. Otherwise the video counters are kept for fillCodecCounters.
            if (this.debugLogging) {
                this.trackIndices[0] = -1;
            } else {
                this.decoderCounters = counters;
            }

            // Applies the current slot values to renderers 0, 1 and 2. Slot 2 is still disabled at
            // this point unless setRendererTrack changed it earlier.
            this.updateRendererTrack(0);
            this.updateRendererTrack(1);
            this.updateRendererTrack(2);
            this.videoEnabled = true;
        }

    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            PlayerListener listener = (PlayerListener)iterator.next();
            listener.onVideoSizeChanged(width, height);
        }

    }

    private static MediaPlayer.MediaLoadDataInfo toLoadDataInfo(LoadEventInfo loadInfo) {
        // A missing dataSpec gives a null URI, while timing and the byte count are copied straight
        // from the event.
        URI uri = loadInfo.dataSpec != null ? URI.create(loadInfo.dataSpec.uri.toString()) : null;
        return new MediaPlayer.MediaLoadDataInfo(uri, loadInfo.elapsedRealtimeMs, loadInfo.loadDurationMs, loadInfo.bytesLoaded);
    }

    public final void setAudioSessionId(int sessionId) {
        this.audioSessionId = sessionId;
    }

    public final int getAudioSessionId() {
        return this.audioSessionId;
    }

    public final int getVideoSessionId() {
        return this.videoSessionId;
    }

    /**
     * Asks the player directly, so the value can be ahead of the cached playbackState field.
     */
    public final int getPlaybackState() {
        return this.player.getPlaybackState();
    }

    @Override
    public void maybeThrowError() throws IOException {
    }

    @Override
    public void maybeThrowError(int minRetryCount) throws IOException {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    public final long getCurrentPosition() {
        return this.player.getCurrentPosition();
    }

    @Override
    public void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }

    @Override
    public void onAudioInputFormatChanged(Format format) {
    }

    @Override
    public void onDrmKeysLoaded() {
    }

    @Override
    public void onDrmKeysRestored() {
    }

    @Override
    public void onDrmKeysRemoved() {
    }

    @Override
    public void onDrmSessionAcquired() {
        // These overrides only call the interface defaults.
        DefaultDrmSessionEventListener.super.onDrmSessionAcquired();
    }

    @Override
    public void onDrmSessionReleased() {
        DefaultDrmSessionEventListener.super.onDrmSessionReleased();
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onMediaPeriodCreated(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    @Override
    public void onMediaPeriodReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onReadingStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    }

    @Override
    public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.MediaLoadData mediaLoadData) {
    }

    @Override
    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }

    @Override
    public void onVideoInputFormatChanged(Format format) {
    }

    public final void setSurface(Surface surface) {
        this.surface = surface;
        this.sendSurfaceMessage(false);
    }

    public final long getDuration() {
        return this.player.getDuration();
    }

    public final void setPlaybackSpeed(float speed) {
        // Sent to renderer 1 as a player message with type 9 and the speed as payload. send()
        // queues the message without waiting for delivery.
        this.player.createMessage(this.renderers[1]).setType(9).setPayload(speed).send();
    }

    public final void setPlaybackOffsetUs(long offset) {
        // Speed and pitch stay fixed at 1.0, and only the offset changes.
        this.player.setPlaybackParameters(new PlaybackParameters(1.0F, 1.0F, offset, false));
    }

    public final void setPlayWhenReady(boolean playWhenReady) {
        this.player.setPlayWhenReady(playWhenReady);
    }

    public final void clearRendererTrack(int trackIndex) {
        // Clears slot 2 only if it currently holds that exact track; any other index is ignored.
        if (this.trackIndices[2] == trackIndex) {
            this.trackIndices[2] = -1;
            this.updateRendererTrack(2);
        }

    }

    public final void setRendererTrack(int rendererIndex, int trackIndex) {
        // Setting the same index again does nothing.
        if (this.trackIndices[rendererIndex] != trackIndex) {
            this.trackIndices[rendererIndex] = trackIndex;
            // For slot 0 the new index is stored but only the surface is re-sent; the track
            // selector is updated for slot 0 only through onVideoEnabled.
            if (rendererIndex == 0) {
                this.sendSurfaceMessage(false);
            } else {
                this.updateRendererTrack(rendererIndex);
            }

        }
    }

    public final void setVolume(float volume) {
        // Sent to renderer 1 as a type-2 message with the volume as payload, without waiting for
        // delivery.
        this.player.createMessage(this.renderers[1]).setType(2).setPayload(volume).send();
    }

    public final int getBufferedPercentage() {
        return this.player.getBufferedPercentage();
    }

    public final long getBufferedPosition() {
        return this.player.getBufferedPosition();
    }

    public void seekTo(long positionMs) {
        this.player.seekTo(positionMs);
    }

    public void stop() {
        this.player.stop();
    }

    /**
     * -1 disables the renderer. A later valid index applies an override, and applyTrackOverride
     * enables the renderer again with it.
     */
    private void updateRendererTrack(int rendererIndex) {
        int trackIndex = this.trackIndices[rendererIndex];
        if (trackIndex == -1) {
            // Disabling does not clear any existing override; it only sets the renderer-disabled
            // flag in a copy of the current parameters and installs that copy.
            DefaultTrackSelector.ParametersBuilder builder = this.trackSelector.getParameters().buildUpon();
            builder.setRendererDisabled(rendererIndex, true);
            this.trackSelector.setParameters(builder.build());
        }
        else {
            // For HTTP Live Streaming, playback is paused while the override is applied, and the
            // previous playWhenReady value is then restored. For example, if the player was
            // playing, it resumes; if it was paused, it stays paused.
            if (this.drmContent.getDRMContentFormat() == DRMContentFormat.HTTP_LIVE_STREAMING) {
                boolean wasPlaying = this.player.getPlayWhenReady();
                this.player.setPlayWhenReady(false);
                // Renderer 0 gets null instead of its index; the other renderers pass their stored
                // track index.
                this.trackController.applyTrackOverride(rendererIndex, rendererIndex != 0 ? trackIndex : null);
                this.player.setPlayWhenReady(wasPlaying);
            } else
                this.trackController.applyTrackOverride(rendererIndex, rendererIndex != 0 ? trackIndex : null);
        }
    }

    public final void setMetadataListener(MetadataListener listener) {
        this.metadataListener = listener;
    }

    public final void setPlaybackListener(PlaybackListener listener) {
        this.playbackListener = listener;
    }

    public final void setSubtitleListener(SubtitleListener listener) {
        this.subtitleListener = listener;
    }

    public final Handler getHandler() {
        return this.handler;
    }

    public final void setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    public final void setPlayerListener(ExoPlayerAdapter.PlayerListener listener) {
        // Adds to the list rather than replacing, so the same listener added twice is called
        // twice.
        this.listeners.add(listener);
    }

    public final void addListener2(ExoPlayerAdapter.PlaybackListener listener) {
        // Replaces the single playback listener, the same as setPlaybackListener.
        this.playbackListener = listener;
    }

    public void initialize(Renderer[] renderers, MediaSource mediaSource, boolean debugRenderer) {
        // The player is created with the selector and load control built in the constructor, so
        // the quality-level selection applies to it.
        this.player = ExoPlayerFactory.newInstance(this.context, renderers, this.trackSelector, this.loadControl);
        this.player.addListener(this);
        this.renderers = renderers;
        this.debugLogging = debugRenderer;
        // Renderer 0 becomes the surface target. The cache is then synced, and the current
        // surface, which may be null, is pushed.
        this.renderer = renderers[0];
        this.updatePlaybackState();
        this.sendSurfaceMessage(false);
        // Stored for prepare; the player is not prepared here.
        this.mediaSource = mediaSource;
    }

    private void sendSurfaceMessage(boolean blocking) {
        // Type 1 with the surface as payload, always aimed at renderer 0.
        PlayerMessage message = this.player.createMessage(this.renderer).setType(1).setPayload(this.surface).send();
        if (blocking) {
            try {
                // Blocks only when the caller asked for it. An interrupt ends the wait quietly,
                // without reporting whether delivery happened.
                message.blockUntilDelivered();
            } catch (InterruptedException ignored) {
            }
        }

    }

    public final boolean isPlayWhenReady() {
        return this.player.getPlayWhenReady();
    }

    public final void setQualityEvaluator(MediaPlayer.VideoQualityLevelEvaluator qualityEvaluator) {
        this.qualityEvaluator = qualityEvaluator;
    }

    public final class CancellableRendererBuilder implements RendererBuilder {
        private boolean cancelled;

        private CancellableRendererBuilder() {
        }

        @Override
        public final void build(Renderer[] renderers, MediaSource mediaSource, boolean debugRenderer) {
            // After cancel, a build call is dropped, so no player is created.
            if (!this.cancelled) {
                ExoPlayerAdapter.this.initialize(renderers, mediaSource, debugRenderer);
            }

        }

        public final void cancel() {
            this.cancelled = true;
        }
    }

    public interface RendererFactory {
        /**
         * Receives the adapter and a builder; calling build on the builder is what triggers
         * initialize.
         */
        void createRenderers(ExoPlayerAdapter adapter, RendererBuilder builder);

        /**
         * Supplies the meter used by every QualityLevelTrackSelection that the constructor's
         * factory creates.
         */
        BandwidthMeter getBandwidthMeter();
    }

    public interface RendererBuilder {
        void build(Renderer[] renderers, MediaSource mediaSource, boolean debugRenderer);
    }

    public interface ErrorListener {
        void onError(MediaPlayer.MediaError error);

        void onDrmError(Exception error);
    }

    public interface PlaybackListener {
        void onAudioSinkData(MediaPlayer.AudioSinkDataInfo info);

        void onAudioDisabled(DecoderCounters counters);

        void onAudioSinkUnderrun(MediaPlayer.AudioSinkDataInfo info);

        void onLoadStarted(MediaPlayer.MediaLoadDataInfo info);

        void onLoadCompleted(MediaPlayer.MediaLoadDataInfo info);

        void onLoadCanceled(MediaPlayer.MediaLoadDataInfo info);

        void onBandwidthSample(long bitrateEstimate);

        void onFormatChanged(Format format, int trackSelectionReason);

        void onDroppedFrames(int count);

        void onRenderedFirstFrame();
    }

    public interface PlayerListener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        /**
         * Typed as Exception, while onPlayerError passes an ExoPlaybackException.
         */
        void onPlayerError(Exception error);

        void onVideoSizeChanged(int width, int height);
    }

    public interface MetadataListener {
        void onMetadata(Metadata metadata);
    }

    public interface SubtitleListener {
        void onSubtitle(Subtitle subtitle);
    }
}
