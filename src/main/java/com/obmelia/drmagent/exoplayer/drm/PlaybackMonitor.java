/*
 * Connects an ExoPlayer instance to a monitoring agent so that each stream's playback and load
 * events become agent reports tied to one stream handle. startMonitoring registers an analytics
 * listener, initializes and logs in the agent, and starts a timer that runs ProgressReporter every
 * 5 s. The first onLoadStarted of a stream calls reportPlaybackStart, which obtains the handle
 * that every later report uses; end of asset or a media period release reports the stop, frees the
 * handle and resets the per-stream counters. The listener callbacks write the public fields below,
 * and the timer thread reads them to build progress reports.
 */
package com.obmelia.drmagent.exoplayer.drm;

import android.app.Application;
import android.net.Uri;
import android.view.Surface;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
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
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Per-stream state lives in instance fields that listener callbacks write and that the
 * ProgressReporter reads on the Timer's own thread.
 */
public class PlaybackMonitor {

    /**
     * Used as the tag for every log line in this file, reached from the inner classes through
     * getTag().
     */
    private static final String TAG = "e";

    /**
     * Whether a playback request has been reported for the current stream
     */
    private boolean streamStarted = false;

    /**
     * Needed by startMonitoring both for agent initialization and for the app version lookup, so
     * it must be set before monitoring starts.
     */
    private Application application = null;

    public PlaybackMonitor(Application app) {
        this.application =app;
    }

    /**
     * Static accessor that the inner listener uses for its log calls.
     */
    public static String getTag() {
        return TAG;
    }

    /**
     * Checks is stream started for external classes
     * @param tokenExchanger - PlaybackMonitor object for which state is checked
     * @return is stream started
     */
    public static boolean isStreamStarted(PlaybackMonitor tokenExchanger) {
       // Reads the private flag directly; passing null throws NullPointerException.
       return tokenExchanger.streamStarted;
    }

    /*** Monitoring data ***/
    public int streamHandle = -1;
    /**
     * Passed as the last argument to most agent calls, but the seek, underrun and load-error
     * reports pass the literal 10L, so changing this field does not affect those calls.
     */
    public long reportFrequency = 10L;
    /**
     * Overwritten on every load start; the current value is handed to reportPlaybackStart when a
     * new stream begins.
     */
    public MediaSourceEventListener.LoadEventInfo lastLoadInfo = null;
    public MediaSourceEventListener.MediaLoadData lastMediaLoadData = null;
    /**
     * Set by onDecoderEnabled and cleared only on STATE_ENDED or media period release; together
     * they choose the StreamType sent in reports, and AUDIO_VIDEO is the fallback when both are
     * false.
     */
    public boolean audioEnabled = false;
    public boolean videoEnabled = false;
    /**
     * Updated from onSurfaceSizeChanged and sent in the video-start report, so a decoder
     * initialized before the first size callback reports 0 x 0.
     */
    public int surfaceWidth = 0;
    public int surfaceHeight = 0;
    /**
     * Refreshed on every track change; sent with the audio-start report.
     */
    public String audioLanguage = "";
    /**
     * Assigned at the end of startMonitoring; onLoadStarted calls methods on it to take position
     * and buffer snapshots.
     */
    public Player player = null;
    /**
     * Latest state from onPlayerStateChanged; ProgressReporter uses it to decide whether to
     * report.
     */
    public int playerState = Player.STATE_IDLE;
    /**
     * Holds the Timer whose thread runs ProgressReporter; startMonitoring creates a new one on
     * each call.
     */
    public Timer progressTimer = null;
    /**
     * durationMs, bufferedPercent and positionMs are snapshots taken only in onLoadStarted, so
     * progress reports carry values from the most recent load start rather than the live player
     * position.
     */
    public int durationMs = 0;
    public int bufferedPercent = 0;
    public int positionMs = 0;
    /**
     * Pairs each data-load-starting report with one completion report; while true, further load
     * starts send no new starting report.
     */
    public boolean loadInProgress = false;
    /**
     * Two slots indexed by trackType - 1, so C.TRACK_TYPE_AUDIO (1) uses slot 0 and
     * C.TRACK_TYPE_VIDEO (2) uses slot 1; the same indexing applies to every two-element array
     * below.
     */
    public int bitrates[] = new int[2];
    /**
     * Running throughput estimates in bits per second, written by onLoadCompleted.
     */
    public int estimatedBitrates[] = new int[2];
    /**
     * Refilled with random values from 190 to 194 on each progress tick and sent with the progress
     * report.
     */
    public int probeValueA = 0;
    public int probeValueB = 0;
    /**
     * Wall-clock time of the latest load start or completion per track; onLoadCompleted measures
     * elapsed time from it.
     */
    public long lastLoadTimeMs[] = new long[2];
    /**
     * Bytes accumulated since the last reset, divided by loadDurationSec to get the average rate.
     */
    public long bytesLoaded[] = new long[2];
    /**
     * Seconds of load time accumulated since the last reset; reset together with the two arrays
     * above.
     */
    public double loadDurationSec[] = new double[2];

