/*
 * Tracks one media playback session for a stream and turns player callbacks into queued monitoring
 * events. A session begins with playbackRequest. Next come the per-track started callbacks, which
 * send the combined start once every expected track has begun. Any mix of progress, pause, resume,
 * seek, rate, language and resolution reports can follow, and playbackStopped ends the session by
 * sending duration and error totals and freeing the stream. The methods share mutable state: the
 * playing, pause and stall flags, timestamps with the monitoring offset removed, the last reported
 * media position and the average-rate collectors. A settle timer on a private handler thread opens
 * a window after starts, seeks, resumes, rate changes and stops, and inside that window stall
 * detection and error forwarding are suppressed.
 */
package com.lannebex.vdc;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;

import com.lannebex.vdc.Monitor.DeliveryType;
import com.lannebex.vdc.Monitor.EndCause;
import com.lannebex.vdc.Monitor.GenericAttributeKey;
import com.lannebex.vdc.Monitor.IdentifiedType;
import com.lannebex.vdc.Monitor.MediaType;
import com.lannebex.vdc.Monitor.PlaybackErrorType;
import com.lannebex.vdc.Monitor.ProfileDataType;
import com.lannebex.vdc.Monitor.ProfilePrivacyType;
import com.lannebex.vdc.Monitor.ProfileSetType;
import com.lannebex.vdc.Monitor.StartCause;
import com.lannebex.vdc.Monitor.Status;
import com.lannebex.vdc.Monitor.StreamType;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Hashtable;
import java.util.Map;

/**
 * Every public method reads and writes the shared fields below, and none is synchronized. The only
 * code that runs off the caller's thread is the settle runnable, which runs on the settle thread.
 */
final class StreamPlayback {
    private static final String TAG = StreamPlayback.class.getSimpleName();
    /**
     * Placeholder written into identifier and mediaUrl by playbackRequest and resetVariables.
     * playbackStopped sets mediaUrl to null instead.
     */
    private static final String UNKNOWN = "UNKNOWN";
    private Context context;
    private Stream stream;

    public StreamPlayback(Context context, Stream stream) {
        this.context = context;
        this.stream = stream;

        // Dedicated thread whose looper only runs settle-timer runnables. resetVariables quits
        // this looper.
        HandlerThread handlerWorkerThread = new HandlerThread("SettleHandlerThread");
        handlerWorkerThread.start();
        settleHandler = new Handler(handlerWorkerThread.getLooper());
    }

    /**
     * Set true only when a combined start is reported, either by the private playbackStarted
     * helper or by the deprecated public overload. It is cleared by playbackStopped and
     * resetVariables. Language, resolution, progress, pause and resume reports are ignored while
     * it is false.
     */
    public boolean playing = false;
    /**
     * Set when a progress report shows the media position has not moved. It is cleared when
     * movement returns or at stop.
     */
    private boolean isStalled = false;
    /**
     * Guards pause and resume so that repeated pauses or a resume without a pause do nothing.
     */
    private boolean isPause = false;

    /**
     * Gates the playing-time calculation and the error-total events sent by playbackStopped. A
     * session that was requested but never started reports zero duration.
     */
    public boolean playbackWasStarted = false;

    // assetised session has started and not stopped
    private boolean assetisedSessionActive = false;

    /**
     * Raw timeMs of the open pause, with the monitoring offset not removed. Zero means not paused,
     * and playbackErrorReport and stall detection both test for zero.
     */
    private long lastPauseTimeMills = 0;
    /**
     * Milliseconds subtracted from playing time at stop. Closed pauses and closed stalls add to
     * it, and every start resets it to zero.
     */
    private long timeInPause = 0;

    /**
     * Progress tic of the last report in which the position moved while not stalled. If a stall is
     * still open at stop, the stall length is measured from here.
     */
    private long lastKnownProgressPlayingTime = 0;

    /**
     * Track start times stored as timeMs minus monitoringTime, so they share a base with
     * startRequestTime.
     */
    private long audioStartedTime = 0;
    private long videoStartedTime = 0;
    /**
     * Baseline for playing time and getCurrentPlaybackPosition.
     */
    private long playbackStartedTime = 0;

    /**
     * Request time with the monitoring offset removed. Start latencies are measured from it.
     */
    private long startRequestTime = 0;
    /**
     * Last media position recorded. It decides duplicate seeks, detects stalls (an unchanged
     * position) and is the reference for drift checks, so each reporting method stores the new
     * position only after those checks have run.
     */
    private long lastPlaybackTime = 0; // in millisecond
    public long lastTime = 0;
    /**
     * Tic of the last progress report that passed the sampling throttle.
     */
    private long lastPlaybackProgressCall = 0;
    /**
     * Last offset actually sent in event 551. sendMediaOffsetEvent skips a value equal to it, so
     * the same position is never queued twice in a row.
     */
    private long lastMediaOffset = 0;
    /**
     * Resume time that the per-track resumed callbacks measure their delay from.
     */
    private long playbackResumedTime = 0;

    // Constants
    public static final long CONTENT_ID_PENDING = -2L; // content_id will be defined from url HASH
    /**
     * CONTENT_ID_PENDING is the initial and reset value. CONTENT_ID_UNKNOWN is set when a deferred
     * PVR event is finally queued.
     */
    public static final long CONTENT_ID_UNKNOWN = -1L;  // unknown content_id to be defined

    // These values are valid only during a playback.
    public String mediaUrl = "UNKNOWN";
    public MediaType mediaType = MediaType.UNKNOWN;
    // current start cause
    private StartCause startCause = StartCause.UNKNOWN;
    public DeliveryType method = DeliveryType.UNKNOWN;

    // actually it is a mediaUrl
    public String identifier = "UNKNOWN";
    // actually mean mediaUrl type
    public IdentifiedType identifiedType = IdentifiedType.UNKNOWN;

    public StreamType streamType = StreamType.AUDIO;
    public String referenceCode = null;
    /**
     * Replaced by setIdentifier with a hash of the identifier for URL and REFERENCE identifiers.
     * For other identified types it keeps its previous value.
     */
    private long contentId = CONTENT_ID_PENDING;
    public boolean audioExpected = true;
    public boolean videoExpected = true;
    private boolean audioStarted = false;
    private boolean videoStarted = false;
    private boolean audioResumed = false;
    private boolean videoResumed = false;
    /**
     * Two-value language code from MonitorUtils.parseLanguage, copied into the payloads of events
     * 128 and 130.
     */
    private long audioLanguage[] = {0, 0};

    // true = playback_settle_timer active, false = playback_settle_timer are not active
    public boolean playbackSettleTimerStarted = false;
    /**
     * The most recently posted settle runnable. cancelPlaybackSettleTimer removes it, so at most
     * one is pending at a time.
     */
    private SettleTimerRunnable settleTimerRunnable;
    private Handler settleHandler;


    /**
     * observed is forwarded as the observed frame rate by the deprecated playbackProgress
     * overload. Both fields are zeroed in resetVariables.
     */
    public int indicated = 0;
    public int observed = 0;

    // indicated/observed audio bit rate averages
    public Rate indicatedAudioBitAverageRate = new Rate();
    public Rate observedAudioBitAverageRate = new Rate();

    // indicated/observed video bit rate averages
    public Rate indicatedVideoBitAverageRate = new Rate();
    public Rate observedVideoBitAverageRate = new Rate();

    // indicated/observed frame rate averages
    public Rate indicatedFrameAverageRate = new Rate();
    public Rate observedFrameAverageRate = new Rate();

    /**
     * Wall time of the last 551 event. Drift is measured over the interval since then.
     */
    public long lastMediaOffsetCheckTime = 0;

    /**
     * Playback speed factor, 1 for normal play. It is set by playbackAccelerated and reset to 1 at
     * stop. Drift checks use it to scale elapsed wall time.
     */
    public float lastReplayRate = 1;

