/*
 * Forwards ExoPlayer analytics events to the MonitorAgent singleton as playback session reports.
 * Each listener callback posts its work to one HandlerThread, so the handler methods run one at a
 * time and share plain fields: the session flag, which decoders are on, per-track load times, byte
 * counts and bitrates, and the last surface size and language. start must run first, since it
 * builds the collector, the thread and the handler and queues login, which schedules a Timer whose
 * task sends progress every five seconds; stop queues logout and ends the thread. A session opens
 * on a load start while none is active and closes on STATE_ENDED or a media period release.
 */
package com.obmelia.drmagent.internal.analytics.dispatch;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.MediaSourceEventListener.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaSourceEventListener.MediaLoadData;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Log;
import com.lannebex.vdc.Monitor;
import com.lannebex.vdc.MonitorAgent;
import com.lannebex.vdc.MonitorUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One instance serves one player between start and stop. Fields keep their values across sessions
 * except those the ended-state and period-release handlers clear; surface size, language,
 * bitrates, estimates, loadActive and streamHandle carry over.
 */
public class MonitorAnalytics {

    private static final String TAG = "a";

    /**
     * True from reportPlaybackStart until the player ends or a media period is released. While it
     * is false, the next load start opens a new session, the progress task sends nothing, and the
     * end and release handlers skip their stop reports.
     */
    private boolean sessionActive = false;

    /**
     * Created in start on handlerThread's looper and null until then. Every listener callback
     * posts through it, so all state changes run in arrival order on that one thread.
     */
    private Handler handler;

    /**
     * Each override runs on the thread that invokes the collector's listeners. Callbacks that have
     * a handler method post that method; the rest post only a log line. onLoadStarted is the one
     * override that reads the player before posting.
     */
    public final class PlayerEventListener implements AnalyticsListener {

        /**
         * Records the state for the progress task, and only STATE_ENDED acts on it. An open
         * session gets a stop-requested report and a stopped report with END_OF_ASSET at the
         * event's realtime, and its handle is freed. Then, open or not, the session flag, decoder
         * flags and per-track load counters are cleared so the next load start opens a fresh
         * session.
         */
        private void handlePlayerStateChanged(boolean playWhenReady, int playbackState, EventTime eventTime) {
            Log.d(TAG, "onPlayerStateChanged "+playWhenReady + " " + playbackState);
            MonitorAnalytics.this.playbackState = playbackState;

            if (playbackState == Player.STATE_ENDED)
            {
                if (sessionActive) {
                    Monitor.EndCause cause = Monitor.EndCause.END_OF_ASSET;
                    MonitorAgent.getInstance().playbackStopRequestedWithStreamHandle(streamHandle, reportIntervalMs);
                    MonitorAgent.getInstance().playbackStoppedWithStreamHandle(streamHandle, eventTime.realtimeMs, cause, reportIntervalMs);
                    MonitorAgent.getInstance().freeStreamHandle(streamHandle);
                }
                sessionActive = false;
                audioActive = false;
                videoActive = false;
                loadStartTimesMs[0] = 0;
                loadStartTimesMs[1] = 0;
                bytesLoaded[0] = 0;
                bytesLoaded[1] = 0;
                loadDurationsMs[0] = 0;
                loadDurationsMs[1] = 0;
            }
        }

        /**
         * Keeps the language of the first format selected at renderer index 1. It falls back to an
         * empty string when the selection array, that selection, its format or its language is
         * null. handleDecoderInitialized sends the value with the audio start report.
         */
        private void handleTracksChanged(TrackSelectionArray trackSelections) {
            Log.d(TAG, "onTracksChanged");
            String tempLang = "";
            if (trackSelections != null && trackSelections.get(1) != null && trackSelections.get(1).getFormat(0) != null)
                tempLang = (trackSelections.get(1).getFormat(0).language != null) ? trackSelections.get(1).getFormat(0).language : "";
            language = tempLang;
        }

        /**
         * Maps the exception through toLoadErrorType and reports it on the current stream handle.
         * loadActive is left as it was, so a later completion or cancel still closes the load.
         */
        private void handleLoadError(IOException error, boolean wasCanceled)
        {
            Log.d(TAG, "onLoadError");
            Monitor.LoadErrorType type;

            type = toLoadErrorType(error, wasCanceled);
            MonitorAgent.getInstance().dataLoadErrorWithStreamHandle(streamHandle, type, 0L, 10L);
        }