    /**
     * Starts playback monitoring
     *
     * @param player        - player object to be monitored
     * @param mirilURL      - url of the monitoring service
     * @param subscriberId  - the unique subscriber details
     * @return is monitoring started successfully
     */
    public final boolean startMonitoring(Player player, String mirilURL, String subscriberId) {

        // SimpleExoPlayer accepts analytics listeners directly; any other Player needs an
        // AnalyticsCollector registered as a player listener, which then forwards events to the
        // analytics listener. Each call adds a new listener without removing earlier ones.
        if (player instanceof SimpleExoPlayer) {
            ((SimpleExoPlayer) player).addAnalyticsListener(new AnalyticsEventListener());
        } else {
            // The collector takes event timestamps from Clock.DEFAULT.
            AnalyticsCollector analyticsCollector = new AnalyticsCollector.Factory().createAnalyticsCollector(player, Clock.DEFAULT);
            player.addListener(analyticsCollector);
            analyticsCollector.addListener(new AnalyticsEventListener());
        }

        // The agent is initialized before getGeneratedUid and login are called, because both rely
        // on the initialized instance.
        MonitorAgent.getInstance().init(application);
        // Combines fixed literal values with the URL and subscriber ID passed in by the caller;
        // the map is handed to login as a whole.
        HashMap<Monitor.LoginAttribute, Object> loginAttributes = new HashMap<Monitor.LoginAttribute, Object>();
        loginAttributes.put(Monitor.LoginAttribute.APP_ID, "ExoPlayer");
        loginAttributes.put(Monitor.LoginAttribute.APP_VERSION, MonitorUtils.getAppVersionName(application));
        loginAttributes.put(Monitor.LoginAttribute.GD_OPERATOR_CODE, "12345");
        loginAttributes.put(Monitor.LoginAttribute.MIRIMON_URL, mirilURL);
        loginAttributes.put(Monitor.LoginAttribute.SUBSCRIBER_ID, subscriberId);
        loginAttributes.put(Monitor.LoginAttribute.USER_ID, "Exo-Player pre-pack test");
        loginAttributes.put(Monitor.LoginAttribute.GDPR_CONSENT, "yes");
        loginAttributes.put(Monitor.LoginAttribute.USER_TYPE, "standard");

        //Fill out DEVICE_ID with uid generated by agent
        loginAttributes.put(Monitor.LoginAttribute.DEVICE_ID, MonitorAgent.getInstance().getGeneratedUid());
        MonitorAgent.getInstance().login(loginAttributes);

        // The timer is created before streamStarted is cleared and the player is stored; the first
        // tick comes 5 s later.
        progressTimer = new Timer();
        // The first progress report comes after 5 s and then every 5 s, until the helper's
        // disableAnalytics, or its next enableAnalytics, cancels the timer.
        progressTimer.schedule(new PlaybackMonitor.ProgressReporter(), 5000, 5000);
        // Cleared so that the next onLoadStarted sends a fresh playback request and obtains a new
        // handle.
        streamStarted = false;

        // The player is stored last, and the method returns true whatever the agent calls did.
        this.player = player;
        return true;
    }

