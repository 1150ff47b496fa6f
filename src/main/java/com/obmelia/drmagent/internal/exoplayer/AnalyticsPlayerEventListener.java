/*
 * Wraps the base ExoPlayer adapter so that player lifecycle calls and playback events are also
 * reported to an analytics session. initialize builds a MonitorAnalytics session from the
 * application, starts it against the player and keeps its AnalyticsCollector. Every other override
 * calls the base method first and then hands the same arguments to that collector. The session and
 * collector stay null until initialize has run, so initialize must be called before any other
 * override. prepare and stop both reset the collector for a new media source, and release stops
 * the session.
 */
package com.obmelia.drmagent.internal.exoplayer;

import android.app.Activity;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.obmelia.drmagent.internal.analytics.dispatch.MonitorAnalytics;

import java.io.IOException;

public final class AnalyticsPlayerEventListener extends ExoPlayerAdapter {
    /**
     * Created in initialize and stopped in release; it is where analyticsCollector comes from.
     */
    private MonitorAnalytics analyticsSession;
    /**
     * Receives every forwarded event; it is assigned only in initialize, from the session after
     * start has been called.
     */
    private AnalyticsCollector analyticsCollector;
    /**
     * Kept from construction and passed unchanged, together with subscriberId, to the session's
     * start call.
     */
    private String serverUrl;
    private String subscriberId;

    /**
     * Only stores the analytics settings; no session exists until initialize runs.
     */
    public AnalyticsPlayerEventListener(CachedDataSourceConfig cachedDataSourceConfig, String serverUrl, String subscriberId) {
        super(cachedDataSourceConfig);
        this.serverUrl = serverUrl;
        this.subscriberId = subscriberId;
    }

    @Override
    public final void initialize(Renderer[] renderers, MediaSource mediaSource, boolean debugRenderer) {
        // The base initialize must run first because it sets up the player that start is handed
        // below; starting the session earlier would give it no player.
        super.initialize(renderers, mediaSource, debugRenderer);
        // The inherited context is cast to Activity, so a non-Activity context makes this line
        // throw ClassCastException; the session itself is built on the Application.
        analyticsSession = new MonitorAnalytics(((Activity) context).getApplication());
        analyticsSession.start(this.player, serverUrl, subscriberId);
        // Fetched only after start has been called on the session.
        analyticsCollector = analyticsSession.getAnalyticsCollector();
    }

    @Override
    public final void seekTo(long timeMillis) {
        super.seekTo(timeMillis);
        // Reported after the base seek call returns; the matching completion reaches the collector
        // through onSeekProcessed.
        analyticsCollector.notifySeekStarted();
    }

    @Override
    public final void prepare() {
        super.prepare();
        // Clears per-source analytics state each time a source is prepared; stop does the same.
        analyticsCollector.resetForNewMediaSource();
    }

    @Override
    public final void release() {
        super.release();
        // The session is stopped after the base release; the collector field is not cleared here.
        analyticsSession.stop();
    }

    /**
     * Each callback from here on is a pass-through: the base handling runs first, then the
     * identical arguments go to the collector, so analytics receives events in the order the
     * player delivers them.
     */
    @Override
    public final void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        super.onAudioDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
        analyticsCollector.onAudioDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
    }

    @Override
    public final void onAudioSinkUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        super.onAudioSinkUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
        analyticsCollector.onAudioSinkUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
    }

    @Override
    public final void onDrmSessionManagerError(Exception e) {
        super.onDrmSessionManagerError(e);
        analyticsCollector.onDrmSessionManagerError(e);
    }

    @Override
    public final void onDroppedFrames(int droppedFrames, long elapsedMs) {
        super.onDroppedFrames(droppedFrames, elapsedMs);
        analyticsCollector.onDroppedFrames(droppedFrames, elapsedMs);
    }

    @Override
    public final void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {
        super.onLoadCompleted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData);
        analyticsCollector.onLoadCompleted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData);
    }

    @Override
    public final void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData, IOException e, boolean wasCanceled) {
        super.onLoadError(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData, e, wasCanceled);
        analyticsCollector.onLoadError(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData, e, wasCanceled);
    }

    @Override
    public final void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {
        super.onLoadStarted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData);
        analyticsCollector.onLoadStarted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData);
    }

    @Override
    public final void onMediaPeriodReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
        super.onMediaPeriodReleased(windowIndex, mediaPeriodId);
        analyticsCollector.onMediaPeriodReleased(windowIndex, mediaPeriodId);
    }

    @Override
    public final void onPlayerError(ExoPlaybackException e) {
        super.onPlayerError(e);
        analyticsCollector.onPlayerError(e);
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        super.onPlayerStateChanged(playWhenReady, playbackState);
        analyticsCollector.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public final void onSeekProcessed() {
        super.onSeekProcessed();
        analyticsCollector.onSeekProcessed();
    }

    @Override
    public final void stop() {
        super.stop();
        // Resets the collector as prepare does, so analytics for the next source starts fresh.
        analyticsCollector.resetForNewMediaSource();
    }
}