        /**
         * Runs on the handler thread after onLoadStarted has stored the player snapshot. Per-track
         * timing is set first. A session is then opened if none is active, so streamHandle holds
         * the new handle before the load-starting report below uses it.
         */
        private void handleLoadStarted(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData)
        {
            Log.d(TAG, "onLoadStarted");
            lastLoadInfo = loadEventInfo;
            lastLoadData = mediaLoadData;
            // The player values were read on the player's thread and copied here on the handler
            // thread. The progress task then reports these snapshots instead of reading the player.

            if (mediaLoadData != null && (mediaLoadData.trackType == C.TRACK_TYPE_VIDEO || mediaLoadData.trackType == C.TRACK_TYPE_AUDIO))
            {
                // trackType - 1 turns C.TRACK_TYPE_AUDIO (1) into slot 0 and C.TRACK_TYPE_VIDEO
                // (2) into slot 1. The start time stored here is what handleLoadCompleted
                // subtracts from.
                loadStartTimesMs[mediaLoadData.trackType - 1] = System.currentTimeMillis();

                // A load with no track format records bitrate 0 for its slot.
                bitrates[mediaLoadData.trackType - 1] = mediaLoadData.trackFormat == null ? 0 : mediaLoadData.trackFormat.bitrate;
            }

            // if we're currently not playing and we're about to load the first chunk then we must be just about to play...
            if (!sessionActive) {
                // reportPlaybackStart sets sessionActive, so only the first load of a session
                // reaches this call.
                reportPlaybackStart(lastLoadInfo);
            }

            // if we're currently not loading then start...
            if (!loadActive) {
                // loadActive is one flag for all tracks, so overlapping audio and video loads
                // yield a single starting report, and the first completion closes it. url and
                // configId both hold the URI string, or stay empty without a data spec or URI.
                String url = "", configId = "";
                Monitor.IdentifiedType type = Monitor.IdentifiedType.REFERENCE;
                Monitor.MediaType mediaType = Monitor.MediaType.BROADCAST_CHANNEL;

                if (loadEventInfo != null && loadEventInfo.dataSpec != null) {
                    configId = loadEventInfo.dataSpec.uri != null ? loadEventInfo.dataSpec.uri.toString() : "";
                    // A non-empty HTTP method string from the data spec marks the load as
                    // identified by URL; otherwise it stays REFERENCE.
                    if (!loadEventInfo.dataSpec.getHttpMethodString().isEmpty()) {
                        type = Monitor.IdentifiedType.URL;
                    }
                    url = loadEventInfo.dataSpec.uri != null ? loadEventInfo.dataSpec.uri.toString() : "";
                }
                Map<Monitor.GenericAttributeKey, String> genericAttributes = new HashMap<>();
                genericAttributes.put(Monitor.GenericAttributeKey.KEY_0, "GENERIC_ATTRIBUTE_1");
                MonitorAgent.getInstance().dataLoadStartingWithStreamHandle(type, url, streamHandle, mediaType, configId, genericAttributes, reportIntervalMs);
                // Cleared again by handleLoadCanceled or handleLoadCompleted.
                loadActive = true;
            }
        }

        /**
         * Clears the shared load flag without sending a report, so the next load start sends a new
         * starting report.
         */
        private void handleLoadCanceled()
        {
            Log.d(TAG, "onLoadCanceled");
            loadActive = false;
        }

        /**
         * Adds each audio or video load to its slot's byte and time totals and recomputes that
         * slot's estimate, then sends a completion report if a load is open. Other track types and
         * null arguments skip the totals but can still close the load.
         */
        private void handleLoadCompleted(MediaLoadData mediaLoadData, LoadEventInfo loadEventInfo)
        {
            Log.d(TAG, "onLoadCompleted");
            long currentTimeMillis = System.currentTimeMillis();

            if (mediaLoadData != null && loadEventInfo != null)
            {
                if (mediaLoadData.trackType == C.TRACK_TYPE_VIDEO || mediaLoadData.trackType == C.TRACK_TYPE_AUDIO) {
                    // The load time is measured in milliseconds, so short loads are counted too.
                    long elapsedMs = currentTimeMillis - loadStartTimesMs[mediaLoadData.trackType - 1];
                    // Bytes come from the load's own LoadEventInfo and accumulate until the
                    // session's state is cleared.
                    bytesLoaded[mediaLoadData.trackType - 1] += loadEventInfo.bytesLoaded;
                    // Durations are accumulated in milliseconds.
                    loadDurationsMs[mediaLoadData.trackType - 1] += elapsedMs;

                    // This guard avoids dividing by zero before any load time has been gathered.
                    if (loadDurationsMs[mediaLoadData.trackType - 1] > 0) {
                        // Bytes per millisecond times 1000 gives bytes per second, and times 8
                        // gives bits per second. For example, 500,000 bytes over 2,000 ms is
                        // 250,000 bytes/s, which becomes 2,000,000.
                        double estimate = bytesLoaded[mediaLoadData.trackType - 1] * 1000.0 / loadDurationsMs[mediaLoadData.trackType - 1];
                        estimate *= 8;
                        // A double above the int range casts to Integer.MAX_VALUE rather than
                        // wrapping.
                        estimatedBitrates[mediaLoadData.trackType - 1] = (int) estimate;

                    }
                    // Resetting the start time to now means a completion with no new start in
                    // between measures from this point, not from the older start.
                    loadStartTimesMs[mediaLoadData.trackType - 1] = currentTimeMillis;
                }
            }

            if (loadActive)
            {

                MonitorAgent.getInstance().dataLoadCompleteWithStreamHandle(streamHandle, reportIntervalMs);
                loadActive = false;
            }
        }