    /**
     * checks for live stream error
     *
     * @param error -the error to be checked
     * @return is the error live window error
     */
    public static boolean isBehindLiveWindow(ExoPlaybackException error) {
        // Only source errors can carry a BehindLiveWindowException, and ExoPlayer's
        // getSourceException is valid only for that type, so other types return early.
        if (error.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = error.getSourceException();
        // Walks the cause chain until it reaches null; for example, an IOException whose cause is
        // a BehindLiveWindowException yields true on the second step.
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    /**
     * Sets the flag first so that later load starts in the same stream do not repeat the request;
     * the defaults below are used when no load info is available.
     */
    public static void reportPlaybackStart(PlaybackMonitor tokenExchanger, MediaSourceEventListener.LoadEventInfo mediaLoadInfo) {
        tokenExchanger.streamStarted = true;
        // External parameter
        Monitor.StartCause startCause = Monitor.StartCause.APP_USER_INPUT;
        Monitor.DeliveryType deliveryType = Monitor.DeliveryType.STREAM;
        Monitor.IdentifiedType identifiedBy = Monitor.IdentifiedType.REFERENCE;
        Monitor.StreamFunction function = Monitor.StreamFunction.PLAYBACK_ONLY;
        Monitor.MediaType mediaType = Monitor.MediaType.BROADCAST_CHANNEL;
        String uri = "";
        Uri url = null;
        String identifierValue = "";

            /*
            Generic attribute
             */
        HashMap<String, String> genericAttributes = new HashMap<>();
            /*
            Generic attribute defined by agent
             */
        HashMap<Monitor.GenericAttributeKey, String> genericAttributesSubscribed = new HashMap<>();

        //An example
        genericAttributesSubscribed.put(Monitor.GenericAttributeKey.KEY_0, "GENERIC_ATTRIBUTE_1");

        // A URI and a non-empty HTTP method switch identification to URL and the function to
        // download-and-playback; for example, a DataSpec with method GET does this.
        if (mediaLoadInfo != null && mediaLoadInfo.dataSpec != null) {
            url = mediaLoadInfo.dataSpec.uri;
            if (!mediaLoadInfo.dataSpec.getHttpMethodString().isEmpty()) {
                identifiedBy = Monitor.IdentifiedType.URL;
                function = Monitor.StreamFunction.DOWNLOAD_AND_PLAYBACK;
            }
        }

        // A non-null url means mediaLoadInfo and its dataSpec were non-null, so the dereferences
        // below are reached only in that case.
        if (url != null) {
            identifierValue = mediaLoadInfo.dataSpec.uri.toString();
            uri = mediaLoadInfo.dataSpec.uri.toString();

            // Any scheme first selects DOWNLOAD, so for example https and content URIs stay
            // DOWNLOAD.
            if (url.getScheme() != null) { //http,https,ftp
                deliveryType = Monitor.DeliveryType.DOWNLOAD;
            }

            // Local files and resources, or no scheme at all
            if (url.getScheme() == null || "file".equalsIgnoreCase(url.getScheme()) || "android.resource".equalsIgnoreCase(url.getScheme())) {
                deliveryType = Monitor.DeliveryType.FILE;
            }
        }

        // External streamType parameter
        Monitor.StreamType type = Monitor.StreamType.AUDIO_VIDEO;
        // Decoders are often not yet enabled at the first load start, so both flags are then false
        // and the AUDIO_VIDEO default is kept.
        if (tokenExchanger.audioEnabled && tokenExchanger.videoEnabled) {
            type = Monitor.StreamType.AUDIO_VIDEO;
        } else if (tokenExchanger.audioEnabled) {
            type = Monitor.StreamType.AUDIO;
        } else if (tokenExchanger.videoEnabled) {
            type = Monitor.StreamType.VIDEO;
        }

        // Streaming handle required for one streaming
        tokenExchanger.streamHandle = MonitorAgent.getInstance().getStreamHandle(function);

        // Uses the handle obtained just above; every later report in this stream goes through the
        // same field until it is freed on stop.
        MonitorAgent.getInstance().playbackRequestWithStreamHandle(identifiedBy, identifierValue, tokenExchanger.streamHandle, deliveryType, mediaType, type, startCause, uri, "", genericAttributesSubscribed, genericAttributes, tokenExchanger.reportFrequency);
    }

    /**
     * Maps a load failure to an agent category, with OTHER as the fallback for anything unmatched.
     */
    public static Monitor.LoadErrorType toLoadErrorType(IOException e, boolean isCanceled) {
        Monitor.LoadErrorType retLoadErrorType = Monitor.LoadErrorType.OTHER;

        // Cancellation takes precedence, so a canceled load is USER_ABORT whatever exception came
        // with it.
        if (isCanceled) {
            retLoadErrorType = Monitor.LoadErrorType.USER_ABORT;
        } else {

            // InvalidResponseCodeException is a subclass of HttpDataSourceException, so it must be
            // tested first; otherwise the branch below would catch it. A positive response code,
            // for example 404, gives SERVER_RESPONSE.
            if (e instanceof HttpDataSource.InvalidResponseCodeException) {
                HttpDataSource.InvalidResponseCodeException error = (HttpDataSource.InvalidResponseCodeException) e;

                if (error.responseCode > 0) {
                    retLoadErrorType = Monitor.LoadErrorType.SERVER_RESPONSE;
                }

                Log.d(TAG, error.getMessage());

            } else if (e instanceof HttpDataSource.HttpDataSourceException) {
                /*
                User specific code for other errors
                */
                // No Connection if possible, some response code have to be checked
                HttpDataSource.HttpDataSourceException error = (HttpDataSource.HttpDataSourceException) e;
                Log.d(TAG, error.getMessage());

                // Only a failure while opening the connection whose message contains "Unable to
                // connect to" becomes NO_CONNECTION; read and close failures stay OTHER.
                if (error.type == HttpDataSource.HttpDataSourceException.TYPE_OPEN) {

                    if (error.getMessage().contains("Unable to connect to")) {
                        retLoadErrorType = Monitor.LoadErrorType.NO_CONNECTION;
                    }
                }

            }
        }

        return retLoadErrorType;
    }

    /**
     * Being an inner class, it reads and writes the outer monitor's fields directly. Many
     * callbacks only log; the rest update shared state or send agent reports.
     */
    public final class AnalyticsEventListener implements AnalyticsListener {
        @Override
        public final void onDrmSessionAcquired(EventTime eventTime) {
            Log.d(getTag(), "onDrmSessionAcquired");
        }

        @Override
        public final void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData mediaLoadData) {
            Log.d(getTag(), "onDownstreamFormatChanged");
        }

        @Override
        public final void onDrmKeysRestored(EventTime eventTime) {
            Log.d(getTag(), "onDrmKeysRestored");
        }

        @Override
        public final void onMediaPeriodCreated(EventTime eventTime) {
            Log.d(getTag(), "onMediaPeriodCreated");
        }

        @Override
        public final void onLoadingChanged(EventTime eventTime, boolean isLoading) {
            Log.d(getTag(), "onLoadingChanged");
        }

        @Override
        public final void onReadingStarted(EventTime eventTime) {
            Log.d(getTag(), "onReadingStarted");
        }

        @Override
        public final void onBandwidthEstimate(EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
            Log.d(getTag(), "onBandwidthEstimate");
        }

        @Override
        public final void onSurfaceSizeChanged(EventTime eventTime, int width, int height) {
            Log.d(getTag(), "onSurfaceSizeChanged");

            // Stored for the video-start report in onDecoderInitialized rather than reported here.
            surfaceWidth = width;
            surfaceHeight = height;
        }

        @Override
        public final void onMetadata(EventTime eventTime, Metadata metadata) {
            Log.d(getTag(), "onMetadata");
        }

        @Override
        public final void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            Log.d(getTag(), "onVideoSizeChanged");
        }

        @Override
        public final void onSeekProcessed(EventTime eventTime) {
            Log.d(getTag(), "onSeekProcessed");
            // Reports the event's playback position in milliseconds, with a fixed 10L frequency
            // argument.
            MonitorAgent.getInstance().playbackSeekWithStreamHandle(streamHandle, eventTime.currentPlaybackPositionMs, 10L);
        }

        @Override
        public final void onAudioUnderrun(EventTime eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
            Log.d(getTag(), "onAudioUnderrun");
            /**
             * Buffer starvation occurrence
             *
             Reports when the system requests audio data by AudioTrack.read() and the buffer is
             empty. Data starvation is a common cause for user-perceived glitching.
             */
            MonitorAgent.getInstance().dataLoadErrorWithStreamHandle(streamHandle, Monitor.LoadErrorType.DATA_UNDERRUN, 0L, 10L);
        }

        @Override
        public final void onDecoderDisabled(EventTime eventTime, int trackType, DecoderCounters decoderCounters) {
            Log.d(getTag(), "onDecoderDisabled");

            // Only logs; the enabled flags are not cleared here but on stream end or release.
            if (trackType == C.TRACK_TYPE_AUDIO) {

                Log.d(getTag(), "onDecoderDisabled Audio");
            } else if (trackType == C.TRACK_TYPE_VIDEO) {
                Log.d(getTag(), "onDecoderDisabled Video");
            }
        }

        @Override
        public final void onAudioSessionId(EventTime eventTime, int audioSessionId) {
            Log.d(getTag(), "onAudioSessionId");
        }

        @Override
        public final void onDrmSessionReleased(EventTime eventTime) {
            Log.d(getTag(), "onDrmSessionReleased");
        }

        @Override
        public final void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters) {
            Log.d(getTag(), "onPlaybackParametersChanged");
        }