    /**
     * A PVR request event built but not yet queued. sendPendingPvrEvent queues it later, and each
     * new request clears it.
     */
    public SendEvent pendingPvrStartEvent = null;

    public Monitor.StreamType lastStreamType = null;

    /**
     * -1 until a progress report arrives while playing. It is reset to -1 on each request.
     */
    public long expectedPlayTime = -1;

    //---------------------------------------------------

    // -------------  Time Helpers  -----------------------
    private void startPlaybackSettleTimer() {
        cancelPlaybackSettleTimer();
        playbackSettleTimerStarted = false;
        long settleTime = stream.configuration.getLong("delay_playback_settle");
        Log.d(TAG, "PlaybackSettleTimer: startPlaybackSettleTimer() called (" + settleTime + ")");
        if (0 < settleTime) {
            playbackSettleTimerStarted = true;

            settleTimerRunnable = new SettleTimerRunnable();
            settleHandler.postDelayed(settleTimerRunnable, settleTime);
        } else {
            Log.d(TAG, "PlaybackSettleTimer: PlaybackSettleTimer does not started: error delay");
        }
    }

    /**
     * Private constructor, so only this class posts instances. run executes on the settle thread
     * and clears the flag only.
     */
    public class SettleTimerRunnable implements Runnable {
        private SettleTimerRunnable() {}

        @Override
        public void run() {
            Log.d(TAG, "PlaybackSettleTimer: settle time finished");
            playbackSettleTimerStarted = false;
        }
    }

    /**
     * Ends any open window at once by clearing the flag, even when no runnable was ever posted.
     */
    private void cancelPlaybackSettleTimer() {
        Log.d(TAG, "PlaybackSettleTimer: cancelPlaybackSettleTimer() called (cancel)");
        if (settleTimerRunnable != null) {
            settleHandler.removeCallbacks(settleTimerRunnable);
        }
        playbackSettleTimerStarted = false;
    }

    // ----------------------------------------------------

    // ---------------- Accessors ------------------
    public void setIdentifier(String identifier, IdentifiedType identifiedType) {
        this.identifier = identifier;
        this.identifiedType = identifiedType;
        referenceCode = identifier;

        // One hash serves both as the profile key and as the content id on the non-FILE paths.
        long fnv = MonitorUtils.getFNVHashByModule(identifier);
        String userId = stream.configuration.get("assets_user_id");
        // The profile write happens only when an assets_user_id is configured. An empty or missing
        // id skips it, and the content id is still set.
        if (!TextUtils.isEmpty(userId)) {
            stream.profile.set(String.valueOf(fnv),
                    identifier,
                    ProfileSetType.WRITE_ONCE, ProfileDataType.STRING,
                    ProfilePrivacyType.PRIVATE, userId);
        }
        // URL with FILE delivery goes through detectIdByUrl, any other URL and every REFERENCE
        // take the hash directly, and other identified types leave contentId unchanged. Only URL
        // identifiers overwrite mediaUrl.
        if (identifiedType == IdentifiedType.URL) {
            mediaUrl = identifier;
            if (DeliveryType.FILE == method) {
                detectIdByUrl(identifier, fnv);
            } else {
                setContentId(fnv);
            }
        } else if (identifiedType == IdentifiedType.REFERENCE) {
            setContentId(fnv);
        }
    }

    /* pause - Moving from play to pause, or seek event during pause/play.
        resume - Moving from pause to play.
        playing - Play is occurring. */
    @Deprecated
    public Status playbackProgress(long tic, long timeMs, long expectedPlayTime, boolean isPlaying) {
        // Forwards with zero bit rates, zero nominal frame rate, the stored streamType and
        // observed field, and monitoringTime 0. The same sampling throttle and stall logic still
        // apply.
        return playbackProgress(
                tic,
                timeMs,
                expectedPlayTime,
                isPlaying,
                0, 0, 0, 0, streamType, 0, observed, 0);
    }