        /**
         * Ends an open session with TERMINATED_BY_USER at the event's realtime and frees the
         * handle, with no stop-requested report first. It then clears the same state the
         * ended-state branch clears.
         */
        private void handleMediaPeriodReleased(EventTime eventTime)
        {
            Log.d(TAG, "onMediaPeriodReleased");
            if (sessionActive) {
                Monitor.EndCause cause = Monitor.EndCause.TERMINATED_BY_USER;

                MonitorAgent.getInstance().playbackStoppedWithStreamHandle(streamHandle, eventTime.realtimeMs, cause, reportIntervalMs);
                MonitorAgent.getInstance().freeStreamHandle(streamHandle);
            }
            sessionActive = false;
            audioActive = false;
            videoActive = false;
            loadStartTimesMs[0] = 0;
            loadStartTimesMs[1] = 0;
            bytesLoaded[0] = 0;
            bytesLoaded[1] = 0;
            loadDurationsMs[0] = 0;
            loadDurationsMs[1] = 0;
        }

        /**
         * Kept for the video start report; it reads 0 by 0 until the first size event.
         */
        private void handleSurfaceSizeChanged(int width, int height) {
            Log.d(TAG, "onSurfaceSizeChanged");
            surfaceWidth = width;
            surfaceHeight = height;
        }

        /**
         * Marks which decoders are on; other track types are ignored. The flags choose the stream
         * type in error, start and progress reports. They are cleared only when a session ends or
         * a media period is released.
         */
        private void handleDecoderEnabled(int trackType)
        {
            if (trackType == C.TRACK_TYPE_AUDIO)
            {
                Log.d(TAG, "onDecoderEnabled Audio");
                audioActive = true;
            }
            else if (trackType == C.TRACK_TYPE_VIDEO)
            {
                Log.d(TAG, "onDecoderEnabled Video");
                videoActive = true;
            }
        }

        /**
         * Sends the audio start report with the last language seen, or the video start report with
         * the last surface size, on the current stream handle. Before any session has opened, that
         * handle is still -1.
         */
        private void handleDecoderInitialized(int trackType, EventTime eventTime)
        {
            if (trackType == C.TRACK_TYPE_AUDIO)
            {
                Log.d(TAG, "onDecoderInitialized Audio");
                MonitorAgent.getInstance().playbackStartedAudioWithStreamHandle(streamHandle, eventTime.realtimeMs, language, reportIntervalMs);
            }
            else if (trackType == C.TRACK_TYPE_VIDEO)
            {
                Log.d(TAG, "onDecoderInitialized Video");
                MonitorAgent.getInstance().playbackStartedVideoWithStreamHandle(streamHandle, eventTime.realtimeMs, surfaceWidth, surfaceHeight, reportIntervalMs);
            }
        }

        /**
         * Only the bitrate update acts; the first branches just log. The slot gets the format's
         * declared bitrate, which the progress task reports beside the measured estimate.
         */
        private void handleDecoderInputFormatChanged(int trackType, Format format)
        {
            if (trackType == C.TRACK_TYPE_AUDIO)
            {
                Log.d(TAG, "onDecoderInputFormatChanged Audio");
            }
            else if (trackType == C.TRACK_TYPE_VIDEO)
            {
                Log.d(TAG, "onDecoderInputFormatChanged Video");
            }
            if (trackType == C.TRACK_TYPE_AUDIO || trackType == C.TRACK_TYPE_VIDEO)
            {
                bitrates[trackType - 1] = format.bitrate;
            }
        }