        @Override
        public final void onDecoderEnabled(EventTime eventTime, int trackType, DecoderCounters decoderCounters) {
            // Flags are only ever set here; a track type other than audio or video changes
            // nothing.
            if (trackType == C.TRACK_TYPE_AUDIO) {
                Log.d(getTag(), "onDecoderEnabled Audio");
                audioEnabled = true;
            } else if (trackType == C.TRACK_TYPE_VIDEO) {
                Log.d(getTag(), "onDecoderEnabled Video");
                videoEnabled = true;
            }
        }

        @Override
        public final void onTimelineChanged(EventTime eventTime, int reason) {
            Log.d(getTag(), "onTimelineChanged");
        }

        @Override
        public final void onSeekStarted(EventTime eventTime) {
            Log.d(getTag(), "onSeekStarted");
        }

        @Override
        public final void onPlayerError(EventTime eventTime, ExoPlaybackException error) {
            Log.d(getTag(), "onPlayerError" + error.getCause().getMessage());

            // StreamType is chosen from the enabled flags: both give AUDIO_VIDEO, only one gives
            // that type, and neither keeps the default.
            Monitor.StreamType type = Monitor.StreamType.AUDIO_VIDEO;
            if (audioEnabled && videoEnabled) {
                type = Monitor.StreamType.AUDIO_VIDEO;
            } else if (audioEnabled) {
                type = Monitor.StreamType.AUDIO;
            } else if (videoEnabled) {
                type = Monitor.StreamType.VIDEO;
            }

            // A source error is reported only when it is behind the live window (UNDERFLOW), a
            // renderer error only on decoder initialization failure (FRAME_ERROR), and an
            // unexpected error always as UNKNOWN; any other type is only logged.
            switch (error.type) {

                case ExoPlaybackException.TYPE_SOURCE:
                    Log.e(getTag(), "TYPE_SOURCE: " + error.getSourceException().getMessage());
                    if (isBehindLiveWindow(error)) {
                        MonitorAgent.getInstance().playbackErrorReportWithStreamHandle(streamHandle, 0, type, Monitor.PlaybackErrorType.UNDERFLOW, 1, reportFrequency);
                    }
                    break;
                case ExoPlaybackException.TYPE_RENDERER:
                    Log.e(getTag(), "TYPE_RENDERER: " + error.getRendererException().getMessage());
                    if (error.getRendererException() instanceof MediaCodecRenderer.DecoderInitializationException) {
                        MonitorAgent.getInstance().playbackErrorReportWithStreamHandle(streamHandle, 0, type, Monitor.PlaybackErrorType.FRAME_ERROR, 1, reportFrequency);
                    }
                    break;
                case ExoPlaybackException.TYPE_UNEXPECTED:
                    Log.e(getTag(), "TYPE_UNEXPECTED: " + error.getUnexpectedException().getMessage());
                    MonitorAgent.getInstance().playbackErrorReportWithStreamHandle(streamHandle, 0, type, Monitor.PlaybackErrorType.UNKNOWN, 1, reportFrequency);
                    break;
            }
        }