    /* scale and speed in Events 374/375 integers: [percent x 100] [represents 1.0 = 100 = 100%]
        Send monitoring.playback_accelerated event. Verify if it's time to send updated playback position
        playback_paused occurred, or significant drift occurred. Ignore duplicate calls. */
    public Status playbackAccelerated(long timeMs, long offsetMs, float scale, long monitoringTime) {
        // This is an exact float comparison with the stored rate. Because lastReplayRate starts at
        // 1, a first call with 1.0 is skipped. A scale of 0 never matches, since the stored rate
        // is only ever set from a nonzero scale or reset to 1, so 0 always reaches the ERROR
        // branch.
        if (lastReplayRate == scale) {
            MonitorLog.methodCall(context, stream.configuration, MonitorLog.getMethodName(),
                    new String[]{"skip duplicated call"});
            return Status.OK;
        }

        Status ret;
        if (scale != 0) {
            startPlaybackSettleTimer();
            // The scale becomes an unsigned percentage and the cast truncates it. For example, 1.5
            // gives 150, -2.0 gives 200 and 0.125 gives 12.
            long absScale = Math.abs((long) (scale * 100));

            // Positive scales queue event 374 and negative ones queue event 375, each with the
            // same magnitude payload.
            if (scale > 0.0f) {
                EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 374,
                        timeMs,
                        new long[]{absScale},
                        stream.getRegisters(), monitoringTime));
            } else {
                EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 375,
                        timeMs,
                        new long[]{absScale},
                        stream.getRegisters(), monitoringTime));
            }
            // The drift check runs before the new position and rate are stored. It therefore
            // compares against the previous position and scales by the previous rate.
            sendMediaOffsetEventIfDrift(timeMs, offsetMs);
            setLastPlaybackTime(offsetMs);
            lastReplayRate = scale;
            ret = Status.OK;
        } else {
            ret = Status.ERROR;
        }
        return ret;
    }

    // Send monitoring.playback_consumption_method_change event.
    public Status playbackConsumptionMethodChange(long timeMs, String consumptionMethod, long monitoringTime) {
        // Invalid input is logged and rejected before any state changes.
        if (!InputValidator.playbackConsumptionMethodChange(timeMs, consumptionMethod)) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(),
                    "timeMs:" + timeMs,
                    "consumptionMethod:" + consumptionMethod);
            return Status.ERROR;
        }
        // Stores timeMs as the playback position, unlike the other reporting methods, which store
        // offsetMs.
        setLastPlaybackTime(timeMs);
        addConsumptionMethodEventToQueue(consumptionMethod, monitoringTime);
        return Status.OK;
    }

    public Status playbackErrorReport(int reason, StreamType streamType, PlaybackErrorType playbackErrorType, int errorCount,
                                      long monitoringTime) {
        if (!InputValidator.playbackErrorReport(reason, streamType, playbackErrorType, errorCount)) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(),
                    "reason:" + reason,
                    "streamType:" + streamType,
                    "playbackErrorType:" + playbackErrorType,
                    "count:" + errorCount,
                    "offset:" + monitoringTime);
            return Status.ERROR;
        }
        // errors are ignored while paused or while playback settles
        if (lastPauseTimeMills == 0 && !playbackSettleTimerStarted) {
            stream.errorHandler.playbackError(reason, streamType, playbackErrorType, errorCount, monitoringTime);
        }
        // A dropped error still returns OK, so the caller cannot tell whether it was forwarded.
        return Status.OK;
    }

    public Status playbackLanguageChange(long timeMs, String language, long monitoringTime) {
        Status ret = Status.ERROR;

        // Outside playback the method returns ERROR and the stored language is left as it was. The
        // event is stamped with the device clock rather than with timeMs.
        if (playing) {
            setLastPlaybackTime(timeMs);
            audioLanguage = MonitorUtils.parseLanguage(language);
            EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 130,
                    System.currentTimeMillis(),
                    new long[]{0, audioLanguage[0], audioLanguage[1]},
                    stream.getRegisters(), monitoringTime));
            ret = Status.OK;
        }
        return ret;
    }

    public Status playbackMetadataChange(long timeMs, Map<String, String> metadata) {
        if (!InputValidator.playbackMetadataChange(timeMs, metadata)) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(),
                    "timeMs:" + timeMs, "metadata: null");
            return Status.ERROR;
        }
        // Returns whatever status the metadata update yields.
        return stream.metadata.updateMetadataRequest(metadata, this.mediaType);
    }

    /*
       This method is called when playback is (to be) paused due to user interaction.
       It shall be called while playback is still current, before it is interrupted by some user interaction that results in a player pause.

       This involves the following steps:
       1. Pass playback_paused message to handler
       2. Report the current offset in playback if it drifted
     */
    public Status playbackPaused(long timeMs, long offsetMs, long monitoringTime) {
        // A pause while not playing, or while already paused, does nothing and still returns OK.
        if (playing && !isPause) {
            // Zero is sent as the first payload value of event 369, ahead of the offset.
            long credibility = 0;
            MonitorLog.info(context, stream.configuration, "Event add: playback_paused",
                    new String[]{"time_ms=" + offsetMs});
            EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 369,
                    timeMs,
                    new long[]{credibility, offsetMs},
                    stream.getRegisters(), monitoringTime));
            // This must run before isPause is set and the position is stored: the drift check
            // requires !isPause and compares against the stored position.
            sendMediaOffsetEventIfDrift(timeMs, offsetMs);
            setLastPlaybackTime(offsetMs);

            isPause = true;
            // Raw timeMs is kept because playbackResumed and playbackStopped subtract raw timeMs
            // from it.
            lastPauseTimeMills = timeMs;
        }
        return Status.OK;
    }

    public Status playbackRequest(long timeMs,
                                  IdentifiedType identifiedType, String mediaUrl,
                                  DeliveryType method, MediaType mediaType, StreamType streamType,
                                  StartCause startCause, String recordingId, String consumptionMethod,
                                  Map<GenericAttributeKey, String> genericAttributes, Map<String, String> matadata, final long monitoringTime) {
        if (!InputValidator.playbackRequest(identifiedType, mediaUrl, method, mediaType, streamType,
                startCause, recordingId, consumptionMethod, genericAttributes, matadata)) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(),
                    "identifiedType:" + identifiedType,
                    "identifier:" + mediaUrl,
                    "method:" + method,
                    "mediaType:" + mediaType,
                    "streamType:" + streamType,
                    "startCause:" + startCause);
            return Status.ERROR;
        }

        // If a session is already open, a stop with TERMINATED_BY_START is sent at the last stored
        // position. That stop queues the end events, zeroes counters and frees the stream before
        // the new request is set up.
        boolean isAlreadySend = isAssetisedSessionActive();
        if (isAlreadySend) {
            playbackStopped(timeMs, getLastPlaybackTime(), EndCause.TERMINATED_BY_START, monitoringTime);
        }
        setAssetisedSessionActive(true);
        // The monitoring offset is removed to match the track start times. For example, timeMs
        // 50000 with monitoringTime 2000 stores 48000.
        startRequestTime = timeMs - monitoringTime;
        // The slow-start timer only starts when nothing is playing.
        if (!playing) {
            stream.errorHandler.startSlowStartTimer();
        }

        // Reset so that a REFERENCE request does not keep the previous URL. setIdentifier replaces
        // it only for URL identifiers.
        this.mediaUrl = UNKNOWN;
        stream.dataLoad.recordingId = recordingId;
        stream.errorHandler.noServiceErrorSent = false;

        // Per-session counters and metadata maps start empty for each request.
        expectedPlayTime = -1;
        stream.errorHandler.frameErrorCount = 0;
        stream.errorHandler.totalErrorCount = 0;
        stream.errorHandler.totalSecondsInError = 0;
        stream.errorHandler.continueErrorCount = 0;
        stream.errorHandler.continueSecondsInError = 0;
        stream.metadata.localMetadata = new Hashtable<String, String>();
        stream.metadata.serverMetadata = new Hashtable<String, String>();

        MonitorLog.info(context, stream.configuration, "Event add: playback_request", new String[]{""});

        this.stream.offset = monitoringTime;
        // These fields are assigned before setIdentifier and getPlaybackRequest because those
        // calls read method and mediaType.
        this.startCause = startCause;
        this.streamType = streamType;
        this.mediaType = mediaType;
        this.method = method;
        setIdentifier(mediaUrl, identifiedType);
        // The stream type selects which tracks are expected. Any other value leaves both flags as
        // they were.
        switch (streamType) {
            case AUDIO:
                audioExpected = true;
                videoExpected = false;
                break;
            case VIDEO:
                audioExpected = false;
                videoExpected = true;
                break;
            case AUDIO_VIDEO:
                audioExpected = true;
                videoExpected = true;
                break;
        }
        // Cleared here so that only getPlaybackRequest below can install a new deferred PVR event.
        pendingPvrStartEvent = null;

        // The metadata status is ignored. The result comes from getPlaybackRequest.
        stream.metadata.updateMetadataRequest(matadata, mediaType);

        return getPlaybackRequest(timeMs, monitoringTime, identifiedType, mediaUrl, recordingId, consumptionMethod, genericAttributes);
    }

    public Status playbackResolutionChange(long timeMs, long playbackWidth, long PlaybackHeight, long monitoringTime) {
        if (!InputValidator.playbackResolutionChange(timeMs, playbackWidth, PlaybackHeight)) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(),
                    "timeMs:" + timeMs,
                    "playbackWidth:" + playbackWidth,
                    "playbackHeight:" + PlaybackHeight);
            return Status.ERROR;
        }
        // Values are normalized only after validation has passed.
        playbackWidth = MonitorUtils.toUnsignedInteger(playbackWidth);
        PlaybackHeight = MonitorUtils.toUnsignedInteger(PlaybackHeight);
        Status ret = Status.ERROR;
        // Outside playback the method returns ERROR without queueing event 129 or storing the
        // position.
        if (playing) {
            long credibility = 0;
            EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 129,
                    System.currentTimeMillis(),
                    new long[]{credibility, playbackWidth, PlaybackHeight},
                    stream.getRegisters(), monitoringTime));
            setLastPlaybackTime(timeMs);
            ret = Status.OK;
        }
        return ret;
    }

    /*
    This function shall be called immediately before playback report progress after playback
    of current stream is resumed following a playback pause.
    Passes playback_resumed message to handler.
    */
    public Status playbackResumed(long timeMs, long offsetMs, long monitoringTime) {
        // A resume is acted on only while playing and paused, so a resume without a prior pause is
        // a no-op returning OK.
        if (playing && isPause) {
            // pause/seek
            if (0 < lastPauseTimeMills) {
                // For example, a pause at 40000 and a resume at 52000 add 12000 to timeInPause.
                timeInPause += timeMs - lastPauseTimeMills;
                Log.d(TAG, "[pause/seek] added to timeInPause " + (timeMs - lastPauseTimeMills));
            }

            lastPauseTimeMills = 0;
            lastTime = timeMs;
            isPause = false;
            playbackResumedTime = timeMs;
            // Clearing both per-track flags makes playbackResumedAudio and playbackResumedVideo
            // pair up again for this resume.
            audioResumed = false;
            videoResumed = false;

            // Opens a settle window so that stalls and errors during the restart are not counted.
            startPlaybackSettleTimer();

            MonitorLog.info(context, stream.configuration, "Event add: playback_resumed",
                    new String[]{"time_ms=" + offsetMs});

            EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 373,
                    timeMs,
                    new long[]{0, offsetMs},
                    stream.getRegisters(), monitoringTime));
            // The position is sent unconditionally here, not only on drift. It is still skipped if
            // it equals the last offset sent.
            sendMediaOffsetEvent(timeMs, offsetMs);
            setLastPlaybackTime(offsetMs);
        }
        return Status.OK;
    }

    /**
     * For AUDIO streams the audio event, restored event, offset event and position are all sent at
     * once. For AUDIO_VIDEO the audio event is always sent, but the rest waits until video has
     * also resumed. For VIDEO or other types only the flag is set.
     */
    public Status playbackResumedAudio(long timeMs, long offsetMs, long monitoringTime) {
        if (playing) {
            audioResumed = true;
            // Measured from the last resume and clamped at zero. For example, a resume at 30000
            // and audio back at 30450 gives 450.
            long timeAfterResume = timeMs - playbackResumedTime;
            if (timeAfterResume < 0) {
                timeAfterResume = 0;
            }
            if (streamType != null) {
                switch (streamType) {
                    case AUDIO:
                        sendRestoredAudioEvent(timeAfterResume, monitoringTime);
                        sendPlaybackRestoredEvent(timeMs, timeAfterResume);
                        sendMediaOffsetEvent(timeMs, offsetMs);
                        setLastPlaybackTime(offsetMs);
                        break;
                    case AUDIO_VIDEO:
                        sendRestoredAudioEvent(timeAfterResume, monitoringTime);
                        if (videoResumed) {
                            sendPlaybackRestoredEvent(timeMs, timeAfterResume);
                            sendMediaOffsetEvent(timeMs, offsetMs);
                            setLastPlaybackTime(offsetMs);
                        }
                }
            }
        }
        return Status.OK;
    }

    /**
     * Mirror of playbackResumedAudio with the roles of audio and video swapped.
     */
    public Status playbackResumedVideo(long timeMs, long offsetMs, long monitoringTime) {
        if (playing) {
            videoResumed = true;
            long timeAfterResume = timeMs - playbackResumedTime;
            if (timeAfterResume < 0) {
                timeAfterResume = 0;
            }
            if (streamType != null) {
                switch (streamType) {
                    case VIDEO:
                        sendRestoredVideoEvent(timeAfterResume, monitoringTime);
                        sendPlaybackRestoredEvent(timeMs, timeAfterResume);
                        sendMediaOffsetEvent(timeMs, offsetMs);
                        setLastPlaybackTime(offsetMs);
                        break;
                    case AUDIO_VIDEO:
                        sendRestoredVideoEvent(timeAfterResume, monitoringTime);
                        if (audioResumed) {
                            sendPlaybackRestoredEvent(timeMs, timeAfterResume);
                            sendMediaOffsetEvent(timeMs, offsetMs);
                            setLastPlaybackTime(offsetMs);
                        }
                }
            }
        }
        return Status.OK;
    }

    public Status playbackSeek(long timeMs, long offsetMs, long monitoringTime) {
        // A seek to the position already stored is skipped. This check does not depend on whether
        // playback is running.
        if (getLastPlaybackTime() == offsetMs) {
            MonitorLog.methodCall(context, stream.configuration, MonitorLog.getMethodName(),
                    new String[]{"skip duplicated call"});
            return Status.OK;
        }
            Log.i(TAG, "[pause/seek] seek " + offsetMs);
            lastTime = timeMs;
            // Opens a settle window so that the jump in position is not taken as a stall.
            startPlaybackSettleTimer();

            MonitorLog.info(context, stream.configuration, "Event add: playback_seek",
                    new String[]{"time_ms=" + offsetMs});
            long credibility = 0;
            EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 376,
                    System.currentTimeMillis(),
                    new long[]{credibility, offsetMs},
                    stream.getRegisters(), monitoringTime));

            // The new position is sent unconditionally and then stored, so later drift checks
            // start from it.
            sendMediaOffsetEvent(timeMs, offsetMs);
            setLastPlaybackTime(offsetMs);
        return Status.OK;
    }

    /**
     * Sends the request event for the media type left by the previous request, using a REFERENCE
     * identifier, an empty URL, offset 0 and no recording id. A PVR type therefore takes the
     * deferred path.
     */
    public Status playbackStartRequested(long timeMs) {
        if (!playing) {
            stream.errorHandler.startSlowStartTimer();
        }
        return getPlaybackRequest(timeMs, 0, IdentifiedType.REFERENCE, "", null, null, null);
    }

    // Sends the start latency with the audio language and the resolution, then the started event of the media type.
    @Deprecated
    public Status playbackStarted(long timeMs, long startLatency, StartCause startCause, int playbackWidth, int playbackHeight, String language) {
        // Unlike the track callbacks, this overload does not check the session or playing state.
        // It stores playbackStartedTime as raw timeMs and creates its events without a monitoring
        // offset.
        if (!InputValidator.playbackStarted(startLatency, startCause, playbackWidth, playbackHeight, language)) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(),
                    "timeMs:" + startLatency,
                    "startCause:" + startCause,
                    "playbackHeight:" + playbackHeight,
                    "playbackWidth:" + playbackWidth,
                    "audioLanguage:" + language);
            return Status.ERROR;
        }
        setAssetisedSessionActive(true);
        audioLanguage = MonitorUtils.parseLanguage(language);
        MonitorLog.info(context, stream.configuration, "Event add: playback_started",
                new String[]{"time_ms=" + startLatency,
                        "start_cause=" + startCause,
                        "playback_width=" + playbackWidth,
                        "playback_height=" + playbackHeight,
                        "language=" + language});

        // to avoid error handling during slow start
        stream.errorHandler.stopSlowStartTimer();
        // Latency from the stored request time. For example, startRequestTime 10000 and timeMs
        // 10750 give 750.
        long credibility = timeMs - startRequestTime;
        EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 128,
                timeMs,
                new long[]{credibility, audioLanguage[0], audioLanguage[1]},
                stream.getRegisters()));

        EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 127,
                timeMs,
                new long[]{credibility, playbackWidth, playbackHeight},
                stream.getRegisters()));

        // The started event depends on the media type: both PVR types queue 307, ON_DEMAND queues
        // 254 and every other type queues 162, each with the same four-value payload.
        switch (mediaType) {
            case NETWORK_PVR:
                EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 307,
                        timeMs,
                        new long[]{credibility, 0, 0, startCause.getValue()},
                        stream.getRegisters()));
                break;
            case PVR:
                EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 307,
                        timeMs,
                        new long[]{credibility, 0, 0, startCause.getValue()},
                        stream.getRegisters()));
                break;
            case LINEAR_CHANNEL:
                EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 162,
                        timeMs,
                        new long[]{credibility, 0, 0, startCause.getValue()},
                        stream.getRegisters()));
                break;
            case ON_DEMAND:
                EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 254,
                        timeMs,
                        new long[]{credibility, 0, 0, startCause.getValue()},
                        stream.getRegisters()));
                break;
            case BROADCAST_CHANNEL:
                EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 162,
                        timeMs,
                        new long[]{credibility, 0, 0, startCause.getValue()},
                        stream.getRegisters()));
                break;
            default:
                EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 162,
                        timeMs,
                        new long[]{credibility, 0, 0, startCause.getValue()},
                        stream.getRegisters()));
                break;
        }

        // Marks the session as started and resets stall and pause accounting so that playing time
        // is measured from timeMs.
        playbackWasStarted = true;
        stream.errorHandler.stallTime = 0;
        setLastPlaybackTime(startLatency);
        lastTime = timeMs;
        playbackStartedTime = timeMs;
        timeInPause = 0;
        playing = true;
        return Status.OK;
    }


    /**
     * Only logs and returns OK. No state changes.
     */
    public Status playbackStopRequested(long timeMs) {
        MonitorLog.info(context, stream.configuration, "playback_stop_requested (not currently supported)", new String[]{""});
        return Status.OK;
    }

    /*
    This method is called after current playback has finished/stopped.
    This is the case when media engine has resolved that playback of the current media is to be stopped.
    This typically is caused by execution of a skip operation to a new file or end of file has been reached.

    The method will report final statistics to the handler.
    */
    public Status playbackStopped(long timeMs, long offsetMs, EndCause endCause, long monitoringTime) {
        if (!InputValidator.playbackStopped(offsetMs, endCause)) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(),
                    "timeMs:" + offsetMs,
                    "endCause:" + endCause);
            return Status.ERROR;
        }
        // Local wall time with the monitoring offset removed. This matches how playbackStartedTime
        // is stored on the audio/video start path.
        long millTime = timeMs - monitoringTime;

        // Flags are cleared first, so later code in this method treats playback as stopped.
        playing = false;
        isPause = false;

        // Counters are checked before they are read into the totals below.
        stream.errorHandler.checkTotalAndContinueCounters();

        // counters for playback attributes
        // from STREAM_ERROR_HANDLER
        int tempTotalErrorCount = stream.errorHandler.totalErrorCount;
        int tempTotalSecondsInError = stream.errorHandler.totalSecondsInError;
        // An open error persist is closed after the totals have been read.
        if (stream.errorHandler.isInErrorPersist) {
            stream.errorHandler.cancelExitErrorTimer();
            stream.errorHandler.stopErrorPersist();
        }

        // A fresh settle window means errors reported right after the stop are dropped by
        // playbackErrorReport.
        startPlaybackSettleTimer();
        stream.errorHandler.stopSlowStartTimer();
        stream.removeBatteryAndVolumeListeners();

        // Stop events are sent only for an active session with a known media type. Otherwise only
        // a log entry is written, and the state reset below still runs.
        if (isAssetisedSessionActive() && mediaType != null) {
            MonitorLog.info(context, stream.configuration, "Event add: playback_stopped",
                    new String[]{"time_ms=" + offsetMs,
                            "end_cause=" + endCause});

            // Stays zero when playback never started, so a request without a start reports zero
            // duration.
            long playingTime = 0;
            if (playbackWasStarted) {
                // A pause still open at stop is closed here so that its length is not counted as
                // playing.
                // The pause timestamp keeps the monitoring offset, as in playbackResumed.
                if(0 < lastPauseTimeMills) {
                    timeInPause += timeMs - lastPauseTimeMills;
                }

                // A stall still open at stop counts from the last moving progress tic up to
                // millTime.
                if(isStalled && lastKnownProgressPlayingTime != 0) {
                    timeInPause += millTime - lastKnownProgressPlayingTime;
                }

                // For example, start 100000, stop 160000 and 15000 ms of pause give 45000 ms,
                // which is then converted to seconds.
                playingTime = millTime - playbackStartedTime - timeInPause;
            }

            lastPauseTimeMills = 0;

            Log.d(TAG, "[pause/seek] Time in pause = " + timeInPause);
            long playTimeSeconds = MonitorUtils.millisecondsToSeconds(playingTime);
            // Both PVR types use 400, 401 and 402, ON_DEMAND uses 252, 255 and 256, and every
            // other type uses 161, 164 and 165. The two error-total events follow at timeMs+1 and
            // timeMs+2, which gives them distinct, increasing timestamps after the duration event.
            switch (mediaType) {
                case PVR:
                case NETWORK_PVR:
                    // Duration , time_length, state, end cause
                    EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 400,
                            timeMs,
                            new long[]{playTimeSeconds, 0, 0, endCause.getValue()},
                            stream.getRegisters(), monitoringTime));
                    if (playbackWasStarted) {
                        EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 401,
                                timeMs + 1,
                                new long[]{tempTotalSecondsInError},
                                stream.getRegisters(), monitoringTime));
                        EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 402,
                                timeMs + 2,
                                new long[]{tempTotalErrorCount},
                                stream.getRegisters(), monitoringTime));
                    }
                    break;
                case ON_DEMAND:
                    EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 252,
                            timeMs,
                            new long[]{playTimeSeconds, 0, 0, endCause.getValue()},
                            stream.getRegisters(), monitoringTime));
                    if (playbackWasStarted) {
                        EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 255,
                                timeMs + 1,
                                new long[]{tempTotalSecondsInError},
                                stream.getRegisters(), monitoringTime));
                        EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 256,
                                timeMs + 2,
                                new long[]{tempTotalErrorCount},
                                stream.getRegisters(), monitoringTime));
                    }
                    break;
                default:
                    EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 161,
                            timeMs,
                            new long[]{playTimeSeconds, 0, 0, endCause.getValue()},
                            stream.getRegisters(), monitoringTime));
                    if (playbackWasStarted) {
                        EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 164,
                                timeMs + 1,
                                new long[]{tempTotalSecondsInError},
                                stream.getRegisters(), monitoringTime));
                        EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 165,
                                timeMs + 2,
                                new long[]{tempTotalErrorCount},
                                stream.getRegisters(), monitoringTime));
                    }
            }
            sendMediaOffsetEventIfDrift(timeMs, offsetMs);
            setLastPlaybackTime(offsetMs);
        } else {
            MonitorLog.info(context, stream.configuration, "Event playback_stopped skipped: playback request was not called");
        }
        // Per-session state is reset whether or not stop events were sent, so the next request
        // starts clean.
        isStalled = false;
        playbackWasStarted = false;
        stream.errorHandler.stallTime = 0;
        lastReplayRate = 1;
        lastTime = timeMs;
        setAssetisedSessionActive(false);

        stream.errorHandler.lastErrorStart = 0;
        stream.errorHandler.totalSecondsInError = 0;
        stream.errorHandler.totalErrorCount = 0;

        lastKnownProgressPlayingTime = 0;

        mediaUrl = null;
        lastMediaOffsetCheckTime = 0;
        indicatedAudioBitAverageRate.clear();
        observedAudioBitAverageRate.clear();
        indicatedVideoBitAverageRate.clear();
        observedVideoBitAverageRate.clear();
        indicatedFrameAverageRate.clear();
        observedFrameAverageRate.clear();

        // The stream is freed last, after all events for this session have been queued.
        stream.freeStream();

        return Status.OK;
    }

    // STREAM_PLAYBACK - stall
    /*This method is called to report stall in decoding of data. For non-buffered streaming content this could
    for example be a network outage preventing current stream to be loaded and decoded.
    */
    public Status playbackProgress(long tic, long timeMs,
                            long expectedPlayTime, boolean isPlaying,
                            long indicatedAudioBitRate, long observedAudioBitRate, long indicatedVideoBitRate, long observedVideoBitRate,
                            StreamType streamType, long nominal, long observe, long monitoringTime) {

        // Invalid input is logged with every argument and rejected before the throttle.
        if (!InputValidator.playbackProgress(timeMs,
                expectedPlayTime, isPlaying,
                indicatedAudioBitRate, observedAudioBitRate, indicatedVideoBitRate, observedVideoBitRate,
                streamType, nominal, observe)) {

            MonitorLog.methodErrorCall(MonitorLog.getMethodName(),
                    "timeMs:" + timeMs,
                    "expectedPlayTime:" + expectedPlayTime,
                    "isPlaying:" + isPlaying,
                    "indicatedAudioRate:" + indicatedAudioBitRate,
                    "observedAudioRate:" + observedAudioBitRate,
                    "indicatedVideoRate:" + indicatedVideoBitRate,
                    "observedVideoRate:" + observedVideoBitRate,
                    "streamType:" + streamType,
                    "nominal:" + nominal,
                    "observed:" + observe,
                    "offset:" + monitoringTime
            );
            return Status.ERROR;
        }

        // Reports closer together than stall_sampling_period are dropped. For example, with a
        // period of 1000 and the last accepted tic at 5000, a report at tic 5600 is skipped and
        // one at 6000 is processed.
        long monitorizationPeriod = stream.configuration.getLong("stall_sampling_period");
        if (tic - lastPlaybackProgressCall < monitorizationPeriod) {
            MonitorLog.info(context, stream.configuration, "Event playback_progress skipped: by STALL_SAMPLING_PERIOD");
            return Status.OK;
        }

        // Values are normalized only after the throttle, so dropped reports cost no work.
        expectedPlayTime = MonitorUtils.toUnsignedInteger(expectedPlayTime);
        indicatedAudioBitRate = MonitorUtils.toUnsignedInteger(indicatedAudioBitRate);
        observedAudioBitRate = MonitorUtils.toUnsignedInteger(observedAudioBitRate);
        indicatedVideoBitRate = MonitorUtils.toUnsignedInteger(indicatedVideoBitRate);
        observedVideoBitRate = MonitorUtils.toUnsignedInteger(observedVideoBitRate);
        nominal = MonitorUtils.toUnsignedInteger(nominal);
        observe = MonitorUtils.toUnsignedInteger(observe);

        // Nothing below runs unless the player says it is playing and a start has been reported.
        // In that case the throttle baseline is not updated either.
        if (isPlaying && playing) {

            this.expectedPlayTime = expectedPlayTime;
            // No progress means not paused and the reported position equals the stored one. For
            // example, two reports in a row at position 42000 count as no progress.
            Boolean noProgress = (lastPauseTimeMills == 0) && getLastPlaybackTime() == timeMs;
            // A stall starts only outside a settle window. The progress tic is recorded in the
            // error handler as the stall start.
            if (noProgress && !isStalled && !playbackSettleTimerStarted) {
                // stallStart
                isStalled = true;
                stream.errorHandler.stallTime = tic;
                MonitorLog.info(context, stream.configuration, "Event add: playback_progress [stalled]",
                        new String[]{"time_ms=" + timeMs,
                                "expected_play_time=" + expectedPlayTime,
                                "is_playing=" + isPlaying});
                EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 187,
                        System.currentTimeMillis(),
                        new long[]{timeMs},
                        stream.getRegisters(), monitoringTime));

            } else if (!noProgress && isStalled && !playbackSettleTimerStarted) {
                // stallStopped
                isStalled = false;
                // For example, a stall that started at tic 8000 and ends at tic 11000 adds 3000 to
                // timeInPause and sends 3000 in event 188.
                timeInPause += tic - stream.errorHandler.stallTime;
                Log.d(TAG, "[pause] added to timeInPause " + (tic - stream.errorHandler.stallTime));

                EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 188,
                        System.currentTimeMillis(),
                        new long[]{timeMs, tic - stream.errorHandler.stallTime},
                        stream.getRegisters(), monitoringTime));
                stream.errorHandler.stallTime = 0;
                lastKnownProgressPlayingTime = 0;

            } else if (!noProgress && !isStalled) {
                lastKnownProgressPlayingTime = tic;
            }
            // Samples are added on every accepted report, stalled or not.
            indicatedAudioBitAverageRate.addNewRate(indicatedAudioBitRate);
            observedAudioBitAverageRate.addNewRate(observedAudioBitRate);

            indicatedVideoBitAverageRate.addNewRate(indicatedVideoBitRate);
            observedVideoBitAverageRate.addNewRate(observedVideoBitRate);

            indicatedFrameAverageRate.addNewRate(nominal);
            observedFrameAverageRate.addNewRate(observe);

            // Here tic is the wall time and timeMs is the media position for the drift check,
            // which runs before the new position is stored.
            sendMediaOffsetEventIfDrift(tic, timeMs);
            setLastPlaybackTime(timeMs);
            // The throttle baseline advances only for reports processed while playing.
            lastPlaybackProgressCall = tic;
            lastTime = tic;
        }

        return Status.OK;
    }
    // ---------------- Accessors ------------------

    public long getCurrentPlaybackPosition(long timeMs) {
        // Elapsed time since the start. Pauses and stalls are not subtracted.
        return timeMs - playbackStartedTime;
    }

    public long getLastPlaybackTime() {
        return lastPlaybackTime;
    }

    public void setLastPlaybackTime(long lastPlaybackTime) {
        this.lastPlaybackTime = lastPlaybackTime;
    }

    public long getContentId() {
        return contentId;
    }

    public void detectIdByUrl(String mediaUrl, long idByUrl) {
        // Empty or local-file URLs take the id passed in. Any other URL is hashed again.
        if (TextUtils.isEmpty(mediaUrl) || MonitorUtils.isLocalFile(mediaUrl)) {
            setContentId(idByUrl);
        } else {
            long contentId = MonitorUtils.getFNVHashByModule(mediaUrl);
            Log.d(TAG, "ContentId: " + contentId);
            setContentId(contentId);
        }
    }

    public void setContentId(long contentId) {
        // Only logs and stores the value. There is no range check, so the negative constants are
        // accepted.
        Log.d(TAG, "[content_id] setContentId(long) called with value " + contentId);
        this.contentId = contentId;
    }

    // ---------------- Helpers ------------------
    private Status playbackStarted(long timeMs, long startLatency, long monitoringTime) {
        setAssetisedSessionActive(true);
        startPlaybackSettleTimer();
        stream.addBatteryHeadsetAndVolumeListeners();
        MonitorLog.info(context, stream.configuration, "Event add: playback_started",
                new String[]{"time_ms=" + startLatency,
                        "start_cause=" + startCause});

        // If the slow-start timer is still running, this is a first start and a started event is
        // sent. Otherwise the start is treated as recovery from no service, and a restored event
        // is sent with the buffering time.
        if (stream.errorHandler.slowStartTimersStarted) {
            // STARTED EVENT
            stream.errorHandler.stopSlowStartTimer();
            sendStartedEvent();
        } else {
            // RESTORED EVENT
            long credibility = stream.errorHandler.noServiceTime;
            // Buffering time is the larger of the two track start times minus noServiceTime. For
            // example, audio 5000, video 5200 and noServiceTime 3000 give 2200.
            long audioError = audioStartedTime - credibility;
            long videoError = videoStartedTime - credibility;
            long bufferingTime = audioError > videoError ? audioError : videoError;
            sendPlaybackRestoredEvent(timeMs, bufferingTime);
            stream.errorHandler.noServiceErrorSent = false;
            stream.errorHandler.noServiceTime = 0;
        }

        // The start position is sent before it is stored.
        sendMediaOffsetEvent(timeMs, startLatency);
        setLastPlaybackTime(startLatency);

        playbackWasStarted = true;
        stream.errorHandler.stallTime = 0;
        lastTime = timeMs;
        // The monitoring offset is removed, matching millTime in playbackStopped.
        playbackStartedTime = timeMs - monitoringTime;
        timeInPause = 0;
        playing = true;
        // Clearing both flags means the next start cycle again waits for every expected track.
        audioStarted = false;
        videoStarted = false;
        return Status.OK;
    }

    /**
     * Validates the input, queues event 127 with the video latency and resolution, and sends the
     * combined start when video completes the expected set.
     */
    public Status playbackStartedVideo(long timeMs, long startLatency, long playbackWidth, long playbackHeight, long monitoringTime) {
        if (!InputValidator.playbackStartedVideo(startLatency, playbackWidth, playbackHeight)) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(),
                    "timeMs:" + startLatency,
                    "playbackWidth:" + playbackWidth,
                    "playbackHeight:" + playbackHeight);
            return Status.ERROR;
        }
        playbackWidth = MonitorUtils.toUnsignedInteger(playbackWidth);
        playbackHeight = MonitorUtils.toUnsignedInteger(playbackHeight);
        MonitorLog.info(context, stream.configuration, "Event add: playback_started_video",
                new String[]{"time_ms=" + startLatency,
                        "start_cause=" + startCause,
                        "playback_width=" + playbackWidth,
                        "playback_height=" + playbackHeight});
        Status ret = Status.OK;
        // Returns ERROR if there is no open session (no request yet, or already stopped) or if
        // playback is already running.
        if (!isAssetisedSessionActive() || playing) {
            ret = Status.ERROR;
        } else {
            videoStartedTime = timeMs - monitoringTime;
            EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 127,
                    timeMs,
                    new long[]{timeMs - startRequestTime - monitoringTime, playbackWidth, playbackHeight},
                    stream.getRegisters(), monitoringTime));

            videoStarted = true;
            if (needSendPlaybackStarted(true)) {
                ret = playbackStarted(timeMs, startLatency, monitoringTime);
            }
        }
        return ret;
    }

    /**
     * Has no input validation, unlike the video callback. It stores the language and queues event
     * 128.
     */
    public Status playbackStartedAudio(long timeMs, long startLatency, String language, long monitoringTime) {
        MonitorLog.info(context, stream.configuration, "Event add: playback_started_audio",
                new String[]{"time_ms=" + startLatency,
                        "start_cause=" + startCause,
                        "language=" + language});
        Status ret = Status.OK;
        // Same session and playing guard as the video callback.
        if (!isAssetisedSessionActive() || playing) {
            ret = Status.ERROR;
        } else {
            audioStartedTime = timeMs - monitoringTime;

            audioLanguage = MonitorUtils.parseLanguage(language);
            EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 128,
                    timeMs,
                    new long[]{audioStartedTime - startRequestTime, audioLanguage[0], audioLanguage[1]},
                    stream.getRegisters(), monitoringTime));

            audioStarted = true;
            if (needSendPlaybackStarted(false)) {
                ret = playbackStarted(timeMs, startLatency, monitoringTime);
            }
        }
        return ret;
    }

    /**
     * AUDIO streams start on the audio callback, VIDEO streams on the video callback, and
     * AUDIO_VIDEO streams once both flags are set. A null or other stream type never starts.
     */
    private boolean needSendPlaybackStarted(boolean isVideo) {
        if (streamType != null) {
            switch (streamType) {
                case AUDIO:
                    return !isVideo;

                case VIDEO:
                    return isVideo;

                case AUDIO_VIDEO:
                    return audioStarted && videoStarted;
            }
        }
        return false;
    }

    private void sendMediaOffsetEventIfDrift(long cartaTime, long newMediaOffsetCheck) {
        // Only runs while playing, not paused, and when the new position differs from the stored
        // one.
        if (getLastPlaybackTime() != newMediaOffsetCheck && playing && !isPause) {
            float offsetDrift = stream.configuration.getLong("offsetdrift");

            // Wall time since the last 551 event, scaled by rate. For example, 15000 - 10000 at
            // rate 1 gives 5000, and at rate 2 gives 10000.
            long newCartaAndMediaTimeDrift = (cartaTime - lastMediaOffsetCheckTime) * (long) (lastReplayRate * 100) / 100;
            long oldCartaAndMediaTimeDrift = newMediaOffsetCheck - lastMediaOffset;

            // For example, a media advance of 25800 - 20000 = 5800 against 5000 expected gives a
            // drift of 800.
            long currentDrift = Math.abs(newCartaAndMediaTimeDrift - oldCartaAndMediaTimeDrift);
            // The threshold is offsetdrift scaled by rate. With offsetdrift 500, the 800 drift is
            // sent at rate 1, but at rate 2 the threshold becomes 1000.
            if (currentDrift >= (long) Math.abs(offsetDrift * lastReplayRate)) {
                sendMediaOffsetEvent(cartaTime, newMediaOffsetCheck);
            }
        }
    }
    private void sendMediaOffsetEvent(long cartaTime, long newMediaOffsetCheckTime) {
        if (lastMediaOffset != newMediaOffsetCheckTime) {
            // The offset is split into seconds and remaining milliseconds. For example, 12345
            // gives 12 and 345.
            long value1 = newMediaOffsetCheckTime / 1000;
            long value2 = newMediaOffsetCheckTime % 1000;

            // queue the media offset time stamp event (551)
            EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 551,
                    System.currentTimeMillis(),
                    new long[]{value1, value2},
                    stream.getRegisters()));
            // Both reference points advance only when an event is actually queued.
            lastMediaOffset = newMediaOffsetCheckTime; // remember the sent value
            lastMediaOffsetCheckTime = cartaTime;
        }
    }

    private void addConsumptionMethodEventToQueue(String consumptionMethod, long monitoringTime) {
        // The payload is the hash of the consumption method, which is also passed on with the raw
        // string below.
        long[] credibility = {MonitorUtils.getFNVHashByModule(consumptionMethod)};
        EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 125,
                System.currentTimeMillis(),
                credibility,
                stream.getRegisters(), monitoringTime));
        NetworkManager.sendContent(context, 2, credibility[0], consumptionMethod);
    }

    /**
     * Sends the request event for the current mediaType, then any consumption method and generic
     * attributes. mediaType must be set before the call.
     */
    private Status getPlaybackRequest(long timeMs, long offset,
                                      IdentifiedType identifiedType, String mediaUrl, String recordingId, String consumptionMethod,
                                      Map<GenericAttributeKey, String> genericAttributes) {

        setAssetisedSessionActive(true);
        switch (mediaType) {
            case ON_DEMAND:
                sendVideoOnDemandEvent(timeMs, offset, identifiedType, mediaUrl);
                break;
            // PVR with a recording id queues 304 now, keyed by the recording id hash. Without one,
            // it falls through to the deferred path.
            case PVR:
                if (recordingId != null) {
                    long contentId = MonitorUtils.getFNVHashByModule(recordingId);
                    EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 304,
                            timeMs,
                            new long[]{contentId, 0, 0, 0},
                            stream.getRegisters(), offset));
                    break;
                }
            case NETWORK_PVR:
                // The event is built now with the current contentId but queued only by
                // sendPendingPvrEvent.
                pendingPvrStartEvent = EventsFactory.create(context, stream.configuration, 304,
                        timeMs,
                        new long[]{this.contentId, 0, 0, 0},
                        stream.getRegisters(), offset);
                break;
            case BROADCAST_CHANNEL:
            case LINEAR_CHANNEL:
                // Channel types queue 160 with no payload. Any other media type sends no request
                // event.
                EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 160,
                        timeMs,
                        null,
                        stream.getRegisters(), offset));
        }

        // Empty or null consumption methods are skipped.
        if (!TextUtils.isEmpty(consumptionMethod)) {
            addConsumptionMethodEventToQueue(consumptionMethod, offset);
        }
        if (genericAttributes != null) {
            stream.genericAttributesChange(genericAttributes);
        }

        return Status.OK;
    }

    /**
     * A plain flag that opens the session on request or start and closes it at stop or reset.
     */
    public void setAssetisedSessionActive(boolean assetisedSessionActive) {
        if (this.assetisedSessionActive != assetisedSessionActive) {
            this.assetisedSessionActive = assetisedSessionActive;
        }
    }

    public boolean isAssetisedSessionActive() {
        return assetisedSessionActive;
    }

    private void sendStartedEvent() {
        // Latency uses the later track start. For example, request 1000, audio 1800 and video 2300
        // give 1300, and the event is stamped 2301.
        long requestToPlayLatency = Math.max(audioStartedTime, videoStartedTime) - startRequestTime;
        long time = Math.max(audioStartedTime, videoStartedTime) + 1;

        if (mediaType != null) {
            // Zero fills both middle payload slots and is also the monitoring offset argument.
            long credibility = 0;
            // Both PVR types use 307, ON_DEMAND uses 254 and every other type uses 162.
            switch (mediaType) {
                case NETWORK_PVR:
                    EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 307,
                            time,
                            new long[]{requestToPlayLatency, credibility, credibility, startCause.getValue()},
                            stream.getRegisters(), credibility));
                    break;
                case PVR:
                    EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 307,
                            time,
                            new long[]{requestToPlayLatency, credibility, credibility, startCause.getValue()},
                            stream.getRegisters(), credibility));
                    break;
                case ON_DEMAND:
                    EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 254,
                            time,
                            new long[]{requestToPlayLatency, credibility, credibility, startCause.getValue()},
                            stream.getRegisters(), credibility));
                    break;
                case BROADCAST_CHANNEL:
                    EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 162,
                            time,
                            new long[]{requestToPlayLatency, credibility, credibility, startCause.getValue()},
                            stream.getRegisters(), credibility));
                    break;
                case LINEAR_CHANNEL:
                    EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 162,
                            time,
                            new long[]{requestToPlayLatency, credibility, credibility, startCause.getValue()},
                            stream.getRegisters(), credibility));
                    break;
                default:
                    EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 162,
                            time,
                            new long[]{requestToPlayLatency, credibility, credibility, startCause.getValue()},
                            stream.getRegisters(), credibility));
            }
        }
    }

    private void sendPlaybackRestoredEvent(long timeMs, long bufferingTime) {
        // Nothing is sent without an active session and a media type. Both PVR types use 308,
        // ON_DEMAND uses 295 and all other types use 293.
        if (isAssetisedSessionActive() && mediaType != null) {
            switch (mediaType) {
                case PVR:
                case NETWORK_PVR:
                    EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 308,
                            timeMs,
                            new long[]{bufferingTime},
                            stream.getRegisters()));
                    break;
                case LINEAR_CHANNEL:
                case BROADCAST_CHANNEL:
                    EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 293,
                            timeMs,
                            new long[]{bufferingTime},
                            stream.getRegisters()));
                    break;
                case ON_DEMAND:
                    EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 295,
                            timeMs,
                            new long[]{bufferingTime},
                            stream.getRegisters()));
                    break;
                default:
                    EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 293,
                            timeMs,
                            new long[]{bufferingTime},
                            stream.getRegisters()));
                    break;
            }
        }
    }

    private void sendRestoredAudioEvent(long timeAfterResume, long monitoringTime) {
        // Restored
        MonitorLog.info(context, stream.configuration, "Event add: audio_restored",
                new String[]{"time_after_resume=" + timeAfterResume});
        // Event 292 is stamped with the device clock, not with the callback time.
        EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 292,
                System.currentTimeMillis(),
                new long[]{timeAfterResume},
                stream.getRegisters(), monitoringTime));
    }

    private void sendRestoredVideoEvent(long timeAfterResume, long monitoringTime) {
        // Restored
        MonitorLog.info(context, stream.configuration, "Event add: video_restored",
                new String[]{"time_after_resume=" + timeAfterResume});
        // Event 291 is stamped with the device clock, not with the callback time.
        EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 291,
                System.currentTimeMillis(),
                new long[]{timeAfterResume},
                stream.getRegisters(), monitoringTime));
    }

    public void sendPendingPvrEvent() {
        // Does nothing unless a deferred event exists, so a repeat call is a no-op.
        if (stream.playback.pendingPvrStartEvent != null) {
            // Cancel mediaUrl hashing
            stream.playback.setContentId(CONTENT_ID_UNKNOWN);
            EventQueue.getInstance().add(stream.playback.pendingPvrStartEvent);
            stream.playback.pendingPvrStartEvent = null;
        }
    }

    private void sendVideoOnDemandEvent(long timeMs, long offset, IdentifiedType identifiedType, String mediaUrl) {
        boolean isSending = true;
        // Non-URL identifiers always queue the plain 251 event. For URLs the helper decides
        // whether the plain event is still needed.
        if (IdentifiedType.URL == identifiedType) {
            isSending = sendVideoOnDemandEventWithIpAddress(timeMs, offset, mediaUrl);
        }
        if (isSending) {
            EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 251,
                    timeMs,
                    null,
                    stream.getRegisters(), offset));
        }
    }

    /**
     * Returns true only when the URL has no host, so the caller sends the plain 251 event. In
     * every other case this method sends 251 itself, either now or after a lookup.
     */
    private boolean sendVideoOnDemandEventWithIpAddress(final long APICallTimeMs, final long offset, final String mediaUrl) {
        boolean ret = false;
        try {
            URI uri = new URI(mediaUrl);
            String host = uri.getHost();
            if (host != null) {
                // java.net.URI returns -1 when the URL has no explicit port, and that value is
                // sent as is.
                final long port = uri.getPort();
                if (MonitorUtils.isIpAddress(host)) {
                    long longIpValue = MonitorUtils.ipAddressToLong(host);
                    long[] credibility = null;
                    // An address that converts to 0 is sent as a 251 event with no payload.
                    if (longIpValue != 0) {
                        long fnvHashId = -1;
                        credibility = new long[]{fnvHashId, longIpValue, port};
                    }
                    EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 251,
                            APICallTimeMs,
                            credibility,
                            stream.getRegisters(), offset));

                } else {
                    // The Handler created with no looper argument binds to the calling thread's
                    // looper, so this path needs a looper thread. The 251 event is queued when the
                    // lookup replies, after the request has returned, and only if the reply
                    // carries a Long.
                    NetworkManager.loadIpAddressFromDomain(context, host, new Messenger(new Handler() {
                        @Override
                        public void handleMessage(Message message) {
                            Object object = message.obj;
                            if (object != null && object instanceof Long) {
                                long longIpValue = (Long) object;
                                long[] credibility = null;
                                if (longIpValue != 0) {
                                    long fnvHashId = -1;
                                    credibility = new long[]{fnvHashId, longIpValue, port};
                                }
                                EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 251,
                                        APICallTimeMs,
                                        credibility,
                                        stream.getRegisters(), offset));
                            }
                        }
                    }));
                }
            } else {
                // URLs without a host fall back to the plain event in the caller.
                ret = true;
            }
        } catch (URISyntaxException e) {
            // A malformed URL still queues one 251 event with no payload, and returns false so the
            // caller does not add a second one.
            Log.e(TAG, "Can not get domain from url", e);
            EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 251,
                    APICallTimeMs, null,
                    stream.getRegisters(), offset));
        }
        return ret;
    }

    /**
     * Returns every per-playback field to its initial value and ends the settle thread.
     * lastPlaybackTime becomes -1 here, whereas its initial value is 0.
     */
    public void resetVariables() {
        mediaType = MediaType.UNKNOWN;
        startCause = StartCause.UNKNOWN;
        streamType = StreamType.AUDIO;
        contentId = CONTENT_ID_PENDING;
        identifier = UNKNOWN;
        identifiedType = IdentifiedType.UNKNOWN;
        mediaUrl = UNKNOWN;
        method = DeliveryType.UNKNOWN;
        startRequestTime = 0;
        lastPlaybackTime = -1;
        playbackResumedTime = 0;
        lastReplayRate = 1;
        lastTime = 0;
        lastPlaybackProgressCall = 0;
        lastPauseTimeMills = 0;
        timeInPause = 0;
        audioLanguage = new long[]{0, 0};
        playing = false;
        isStalled = false;
        isPause = false;

        audioExpected = true;
        videoExpected = true;
        audioStarted = false;
        videoStarted = false;
        audioResumed = false;
        videoResumed = false;

        audioStartedTime = 0;
        videoStartedTime = 0;
        playbackStartedTime = 0;

        indicated = 0;
        lastKnownProgressPlayingTime = 0;

        observed = 0;
        // indicated/observed audio bit rate averages
        indicatedAudioBitAverageRate = new Rate();
        observedAudioBitAverageRate = new Rate();

        // indicated/observed video bit rate averages
        indicatedVideoBitAverageRate = new Rate();
        observedVideoBitAverageRate = new Rate();

        // indicated/observed frame rate averages
        indicatedFrameAverageRate = new Rate();
        observedFrameAverageRate = new Rate();

        referenceCode = null;
        pendingPvrStartEvent = null;
        playbackWasStarted = false;

        // Closes the session flag without sending any stop events.
        setAssetisedSessionActive(false);
        playbackSettleTimerStarted = false;
        // The pending runnable is removed before the settle looper is quit at the end of this
        // method. After that, posted runnables no longer run, so this reset must be the last call
        // on the instance that starts the settle timer.
        cancelPlaybackSettleTimer();
        expectedPlayTime = -1;
        lastStreamType = null;
        // The stream is freed after this reset, so its settle thread ends with it.
        settleHandler.getLooper().quitSafely();

    }
}