        /**
         * Picks the stream type from the decoder flags: both on or both off give AUDIO_VIDEO, and
         * only one on gives that one. It then sends one error report at most. A source error is
         * reported only if its cause chain holds BehindLiveWindowException (UNDERFLOW). A renderer
         * error is reported only if decoder initialization failed (FRAME_ERROR). Any unexpected
         * error is reported as UNKNOWN, and other types get no report.
         */
        private void handlePlayerError(ExoPlaybackException error)
        {
            Log.d(TAG, "onPlayerError"+error.getCause().getMessage());

            Monitor.StreamType type = Monitor.StreamType.AUDIO_VIDEO;

            if (!(audioActive && videoActive))
            {
                if (audioActive)
                {
                    type = Monitor.StreamType.AUDIO;
                }
                else if (videoActive)
                {
                    type = Monitor.StreamType.VIDEO;
                }
            }

            switch (error.type)
            {
                case ExoPlaybackException.TYPE_SOURCE:
                    Log.e(TAG, "TYPE_SOURCE: " + error.getSourceException().getMessage());
                    if (isBehindLiveWindowError(error))
                    {
                        MonitorAgent.getInstance().playbackErrorReportWithStreamHandle(streamHandle, 0, type, Monitor.PlaybackErrorType.UNDERFLOW, 1, reportIntervalMs);
                    }
                    break;
                case ExoPlaybackException.TYPE_RENDERER:
                    Log.e(TAG, "TYPE_RENDERER: " + error.getRendererException().getMessage());
                    if (error.getRendererException() instanceof MediaCodecRenderer.DecoderInitializationException) {
                        MonitorAgent.getInstance().playbackErrorReportWithStreamHandle(streamHandle, 0, type, Monitor.PlaybackErrorType.FRAME_ERROR, 1, reportIntervalMs);
                    }
                    break;
                case ExoPlaybackException.TYPE_UNEXPECTED:
                    Log.e(TAG, "TYPE_UNEXPECTED: " + error.getUnexpectedException().getMessage());
                    MonitorAgent.getInstance().playbackErrorReportWithStreamHandle(streamHandle, 0, type, Monitor.PlaybackErrorType.UNKNOWN, 1, reportIntervalMs);
                    break;
            }
        }

        /**
         * Sends one FRAME_LOSS report per callback, whatever number of dropped frames the callback
         * carried.
         */
        private void handleDroppedVideoFrames()
        {
            Log.d(TAG, "onDroppedVideoFrames");

            Monitor.StreamType type = Monitor.StreamType.AUDIO_VIDEO;

            if (!(audioActive && videoActive))
            {
                if (audioActive)
                {
                    type = Monitor.StreamType.AUDIO;
                }
                else if (videoActive)
                {
                    type = Monitor.StreamType.VIDEO;
                }
            }

            MonitorAgent.getInstance().playbackErrorReportWithStreamHandle(streamHandle, 0, type, Monitor.PlaybackErrorType.FRAME_LOSS, 1, reportIntervalMs);
        }

        /**
         * Logs only; the decoder flags stay set until the session ends or a media period is
         * released.
         */
        private void handleDecoderDisabled(int trackType) {
            Log.d(TAG, "onDecoderDisabled");
            if (trackType == C.TRACK_TYPE_AUDIO)
            {
                Log.d(TAG, "onDecoderDisabled Audio");
            }
            else if (trackType == C.TRACK_TYPE_VIDEO)
            {
                Log.d(TAG, "onDecoderDisabled Video");
            }
        }

        /**
         * Reports DESCRAMBLER_ERROR with the stream type chosen by the same flag rule as
         * handlePlayerError; the exception itself is not read.
         */
        private void handleDrmSessionManagerError(){
            Log.d(TAG, "onDrmSessionManagerError");
            Monitor.StreamType type = Monitor.StreamType.AUDIO_VIDEO;

            if (!(audioActive && videoActive))
            {
                if (audioActive)
                {
                    type = Monitor.StreamType.AUDIO;
                }
                else if (videoActive)
                {
                    type = Monitor.StreamType.VIDEO;
                }
            }
            MonitorAgent.getInstance().playbackErrorReportWithStreamHandle(streamHandle, 0, type, Monitor.PlaybackErrorType.DESCRAMBLER_ERROR, 1, reportIntervalMs);
        }

        /**
         * Sends an underrun as a load error on the current handle, with the same fixed trailing
         * arguments handleLoadError passes.
         */
        private void handleAudioUnderrun()
        {
            Log.d(TAG, "onAudioUnderrun");
            MonitorAgent.getInstance().dataLoadErrorWithStreamHandle(streamHandle, Monitor.LoadErrorType.DATA_UNDERRUN, 0L, 10L);
        }

        /**
         * Reports the playback position carried by the event, not the positionMs snapshot.
         */
        private void handleSeekProcessed(EventTime eventTime)
        {
            Log.d(TAG, "onSeekProcessed");
            // Reported with a fixed interval of 10 ms.
            MonitorAgent.getInstance().playbackSeekWithStreamHandle(streamHandle, eventTime.currentPlaybackPositionMs, 10L);
        }