        @Override
        public final void onMediaPeriodReleased(EventTime eventTime) {
            Log.d(getTag(), "onMediaPeriodReleased");

            // A stop is sent and the handle freed only if a request was reported, and any release
            // counts as TERMINATED_BY_USER; streamHandle keeps its old number after being freed.
            if (streamStarted) {
                Monitor.EndCause cause = Monitor.EndCause.TERMINATED_BY_USER;
                MonitorAgent.getInstance().playbackStoppedWithStreamHandle(streamHandle, eventTime.realtimeMs, cause, reportFrequency);
                MonitorAgent.getInstance().freeStreamHandle(streamHandle);
            }
            // The reset clears the enabled flags and load counters so the next stream's average
            // starts fresh; bitrates, estimatedBitrates and loadInProgress are kept.
            streamStarted = false;
            audioEnabled = false;
            videoEnabled = false;
            lastLoadTimeMs[0] = 0;
            lastLoadTimeMs[1] = 0;
            bytesLoaded[0] = 0;
            bytesLoaded[1] = 0;
            loadDurationSec[0] = 0;
            loadDurationSec[1] = 0;
        }

        @Override
        public final void onPositionDiscontinuity(EventTime eventTime, int reason) {
            Log.d(getTag(), "onPositionDiscontinuity");
        }

        @Override
        public final void onShuffleModeChanged(EventTime eventTime, boolean shuffleModeEnabled) {
            Log.d(getTag(), "onShuffleModeChanged");
        }

        @Override
        public final void onRepeatModeChanged(EventTime eventTime, int repeatMode) {
            Log.d(getTag(), "onRepeatModeChanged");
        }

        @Override
        public final void onRenderedFirstFrame(EventTime eventTime, Surface surface) {
            Log.d(getTag(), "onRenderedFirstFrame");
        }

        @Override
        public final void onLoadCanceled(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            Log.d(getTag(), "onLoadCanceled");
            // Clearing the flag lets the next load start send a new starting report; no completion
            // is reported for the canceled load.
            loadInProgress = false;
        }

        @Override
        public final void onDecoderInitialized(EventTime eventTime, int trackType, String decoderName, long initializationDurationMs) {
            // Each decoder initialization sends a start report for its track: audio with the
            // current language, video with the last known surface size.
            if (trackType == C.TRACK_TYPE_AUDIO) {
                Log.d(getTag(), "onDecoderInitialized Audio");
                MonitorAgent.getInstance().playbackStartedAudioWithStreamHandle(streamHandle, eventTime.realtimeMs, audioLanguage, reportFrequency);
            } else if (trackType == C.TRACK_TYPE_VIDEO) {
                Log.d(getTag(), "onDecoderInitialized Video");
                MonitorAgent.getInstance().playbackStartedVideoWithStreamHandle(streamHandle, eventTime.realtimeMs, surfaceWidth, surfaceHeight, reportFrequency);
            }
        }

        @Override
        public final void onDecoderInputFormatChanged(EventTime eventTime, int trackType, Format format) {
            if (trackType == C.TRACK_TYPE_AUDIO) {
                Log.d(getTag(), "onDecoderInputFormatChanged Audio");
            } else if (trackType == C.TRACK_TYPE_VIDEO) {
                Log.d(getTag(), "onDecoderInputFormatChanged Video");
            }
            // format.bitrate can be Format.NO_VALUE (-1), and that value is passed on unchanged to
            // the progress report.
            if (trackType == C.TRACK_TYPE_AUDIO || trackType == C.TRACK_TYPE_VIDEO) {
                bitrates[trackType - 1] = format.bitrate;
            }
        }

        @Override
        public final void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
            Log.d(getTag(), "onDroppedVideoFrames");

            Monitor.StreamType type = Monitor.StreamType.AUDIO_VIDEO;
            if (audioEnabled && videoEnabled) {
                type = Monitor.StreamType.AUDIO_VIDEO;
            } else if (audioEnabled) {
                type = Monitor.StreamType.AUDIO;
            } else if (videoEnabled) {
                type = Monitor.StreamType.VIDEO;
            }