        /**
         * Like the other log-only callbacks, this posts the log line, so it appears in order with
         * the handler work already queued.
         */
        @Override
        public void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData mediaLoadData) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> Log.d(TAG, "onDownstreamFormatChanged"));
        }

        @Override
        public void onAudioAttributesChanged(EventTime eventTime, AudioAttributes audioAttributes) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> Log.d(TAG, "onAudioAttributesChanged"));
        }

        @Override
        public void onAudioSessionId(EventTime eventTime, int audioSessionId) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> Log.d(TAG, "onAudioSessionId"));
        }

        /**
         * The buffer and timing arguments are dropped; only the fact of the underrun reaches the
         * handler.
         */
        @Override
        public void onAudioUnderrun(EventTime eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> handleAudioUnderrun());
        }

        @Override
        public void onBandwidthEstimate(EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> Log.d(TAG, "onBandwidthEstimate"));
        }

        @Override
        public void onDecoderDisabled(EventTime eventTime, int trackType, DecoderCounters decoderCounters) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> handleDecoderDisabled(trackType));
        }

        @Override
        public void onDecoderEnabled(EventTime eventTime, int trackType, DecoderCounters decoderCounters) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> handleDecoderEnabled(trackType));
        }

        @Override
        public void onDecoderInitialized(EventTime eventTime, int trackType, String decoderName, long initializationDurationMs) {
            // eventTime is captured by the lambda, so the report uses the realtime of the event,
            // not the time the handler ran.
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> handleDecoderInitialized(trackType, eventTime));
        }

        @Override
        public void onDecoderInputFormatChanged(EventTime eventTime, int trackType, Format format) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> handleDecoderInputFormatChanged(trackType, format));
        }

        @Override
        public void onDrmKeysLoaded(EventTime eventTime) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> Log.d(TAG, "onDrmKeysLoaded"));
        }

        @Override
        public void onDrmKeysRemoved(EventTime eventTime) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> Log.d(TAG, "onDrmKeysRemoved"));
        }

        @Override
        public void onDrmKeysRestored(EventTime eventTime) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> Log.d(TAG, "onDrmKeysRestored"));
        }

        @Override
        public void onDrmSessionAcquired(EventTime eventTime) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> Log.d(TAG, "onDrmSessionAcquired"));
        }

        @Override
        public void onDrmSessionManagerError(EventTime eventTime, Exception e) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> handleDrmSessionManagerError());
        }

        @Override
        public void onDrmSessionReleased(EventTime eventTime) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> Log.d(TAG, "onDrmSessionReleased"));
        }

        @Override
        public void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> handleDroppedVideoFrames());
        }

        @Override
        public void onLoadCanceled(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> handleLoadCanceled());
        }

        @Override
        public void onLoadCompleted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> handleLoadCompleted(mediaLoadData, loadEventInfo));
        }

        @Override
        public void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> handleLoadError(error, wasCanceled));
        }

        @Override
        public void onLoadStarted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            // The long duration and position are narrowed to int, and Java narrowing keeps only
            // the low 32 bits of values beyond the int range.
            int snapshotDurationMs = (int) player.getDuration();
            int snapshotBufferedPercent = player.getBufferedPercentage();
            int snapshotPositionMs = (int) player.getCurrentPosition();
            // The snapshot fields are written first in the same task, so they are set before any
            // session that handleLoadStarted opens.
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> {
                durationMs = snapshotDurationMs;
                bufferedPercent = snapshotBufferedPercent;
                positionMs = snapshotPositionMs;
                handleLoadStarted(loadEventInfo, mediaLoadData);
            });
        }

        @Override
        public void onLoadingChanged(EventTime eventTime, boolean isLoading) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> Log.d(TAG, "onLoadingChanged"));
        }

        @Override
        public void onMediaPeriodCreated(EventTime eventTime) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> Log.d(TAG, "onMediaPeriodCreated"));
        }

        @Override
        public void onMediaPeriodReleased(EventTime eventTime) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> handleMediaPeriodReleased(eventTime));
        }

        @Override
        public void onMetadata(EventTime eventTime, Metadata metadata) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> Log.d(TAG, "onMetadata"));
        }

        @Override
        public void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> Log.d(TAG, "onPlaybackParametersChanged"));
        }

        @Override
        public void onPlayerError(EventTime eventTime, ExoPlaybackException error) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> handlePlayerError(error));
        }

        @Override
        public void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int playbackState) {
            // eventTime travels with the task so the stopped report carries the event's realtime.
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> handlePlayerStateChanged(playWhenReady, playbackState, eventTime));
        }

        @Override
        public void onPositionDiscontinuity(EventTime eventTime, int reason) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> Log.d(TAG, "onPositionDiscontinuity"));
        }

        @Override
        public void onReadingStarted(EventTime eventTime) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> Log.d(TAG, "onReadingStarted"));
        }

        @Override
        public void onRenderedFirstFrame(EventTime eventTime, Surface surface) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> Log.d(TAG, "onRenderedFirstFrame"));
        }

        @Override
        public void onRepeatModeChanged(EventTime eventTime, int repeatMode) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> Log.d(TAG, "onRepeatModeChanged"));
        }

        @Override
        public void onSeekProcessed(EventTime eventTime) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> handleSeekProcessed(eventTime));
        }

        @Override
        public void onSeekStarted(EventTime eventTime) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> Log.d(TAG, "onSeekStarted"));
        }

        @Override
        public void onShuffleModeChanged(EventTime eventTime, boolean shuffleModeEnabled) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> Log.d(TAG, "onShuffleModeChanged"));
        }

        @Override
        public void onSurfaceSizeChanged(EventTime eventTime, int width, int height) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> handleSurfaceSizeChanged(width, height));
        }

        @Override
        public void onTimelineChanged(EventTime eventTime, int reason) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> Log.d(TAG, "onTimelineChanged"));
        }

        @Override
        public void onTracksChanged(EventTime eventTime, TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> handleTracksChanged(trackSelectionArray));
        }

        @Override
        public void onUpstreamDiscarded(EventTime eventTime, MediaLoadData mediaLoadData) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> Log.d(TAG, "onUpstreamDiscarded"));
        }

        @Override
        public void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> Log.d(TAG, "onVideoSizeChanged"));
        }

        @Override
        public void onVolumeChanged(EventTime eventTime, float volume) {
            MonitorAnalytics.getHandler(MonitorAnalytics.this).post(() -> Log.d(TAG, "onVolumeChanged"));
        }
    }

    /**
     * Passed to MonitorAgent.init and used for the app version at login.
     */
    private Application application = null;

    /**
     * Only stores the application; nothing is registered or started until start.
     */
    public MonitorAnalytics(Application application) {
        this.application = application;
    }

    // reporting properties
    public int streamHandle = -1;
    /**
     * Passed as the last argument of most agent calls; the underrun, load error and seek reports
     * pass fixed values instead. streamHandle above stays -1 until the first session asks the
     * agent for a handle.
     */
    public long reportIntervalMs = 10;

    // load members
    public LoadEventInfo lastLoadInfo = null;
    /**
     * Both are set on every load start; lastLoadInfo supplies the URI for reportPlaybackStart.
     */
    public MediaLoadData lastLoadData = null;

    // playback members
    private AnalyticsCollector analyticsCollector;
    /**
     * Set by decoder-enabled events and cleared at session end; read to pick AUDIO, VIDEO or
     * AUDIO_VIDEO.
     */
    public boolean audioActive = false;
    public boolean videoActive = false;
    public int surfaceWidth = 0;
    public int surfaceHeight = 0;
    public String language = "";
    /**
     * Assigned in start and read only in onLoadStarted to take the snapshot.
     */
    public Player player = null;

    // playback progress members
    public int playbackState = Player.STATE_IDLE;
    /**
     * Created by login on the handler thread, so it stays null until that queued task has run;
     * logout cancels it.
     */
    public Timer progressTimer = null;
    /**
     * These hold the snapshot from the last load start, not live values, and the progress task
     * reports them.
     */
    public int durationMs = 0;
    public int bufferedPercent = 0;
    public int positionMs = 0;
    /**
     * One flag shared by audio and video loads.
     */
    public boolean loadActive = false;
    /**
     * Slot 0 is audio and slot 1 is video, indexed by trackType - 1. bitrates hold the declared
     * format bitrate, and estimatedBitrates hold the measured one in bits per second.
     */
    public int[] bitrates = new int[NumMediaTypes];
    public int[] estimatedBitrates = new int[NumMediaTypes];
    /**
     * Overwritten by each progress run with a value from 190 to 194.
     */
    public int reportWidth = 0;
    public int reportHeight = 0;

    // for calculating estimated bandwidth
    public long[] loadStartTimesMs = new long[NumMediaTypes];
    public long[] bytesLoaded = new long[NumMediaTypes];
    public long[] loadDurationsMs = new long[NumMediaTypes];

    /**
     * Length of the per-track arrays. It is a static constant, so it is set before the instance
     * arrays above are built.
     */
    private static final int NumMediaTypes = 2;

    /**
     * Builds the collector with the player and the default clock and adds the listener. It then
     * starts the handler thread and queues login on it, so login runs before any event posted
     * afterwards. Always returns true.
     */
    public boolean start(Player player, String configId, String subscriberId)
    {
        analyticsCollector = new AnalyticsCollector.Factory().createAnalyticsCollector(player, Clock.DEFAULT);
        analyticsCollector.addListener(new PlayerEventListener());

        handlerThread = new HandlerThread(TAG);
        handlerThread.start();

        handler = new Handler(handlerThread.getLooper());
        handler.post(() -> login(configId, subscriberId));

        sessionActive = false;
        this.player = player;

        return true;
    }

    public static Handler getHandler(MonitorAnalytics monitorAnalytics) {
        return monitorAnalytics.handler;
    }

    /**
     * quitSafely still runs messages already queued, so the logout posted just before it runs
     * before the looper ends. A Handler drops anything posted after that.
     */
    public boolean stop()
    {
        handler.post(() -> logout());
        handlerThread.quitSafely();
        return true;
    }

    /**
     * Initializes the agent, then logs in with fixed attributes plus the caller's configId as the
     * monitor URL and its subscriberId. Finally it starts the progress timer, which first runs
     * after 5000 ms and then every 5000 ms.
     */
    private void login(String configId, String subscriberId){
        MonitorAgent.getInstance().init(application);

        Map<Monitor.LoginAttribute, Object> attributeMap = new HashMap<Monitor.LoginAttribute , Object>();
        attributeMap.put(Monitor.LoginAttribute.APP_ID, "ExoPlayer");
        attributeMap.put(Monitor.LoginAttribute.APP_VERSION, MonitorUtils.getAppVersionName(application));
        attributeMap.put(Monitor.LoginAttribute.GD_OPERATOR_CODE, "12345");
        attributeMap.put(Monitor.LoginAttribute.MIRIMON_URL, configId);
        attributeMap.put(Monitor.LoginAttribute.SUBSCRIBER_ID, subscriberId);
        attributeMap.put(Monitor.LoginAttribute.USER_ID, "Exo-Player pre-pack test");
        attributeMap.put(Monitor.LoginAttribute.GDPR_CONSENT, "yes");
        attributeMap.put(Monitor.LoginAttribute.USER_TYPE, "standard");
        // The agent supplies the device id, so init above must come first.
        attributeMap.put(Monitor.LoginAttribute.DEVICE_ID, MonitorAgent.getInstance().getGeneratedUid());
        MonitorAgent.getInstance().login(attributeMap);

        progressTimer = new Timer();
        progressTimer.schedule(new ProgressTask(), 5000, 5000);
    }

    /**
     * Logs out, then stops the timer. cancel lets a running task finish but schedules no more, and
     * purge drops the cancelled tasks from the queue.
     */
    private void logout(){
        MonitorAgent.getInstance().logout();

        if(progressTimer != null) {
            progressTimer.cancel();
            progressTimer.purge();
        }
    }

    /**
     * Opens a session. It builds the request from the load's URI, sets sessionActive, takes a new
     * stream handle for the chosen stream function, and sends the playback request with that
     * handle.
     */
    private void reportPlaybackStart(LoadEventInfo loadEventInfo)
    {
        String locator = "";
        String configId = "";

        Monitor.IdentifiedType type = Monitor.IdentifiedType.REFERENCE;
        Monitor.DeliveryType deliveryType = Monitor.DeliveryType.STREAM;
        Monitor.StreamFunction streamFunction = Monitor.StreamFunction.PLAYBACK_ONLY;
        Monitor.MediaType mediaType = Monitor.MediaType.BROADCAST_CHANNEL;
        Monitor.StartCause cause =  Monitor.StartCause.APP_USER_INPUT;
        Monitor.StreamType streamType = Monitor.StreamType.AUDIO_VIDEO;

        Map<String, String> desExtension = new HashMap<String, String>();
        Map<Monitor.GenericAttributeKey, String> attributeMap = new HashMap<Monitor.GenericAttributeKey, String>();
        attributeMap.put(Monitor.GenericAttributeKey.KEY_0, "GENERIC_ATTRIBUTE_1");

        Uri uri = null;

        if (loadEventInfo != null && loadEventInfo.dataSpec != null) {
            uri = loadEventInfo.dataSpec.uri;
            // An HTTP method string upgrades the request to URL type with DOWNLOAD_AND_PLAYBACK;
            // otherwise it stays REFERENCE with PLAYBACK_ONLY.
            if (!loadEventInfo.dataSpec.getHttpMethodString().isEmpty()) {
                type = Monitor.IdentifiedType.URL;
                streamFunction = Monitor.StreamFunction.DOWNLOAD_AND_PLAYBACK;
            }
        }

        if (uri != null) {
            locator = loadEventInfo.dataSpec.uri.toString();
            configId = loadEventInfo.dataSpec.uri != null ? loadEventInfo.dataSpec.uri.toString() : "";
            // A URI with a scheme gets DOWNLOAD and one without gets FILE; with no URI the
            // delivery type stays STREAM.
            if (uri.getScheme() != null) {
                deliveryType = Monitor.DeliveryType.DOWNLOAD;
            } else if (uri.getScheme() == null || "file".equalsIgnoreCase(uri.getScheme()) || "android.resource".equalsIgnoreCase(uri.getScheme())) {
                deliveryType = Monitor.DeliveryType.FILE;
            }
        }

        // With both decoder flags off, as before any decoder is enabled, the stream type stays
        // AUDIO_VIDEO.
        if (!(audioActive && videoActive))
        {
            if (audioActive)
            {
                streamType = Monitor.StreamType.AUDIO;
            }
            else if (videoActive)
            {
                streamType = Monitor.StreamType.VIDEO;
            }
        }

        sessionActive = true;

        // Replaces any earlier handle; the ended and release handlers free the old one before
        // clearing the session.
        streamHandle = MonitorAgent.getInstance().getStreamHandle(streamFunction);

        MonitorAgent.getInstance().playbackRequestWithStreamHandle(type, locator, streamHandle, deliveryType, mediaType, streamType, cause, configId, "", attributeMap, desExtension, reportIntervalMs);
    }

    /**
     * Checks run in order and the first match wins, with cancellation beating any exception type.
     * InvalidResponseCodeException is tested before HttpDataSourceException because it is a
     * subclass and would otherwise fall into the connection check. A response code of 0 or less
     * stays OTHER. An open-type failure whose message contains the connect text gives
     * NO_CONNECTION. Any other exception, including null, gives OTHER.
     */
    public static Monitor.LoadErrorType toLoadErrorType(IOException e, boolean wasCanceled) {

        Monitor.LoadErrorType type = Monitor.LoadErrorType.OTHER;

        if (wasCanceled)
        {
            type = Monitor.LoadErrorType.USER_ABORT;
        }
        else if (e instanceof HttpDataSource.InvalidResponseCodeException)
        {
            HttpDataSource.InvalidResponseCodeException httpServerException = (HttpDataSource.InvalidResponseCodeException) e;
            if (httpServerException.responseCode > 0)
            {
                type = Monitor.LoadErrorType.SERVER_RESPONSE;
            }
            Log.d(TAG, httpServerException.getMessage());
        }
        else if (e instanceof HttpDataSource.HttpDataSourceException)
        {
            HttpDataSource.HttpDataSourceException httpSourceException = (HttpDataSource.HttpDataSourceException) e;
            Log.d(TAG, httpSourceException.getMessage());
            if (httpSourceException.type == HttpDataSource.HttpDataSourceException.TYPE_OPEN &&
                    httpSourceException.getMessage().contains("Unable to connect to"))
            {
                type = Monitor.LoadErrorType.NO_CONNECTION;
            }
        }

        return type;
    }

    /**
     * Only source errors qualify. The method walks the cause chain from the source exception until
     * it finds BehindLiveWindowException or runs out. For example, a source exception wrapping an
     * IOException that wraps one returns true at the second step.
     */
    public static boolean isBehindLiveWindowError(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    /**
     * Runs on the Timer thread every five seconds once login has scheduled it, reading fields the
     * handler thread writes. It sends one progress report per run when a session is open and the
     * player state allows.
     */
    public final class ProgressTask extends TimerTask {

        @Override
        public void run() {
            if (isReportable()) {
                int bufferPc = bufferedPercent;
                // Position as a percent of duration, or 0 when duration is not positive; 150,000
                // ms of 600,000 gives 25.
                int bufferAheadPc = isReportable() ? ((durationMs > 0) ? (100 * positionMs / durationMs) : 0) : 0;
                // Buffered percent minus played percent, floored at 0; 40 buffered and 25 played
                // leaves 15.
                int bufferPcToReport = (bufferPc - bufferAheadPc > 0) ? (bufferPc - bufferAheadPc) : 0;

                int bufferDuration = 0;

                if(bufferPcToReport > 0) {
                    // Seconds of buffer ahead, and dividing by 1000 first truncates. For example,
                    // 600,000 ms at 15 percent gives 600 * 15 / 100 = 90.
                    bufferDuration  = durationMs / 1000 * bufferPcToReport / 100;
                }

                Random r = new Random();

                reportWidth = 190+r.nextInt(5);
                reportHeight = 190+r.nextInt(5);

                Monitor.StreamType type = Monitor.StreamType.AUDIO_VIDEO;

                if (!(audioActive && videoActive))
                {
                    if (audioActive)
                    {
                        type = Monitor.StreamType.AUDIO;
                    }
                    else if (videoActive)
                    {
                        type = Monitor.StreamType.VIDEO;
                    }
                }

                boolean playbackRunning = (playbackState == Player.STATE_READY);

                // Audio figures (slot 0) come before video figures (slot 1) in the argument list.
                MonitorAgent.getInstance().playbackProgressWithStreamHandle(streamHandle, positionMs, bufferDuration, playbackRunning, bitrates[0], estimatedBitrates[0], bitrates[1], estimatedBitrates[1], type, reportWidth, reportHeight, reportIntervalMs);
            }
        }

        /**
         * Requires an open session and a state other than IDLE, ENDED and BUFFERING; of the
         * player's four states, that leaves only STATE_READY.
         */
        private boolean isReportable() {
            return sessionActive && playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED && playbackState != Player.STATE_BUFFERING;
        }
    }

    /**
     * Returns the collector created in start, or null before start runs.
     */
    public AnalyticsCollector getAnalyticsCollector() {
        return analyticsCollector;
    }

    /**
     * Started in start under the name in TAG and quit in stop; handler posts to its looper.
     */
    public HandlerThread handlerThread;
}