            // Sends one FRAME_LOSS report per callback, whatever the number of dropped frames.
            MonitorAgent.getInstance().playbackErrorReportWithStreamHandle(streamHandle, 0, type, Monitor.PlaybackErrorType.FRAME_LOSS, 1, reportFrequency);
        }

        @Override
        public final void onDrmSessionManagerError(EventTime eventTime, Exception error) {
            Log.d(getTag(), "onDrmSessionManagerError");

            Monitor.StreamType type = Monitor.StreamType.AUDIO_VIDEO;
            if (audioEnabled && videoEnabled) {
                type = Monitor.StreamType.AUDIO_VIDEO;
            } else if (audioEnabled) {
                type = Monitor.StreamType.AUDIO;
            } else if (videoEnabled) {
                type = Monitor.StreamType.VIDEO;
            }

            // Any DRM session manager error is reported as DESCRAMBLER_ERROR.
            MonitorAgent.getInstance().playbackErrorReportWithStreamHandle(streamHandle, 0, type, Monitor.PlaybackErrorType.DESCRAMBLER_ERROR, 1, reportFrequency);
        }

        @Override
        public final void onVolumeChanged(EventTime eventTime, float volume) {
            Log.d(getTag(), "onVolumeChanged");
        }

        @Override
        public final void onUpstreamDiscarded(EventTime eventTime, MediaLoadData mediaLoadData) {
            Log.d(getTag(), "onUpstreamDiscarded");
        }

        @Override
        public final void onDrmKeysRemoved(EventTime eventTime) {
            Log.d(getTag(), "onDrmKeysRemoved");
        }

        @Override
        public final void onAudioAttributesChanged(EventTime eventTime, AudioAttributes audioAttributes) {
            Log.d(getTag(), "onAudioAttributesChanged");
        }

        @Override
        public final void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
            Log.d(getTag(), "onLoadError");
            // For example, wasCanceled true gives USER_ABORT; loadInProgress is left unchanged, so
            // no completion report follows from this error.
            Monitor.LoadErrorType loadErrorType = toLoadErrorType(error, wasCanceled);
            MonitorAgent.getInstance().dataLoadErrorWithStreamHandle(streamHandle, loadErrorType, 0L, 10L);
        }

        @Override
        public final void onDrmKeysLoaded(EventTime eventTime) {
            Log.d(getTag(), "onDrmKeysLoaded");
        }

        @Override
        public final void onLoadStarted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            Log.d(getTag(), "onLoadStarted");

            // The order matters: snapshots and per-track timestamps come first, then
            // reportPlaybackStart obtains the handle that the data-load-starting report below
            // uses.
            lastLoadInfo = loadEventInfo;
            lastMediaLoadData = mediaLoadData;
            durationMs = (int) player.getDuration();
            bufferedPercent = player.getBufferedPercentage();
            positionMs = (int) player.getCurrentPosition();

            if (mediaLoadData != null) {
                if (mediaLoadData.trackType == C.TRACK_TYPE_VIDEO || mediaLoadData.trackType == C.TRACK_TYPE_AUDIO) {
                    // This start timestamp is what onLoadCompleted subtracts from; a missing
                    // trackFormat records a bitrate of 0.
                    lastLoadTimeMs[mediaLoadData.trackType - 1] = System.currentTimeMillis();
                    bitrates[mediaLoadData.trackType - 1] = mediaLoadData.trackFormat == null ? 0 : mediaLoadData.trackFormat.bitrate;
                }
            }

            // Only the first load start after a reset creates a new stream report.
            if (!streamStarted) {
                reportPlaybackStart(PlaybackMonitor.this, lastLoadInfo);
            }

            // Audio and video loads that overlap produce a single starting report until a
            // completion or cancel clears the flag.
            if (!loadInProgress) {

                Monitor.IdentifiedType identifiedBy = Monitor.IdentifiedType.REFERENCE;
                Monitor.MediaType mediaType = Monitor.MediaType.BROADCAST_CHANNEL;
                String uri = "";
                String identifierValue = "";

                        /*
                        Generic attribute
                         */
                HashMap<Monitor.GenericAttributeKey, String> genericAttributesSubscribed = new HashMap<>();

                //An example
                genericAttributesSubscribed.put(Monitor.GenericAttributeKey.KEY_0, "GENERIC_ATTRIBUTE_1");

                        /*
                        Looking for Download condition
                         */
                if (loadEventInfo != null && loadEventInfo.dataSpec != null) {
                    if (loadEventInfo.dataSpec.uri != null) {
                        identifierValue = loadEventInfo.dataSpec.uri.toString();
                        uri = loadEventInfo.dataSpec.uri.toString();
                    }
                    // Uses the same URL rule as reportPlaybackStart, but this report carries no
                    // delivery type or stream function.
                    if (!loadEventInfo.dataSpec.getHttpMethodString().isEmpty()) {
                        identifiedBy = Monitor.IdentifiedType.URL;
                    }
                }

                // Download is started
                MonitorAgent.getInstance().dataLoadStartingWithStreamHandle(identifiedBy, identifierValue, streamHandle, mediaType, uri, genericAttributesSubscribed, reportFrequency);
                loadInProgress = true;
            }
        }

        @Override
        public final void onTracksChanged(EventTime eventTime, TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            Log.d(getTag(), "onTracksChanged");
            // Reads the first format of the selection at renderer index 1; if any step in the
            // chain is null, the language stays empty.
            audioLanguage = "";
            if (trackSelections != null && trackSelections.get(1) != null && trackSelections.get(1).getFormat(0) != null && trackSelections.get(1).getFormat(0).language != null) {
                audioLanguage = trackSelections.get(1).getFormat(0).language;
            }
        }

        @Override
        public final void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int playbackStage) {
            Log.d(getTag(), "onPlayerStateChanged " + playWhenReady + " " + playbackStage);

            // The state is stored before the ended check, so the next timer tick sees STATE_ENDED
            // and skips reporting.
            playerState = playbackStage;
            if (playbackStage == Player.STATE_ENDED) {

                // Sends stop-requested, then stopped with END_OF_ASSET, then frees the handle.
                // Because streamStarted is cleared below, a later media period release sends no
                // second stop.
                if (streamStarted) {
                    MonitorAgent.getInstance().playbackStopRequestedWithStreamHandle(streamHandle, reportFrequency);
                    Monitor.EndCause cause = Monitor.EndCause.END_OF_ASSET;
                    MonitorAgent.getInstance().playbackStoppedWithStreamHandle(streamHandle, eventTime.realtimeMs, cause, reportFrequency);
                    MonitorAgent.getInstance().freeStreamHandle(streamHandle);
                }

                streamStarted = false;
                audioEnabled = false;
                videoEnabled = false;
                lastLoadTimeMs[0] = 0;
                lastLoadTimeMs[1] = 0;
                bytesLoaded[0] = 0;
                bytesLoaded[1] = 0;
                loadDurationSec[0] = 0;
                loadDurationSec[1] = 0;
            }
        }


        @Override
        public final void onLoadCompleted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            Log.d(getTag(), "onLoadCompleted");

            long thisTime = System.currentTimeMillis();

            // Throughput is updated only for audio or video loads that come with both event
            // objects; other loads still reach the completion report below.
            if (mediaLoadData != null && loadEventInfo != null && (mediaLoadData.trackType == C.TRACK_TYPE_VIDEO || mediaLoadData.trackType == C.TRACK_TYPE_AUDIO)) {

                // The load time is kept in fractional seconds, so a 999 ms load counts as 0.999 s.
                float duration = (thisTime - lastLoadTimeMs[mediaLoadData.trackType - 1]) / 1000f;

                // Bytes and seconds accumulate across loads, so each estimate is an average over
                // the whole stream since the last reset.
                bytesLoaded[mediaLoadData.trackType - 1] += loadEventInfo.bytesLoaded;
                loadDurationSec[mediaLoadData.trackType - 1] += duration;
                // This guard avoids a division by zero before any load time has been gathered.
                if (loadDurationSec[mediaLoadData.trackType - 1] > 0) {

                    // Bytes per second times 8 gives bits per second. For example, 1,000,000 bytes
                    // over 0.5 s gives 2,000,000 * 8 = 16,000,000. The estimate is a running
                    // average since the last reset, not a per-load figure.
                    double bitrate = (bytesLoaded[mediaLoadData.trackType - 1] / loadDurationSec[mediaLoadData.trackType - 1]) * 8.0;
                    // The cast truncates toward zero, so 16,000,000.7 becomes 16,000,000.
                    estimatedBitrates[mediaLoadData.trackType - 1] = (int) bitrate;
                }

                // Moving the timestamp to the completion time means a following completion with no
                // new start measures from here.
                lastLoadTimeMs[mediaLoadData.trackType - 1] = thisTime;
            }

            // Sends exactly one completion per open starting report and closes it.
            if (loadInProgress) {
                MonitorAgent.getInstance().dataLoadCompleteWithStreamHandle(streamHandle, reportFrequency);
                loadInProgress = false;
            }
        }
    }

    /**
     * Periodical report update functionality
     * The period for the report is defined in function call
     */
    public final class ProgressReporter extends TimerTask {

        /**
         * Player has four states and three are excluded, so this is true only in STATE_READY after
         * a playback request was sent.
         */
        private boolean isActivelyPlaying() {
            return streamStarted && playerState != Player.STATE_IDLE
                    && playerState != Player.STATE_ENDED
                    && playerState != Player.STATE_BUFFERING;
        }

        @Override
        public final void run() {

            // Runs on the Timer thread; a tick outside active playback sends nothing.
            if (isActivelyPlaying()) {
                int bufferedDurationValue = 0;

                // Subtracts the played percentage from the buffered percentage. For example,
                // durationMs 200,000 and positionMs 50,000 give 25, and bufferedPercent 40 then
                // leaves 15.
                int buffered = bufferedPercent - (isActivelyPlaying() ? durationMs > 0 ? positionMs * 100 / durationMs : 0 : 0);
                if (buffered > 0) {
                    // Dividing durationMs by 1000 first gives whole seconds: 200 * 15 / 100 = 30
                    // seconds ahead of the position.
                    bufferedDurationValue = durationMs / 1000 * buffered / 100;
                }

                // nextInt(5) returns 0 to 4, so each value falls between 190 and 194 inclusive.
                Random rand = new Random();
                probeValueA = 190 + rand.nextInt(5);
                probeValueB = 190 + rand.nextInt(5);

                //external parameter
                Monitor.StreamType type = Monitor.StreamType.AUDIO_VIDEO;
                if (audioEnabled && videoEnabled) {
                    type = Monitor.StreamType.AUDIO_VIDEO;
                } else if (audioEnabled) {
                    type = Monitor.StreamType.AUDIO;
                } else if (videoEnabled) {
                    type = Monitor.StreamType.VIDEO;
                }

                // Given the gate above, this condition matches the state that allowed the tick.
                boolean isPlaying = playerState == Player.STATE_READY;
                // Audio values (slot 0) come before video values (slot 1), each as the format
                // bitrate followed by the measured estimate.
                MonitorAgent.getInstance().playbackProgressWithStreamHandle(streamHandle, positionMs, bufferedDurationValue, isPlaying, bitrates[0], estimatedBitrates[0], bitrates[1], estimatedBitrates[1], type, probeValueA, probeValueB, reportFrequency);
            }
        }
    }
}
