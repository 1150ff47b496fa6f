/*
 * Builds outgoing monitoring events from a numeric event id, a timestamp and up to four d and four
 * r values, and decides whether each one may be sent. The public create overloads all lead into
 * the eight-argument form. It stamps the time fields and d values, then switches on the id to pick
 * a name, a severity, a filter flag and whether caller r values are kept. Each case then checks a
 * per-category "_active" switch in Configuration and skipEventBySeverityFilter, and logs the event
 * through MonitorLog either way. It returns null when the event is held back. Ids with no case of
 * their own take a direct-event path whose allow list is read from configuration.
 */
package com.lannebex.vdc;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

/**
 * Holds only static members; the private constructor below keeps it from being instantiated.
 */
public final class EventsFactory {

    private EventsFactory() {
    }

    /**
     * Event ids accepted by create, each with its own switch case; any other int takes the default
     * direct-event path. They are not in numeric order, but they must stay distinct, since two
     * equal constants used as case labels would fail to compile.
     */
    public static final int TEST = -1;
    public static final int APPLICATION_STATUS = 24;
    public static final int CRASH_RESET = 25;
    public static final int CHECKPOINT = 21;
    public static final int HEARTBEAT = 82;
    public static final int HEARTBEAT_SECONDARY = 70;
    public static final int CONFIG_LOADED = 83;
    public static final int LOCATION = 90;
    public static final int CPU_LOAD = 80;
    public static final int MEMORY_USE = 116;
    public static final int AUDIO_STARTED = 128;
    public static final int CONSUMPTION_METHOD = 125;
    public static final int VIDEO_STARTED = 127;
    public static final int VIDEO_RESOLUTION = 129;
    public static final int AUDIO_LANGUAGE_CHANGE = 130;

    public static final int DATA_STARTED = 141;
    public static final int DATA_COMPLETE = 142;
    public static final int DATA_UNDERRUN = 143;
    public static final int DATA_OVER = 144;
    public static final int DATA_ERROR = 145;
    public static final int DATA_LOAD_COMPLETE = 147;
    public static final int CHANNEL_START = 160;
    public static final int CHANNEL_STOP = 161;
    public static final int CHANNEL_STARTED = 162;

    public static final int CHANNEL_START_SLOW = 163;
    public static final int CHANNEL_QUALITY = 164;
    public static final int CHANNEL_ERRORS = 165;
    public static final int PVR_START = 304;
    public static final int PVR_STARTED = 307;
    public static final int PVR_RESTORED = 308;

    public static final int MCAST_REC_SER_SETUP = 309;
    public static final int MCAST_REC_STARTED = 310;
    public static final int MCAST_REC_STOP = 311;
    public static final int STREAM_INFO = 325;

    public static final int STREAM_INFO2 = 326;
    public static final int STREAM_INFO3 = 327;
    public static final int MEDIA_OFFSET_UPDATE = 551;
    public static final int SVR_PAUSE = 369;

    public static final int SVR_RESUME = 373;
    public static final int SVR_FASTFORWARD = 374;
    public static final int SVR_FASTBACK = 375;
    public static final int SVR_SEEK = 376;
    public static final int PLATFORM_SOFTWARE_VERSION = 377;
    public static final int VOD_START = 251;
    public static final int VOD_STOP = 252;
    public static final int VOD_START_SLOW = 253;
    public static final int VOD_STARTED = 254;
    public static final int VOD_QUALITY = 255;
    public static final int VOD_ERRORS = 256;
    public static final int VOD_SERVER = 258;
    public static final int PVR_START_SLOW = 391;
    public static final int DVB_REC_SER_SETUP = 392;

    public static final int DVB_REC_STARTED = 393;
    public static final int DVB_REC_STOP = 394;
    public static final int SVR_ERROR_SINGLE = 396;
    public static final int SVR_ERROR_PERSIST = 397;
    public static final int SVR_ERROR_CLEARED = 398;

    public static final int PVR_STOP = 400;
    public static final int PVR_QUALITY = 401;
    public static final int PVR_ERRORS = 402;
    public static final int AV_STALLED = 187;
    public static final int AV_RESUMED = 188;
    public static final int VOD_RESTORED = 295;
    public static final int VIDEO_RESTORED = 291;

    public static final int AUDIO_RESTORED = 292;
    public static final int CHANNEL_RESTORED = 293;
    public static final int NO_SERVICE = 294;
    public static final int NIC_ACTIVE = 418;
    public static final int DEVICE_STATUS1 = 419;

    public static final int GENERIC_ATTRIBUTE = 420;
    public static final int NETWORK_STATS_RX = 190;

    public static final int NETWORK_STATS_TX = 194;
    public static final int READY_TO_PLAY = 480;

    /**
     * Shortest form: no severity and a zero offset, so dt is the timestamp itself in whole
     * seconds. It can return null just like the full form.
     */
    public static SendEvent create(Context context, Configuration config, int eventId, long timestamp, long[] dEventValues, long[] rEventValues) {
        return create(context, config, eventId, timestamp, dEventValues, rEventValues, null, 0 );
    }
    /**
     * Adds an offset that is subtracted from the timestamp before dt is derived. Severity is left
     * null, so for named ids the case's own severity decides the flags.
     */
    public static SendEvent create(Context context, Configuration config, int eventId, long timestamp, long[] dEventValues, long[] rEventValues, long offset) {
        return create(context, config, eventId, timestamp, dEventValues, rEventValues, null, offset );
    }
    /**
     * The passed severity only sets the initial flags. Every named case, TEST included, calls the
     * fillEventData overload that overwrites them, so a caller's severity survives only on the
     * default direct-event path. Returns the filled event, or null when its category is switched
     * off or a filter rejects it; the event is logged in both outcomes.
     */
    public static SendEvent create(Context context, Configuration config, int eventId, long timestamp, long[] dEventValues, long[] rEventValues, Monitor.Severity severity, long offset) {
        SendEvent event = new SendEvent(context, config);
        event.setEventId(eventId);
        event.setTimestamp(timestamp);
        if(severity != null) {
            event.setFlags(severity.getId());
        }
        // dt is the whole number of seconds between timestamp and offset, truncated toward zero by
        // long division. For example, timestamp 12345 and offset 2500 give dt_millis 9845 and
        // dt_seconds 9.
        long dt_millis = timestamp - offset;
        long dt_seconds = dt_millis / 1000;
        // Only a positive offset is logged, so the zero offset passed by the shortest overload
        // adds no log line, and neither does a negative one.
        if(offset>0) {
        MonitorLog.info(context, config, "offset", new String[]{"eventId=" + eventId, "timestamp=" + timestamp, "offset=" + offset, "dt_millis=" + dt_millis});
        }
        event.setDt(dt_seconds);
        // The millisecond part comes from the raw timestamp, not from dt_millis. With the example
        // above dms is 345, not 845. A negative timestamp gives a negative remainder under Java's
        // % operator.
        event.setDms(timestamp % 1000);
        // d values are stored before the switch, so every path, skipped or sent, carries them into
        // the logEvent line.
        setD(event, dEventValues);
        // Each case keeps the same order: fillEventData sets name, severity, filter flag and r
        // values, then the gate is checked, then logEvent runs. The filter flag has to be set
        // before skipEventBySeverityFilter runs, because that method picks its threshold from it.
        switch(eventId) {
            // No configuration gate and no severity check, so a test event is logged and returned
            // every time. NONE flag and assetised r values.
            case TEST: {
                fillEventData(event, "test", Monitor.Severity.INFO.getId(), SendEvent.FilterFlag.NONE, rEventValues, true);
                break;
            }

            // The APP flag makes app_severity the threshold. The skip line is labelled "app"
            // whether the cause was app_active being off or the severity filter.
            case APPLICATION_STATUS: {
                fillEventData(event, "application_status", Monitor.Severity.INFO.getId(), SendEvent.FilterFlag.APP, rEventValues, false);
                // The || short-circuits, so when the category is switched off the severity filter
                // is not evaluated at all.
                if (!config.is("app_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "app", event.isAssetised());
                    // Null tells the caller there is nothing to send. The event was still logged
                    // just above, with its skip reason.
                    return null;
                }
                // Passing event.isAssetised() re-reads what setR just stored, so the " (a)" suffix
                // always matches the assetised argument given to fillEventData.
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            // CRITICAL severity, but gated by session_active rather than a switch of its own. The
            // NONE flag makes none_severity the threshold, and the r values are reset to defaults
            // because assetised is false.
            case CRASH_RESET: {
                fillEventData(event, "crash_reset", Monitor.Severity.CRITICAL.getId(), SendEvent.FilterFlag.NONE, rEventValues, false);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            // The secondary heartbeat shares heartbeat_active and heartbeat_severity with
            // HEARTBEAT below, so one switch turns both on or off. The two differ only in the name
            // sent.
            case HEARTBEAT_SECONDARY: {
                fillEventData(event, "secondary_heartbeat", Monitor.Severity.INFO.getId(), SendEvent.FilterFlag.HEARTBEAT, rEventValues, true);
                if (!config.is("heartbeat_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "heartbeat", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            // Assetised, so up to four caller r values are kept, unlike most status-style events
            // here.
            case HEARTBEAT: {
                fillEventData(event, "heartbeat", Monitor.Severity.INFO.getId(), SendEvent.FilterFlag.HEARTBEAT, rEventValues, true);
                if (!config.is("heartbeat_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "heartbeat", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            // Gated by none_active with the NONE flag, so none_severity decides. r values become
            // -1, -1, 4, -1 whatever the caller passed, because assetised is false.
            case CONFIG_LOADED: {
                fillEventData(event, "config_loaded", Monitor.Severity.NOTICE.getId(), SendEvent.FilterFlag.NONE, rEventValues, false);
                if (!config.is("none_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "none", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            // Handled exactly like CONFIG_LOADED apart from the name; both sit under the none_
            // switches.
            case CHECKPOINT: {
                fillEventData(event, "checkpoint", Monitor.Severity.NOTICE.getId(), SendEvent.FilterFlag.NONE, rEventValues, false);
                if (!config.is("none_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "none", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            // The LOCATION flag routes the threshold to location_severity. It is not assetised, so
            // any r values from the caller are dropped.
            case LOCATION: {
                fillEventData(event, "location_info", Monitor.Severity.INFO.getId(), SendEvent.FilterFlag.LOCATION, rEventValues, false);
                if (!config.is("location_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "location", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            // memory_active and memory_severity decide, while the skip line is labelled "network".
            // The label affects only the log text, not the decision.
            case MEMORY_USE: {
                fillEventData(event, "dev_mem_util", Monitor.Severity.INFO.getId(), SendEvent.FilterFlag.MEMORY, rEventValues, false);
                if (!config.is("memory_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "network", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            // cpu_active and cpu_severity decide; the skip label written to the log is
            // "heartbeat".
            case CPU_LOAD: {
                fillEventData(event, "load_average", Monitor.Severity.INFO.getId(), SendEvent.FilterFlag.CPU, rEventValues, false);
                if (!config.is("cpu_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "heartbeat", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            // Playback events from here on mostly use session_active and the SESSION flag, so
            // session_severity is their threshold. They are assetised and keep up to four r
            // values.
            case CONSUMPTION_METHOD: {
                fillEventData(event, "consumption_method", Monitor.Severity.INFO.getId(), SendEvent.FilterFlag.SESSION, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            // INFO severity like the other started and changed notices, so a session_severity that
            // holds back INFO drops these while NOTICE channel events may still pass.
            case VIDEO_STARTED: {
                fillEventData(event, "video_started", Monitor.Severity.INFO.getId(), SendEvent.FilterFlag.SESSION, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            case AUDIO_STARTED: {
                fillEventData(event, "audio_started", Monitor.Severity.INFO.getId(), SendEvent.FilterFlag.SESSION, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            case VIDEO_RESOLUTION: {
                fillEventData(event, "video_resolution", Monitor.Severity.INFO.getId(), SendEvent.FilterFlag.SESSION, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            case AUDIO_LANGUAGE_CHANGE: {
                fillEventData(event, "audio_language_change", Monitor.Severity.INFO.getId(), SendEvent.FilterFlag.SESSION, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            // Every data_ event uses the DATA flag with data_active and data_severity. Assetised,
            // so caller r values are carried.
            case DATA_STARTED: {
                fillEventData(event, "data_started", Monitor.Severity.INFO.getId(), SendEvent.FilterFlag.DATA, rEventValues, true);
                if (!config.is("data_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "data", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            case DATA_COMPLETE: {
                fillEventData(event, "data_complete", Monitor.Severity.INFO.getId(), SendEvent.FilterFlag.DATA, rEventValues, true);
                if (!config.is("data_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "data", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            // Underrun, overflow and error carry ERROR rather than INFO. The same data_severity
            // threshold can therefore pass these while skipping data_started, depending on how the
            // two severity ids compare.
            case DATA_UNDERRUN: {
                fillEventData(event, "data_underrun", Monitor.Severity.ERROR.getId(), SendEvent.FilterFlag.DATA, rEventValues, true);
                if (!config.is("data_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "data", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            // The name sent is data_overflow although the constant is DATA_OVER.
            case DATA_OVER: {
                fillEventData(event, "data_overflow", Monitor.Severity.ERROR.getId(), SendEvent.FilterFlag.DATA, rEventValues, true);
                if (!config.is("data_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "data", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            case DATA_ERROR: {
                fillEventData(event, "data_error", Monitor.Severity.ERROR.getId(), SendEvent.FilterFlag.DATA, rEventValues, true);
                if (!config.is("data_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "data", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            // Shares the DATA gate and INFO severity with data_started and data_complete.
            case DATA_LOAD_COMPLETE: {
                fillEventData(event, "data_load_complete", Monitor.Severity.INFO.getId(), SendEvent.FilterFlag.DATA, rEventValues, true);
                if (!config.is("data_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "data", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            // Channel lifecycle events are NOTICE severity under the SESSION flag.
            case CHANNEL_START: {
                fillEventData(event, "channel_start", Monitor.Severity.NOTICE.getId(), SendEvent.FilterFlag.SESSION, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            case CHANNEL_STOP: {
                fillEventData(event, "channel_stop", Monitor.Severity.NOTICE.getId(), SendEvent.FilterFlag.SESSION, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            case CHANNEL_STARTED: {
                fillEventData(event, "channel_started", Monitor.Severity.NOTICE.getId(), SendEvent.FilterFlag.SESSION, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            // Raised to ERROR severity, so its own flags, not the NOTICE of the other channel
            // events, are compared against session_severity.
            case CHANNEL_START_SLOW: {
                fillEventData(event, "channel_start_slow", Monitor.Severity.ERROR.getId(), SendEvent.FilterFlag.SESSION, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            // Quality and error counts use the QOS flag with the qos_active gate, so they can be
            // switched off apart from the rest of the session.
            case CHANNEL_QUALITY: {
                fillEventData(event, "channel_quality", Monitor.Severity.NOTICE.getId(), SendEvent.FilterFlag.QOS, rEventValues, true);
                if (!config.is("qos_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "qos", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            case CHANNEL_ERRORS: {
                fillEventData(event, "channel_errors", Monitor.Severity.NOTICE.getId(), SendEvent.FilterFlag.QOS, rEventValues, true);
                if (!config.is("qos_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "qos", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            // Unlike its neighbours, this case checks only session_active.
            // skipEventBySeverityFilter is not called, so session_severity never holds back
            // pvr_start.
            case PVR_START: {
                fillEventData(event, "pvr_start", Monitor.Severity.NOTICE.getId(), SendEvent.FilterFlag.SESSION, rEventValues, true);
                if (!config.is("session_active")) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            // From here the PVR events go through both the session_active gate and the severity
            // filter.
            case PVR_STARTED: {
                fillEventData(event, "pvr_started", Monitor.Severity.NOTICE.getId(), SendEvent.FilterFlag.SESSION, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            case PVR_RESTORED: {
                fillEventData(event, "pvr_restored", Monitor.Severity.NOTICE.getId(), SendEvent.FilterFlag.SESSION, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            // The multicast recording events share the session gate and NOTICE severity with the
            // DVB recording events further down.
            case MCAST_REC_SER_SETUP: {
                fillEventData(event, "mcast_rec_ser_setup", Monitor.Severity.NOTICE.getId(), SendEvent.FilterFlag.SESSION, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            case MCAST_REC_STARTED: {
                fillEventData(event, "mcast_rec_started", Monitor.Severity.NOTICE.getId(), SendEvent.FilterFlag.SESSION, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            case MCAST_REC_STOP: {
                fillEventData(event, "mcast_rec_stop", Monitor.Severity.NOTICE.getId(), SendEvent.FilterFlag.SESSION, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            // The filter flag is QOS, so the threshold is qos_severity, but the on/off gate is
            // session_active rather than qos_active. Turning qos_active off does not stop the
            // stream_info events, and their skip label is "qos".
            case STREAM_INFO: {
                fillEventData(event, "stream_info1", Monitor.Severity.NOTICE.getId(), SendEvent.FilterFlag.QOS, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "qos", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            case STREAM_INFO2: {
                fillEventData(event, "stream_info2", Monitor.Severity.NOTICE.getId(), SendEvent.FilterFlag.QOS, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "qos", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            case STREAM_INFO3: {
                fillEventData(event, "stream_info3", Monitor.Severity.NOTICE.getId(), SendEvent.FilterFlag.QOS, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "qos", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            // Playback control events at INFO severity under the session switches. SVR_SEEK below
            // is sent under the name svr_skip_absolute.
            case SVR_PAUSE: {
                fillEventData(event, "svr_pause", Monitor.Severity.INFO.getId(), SendEvent.FilterFlag.SESSION, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            case SVR_RESUME: {
                fillEventData(event, "svr_resume", Monitor.Severity.INFO.getId(), SendEvent.FilterFlag.SESSION, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            case SVR_FASTFORWARD: {
                fillEventData(event, "svr_fastforward", Monitor.Severity.INFO.getId(), SendEvent.FilterFlag.SESSION, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            case SVR_FASTBACK: {
                fillEventData(event, "svr_fastback", Monitor.Severity.INFO.getId(), SendEvent.FilterFlag.SESSION, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            case SVR_SEEK: {
                fillEventData(event, "svr_skip_absolute", Monitor.Severity.INFO.getId(), SendEvent.FilterFlag.SESSION, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            // Sits under the none_ switches like CONFIG_LOADED, and is not assetised.
            case PLATFORM_SOFTWARE_VERSION: {
                fillEventData(event, "plat_software_ver", Monitor.Severity.NOTICE.getId(), SendEvent.FilterFlag.NONE, rEventValues, false);
                if (!config.is("none_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "none", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            // VOD lifecycle events mirror the channel ones: NOTICE under SESSION, with the slow
            // start raised to ERROR.
            case VOD_START: {
                fillEventData(event, "vod_start", Monitor.Severity.NOTICE.getId(), SendEvent.FilterFlag.SESSION, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            case VOD_STOP: {
                fillEventData(event, "vod_stop", Monitor.Severity.NOTICE.getId(), SendEvent.FilterFlag.SESSION, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            case VOD_START_SLOW: {
                fillEventData(event, "vod_start_slow", Monitor.Severity.ERROR.getId(), SendEvent.FilterFlag.SESSION, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            case VOD_STARTED: {
                fillEventData(event, "vod_started", Monitor.Severity.NOTICE.getId(), SendEvent.FilterFlag.SESSION, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            // Like the channel quality events, these use QOS with the qos_active gate.
            case VOD_QUALITY: {
                fillEventData(event, "vod_quality", Monitor.Severity.NOTICE.getId(), SendEvent.FilterFlag.QOS, rEventValues, true);
                if (!config.is("qos_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "qos", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            case VOD_ERRORS: {
                fillEventData(event, "vod_errors", Monitor.Severity.NOTICE.getId(), SendEvent.FilterFlag.QOS, rEventValues, true);
                if (!config.is("qos_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "qos", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            // Although it is a VOD id, it is filed under DATA, so data_active and data_severity
            // decide and the skip label is "data".
            case VOD_SERVER: {
                fillEventData(event, "vod_server", Monitor.Severity.INFO.getId(), SendEvent.FilterFlag.DATA, rEventValues, true);
                if (!config.is("data_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "data", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            case PVR_START_SLOW: {
                fillEventData(event, "pvr_start_slow", Monitor.Severity.ERROR.getId(), SendEvent.FilterFlag.SESSION, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            case DVB_REC_SER_SETUP: {
                fillEventData(event, "dvb_rec_ser_setup", Monitor.Severity.NOTICE.getId(), SendEvent.FilterFlag.SESSION, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            case DVB_REC_STARTED: {
                fillEventData(event, "dvb_rec_started", Monitor.Severity.NOTICE.getId(), SendEvent.FilterFlag.SESSION, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            case DVB_REC_STOP: {
                fillEventData(event, "dvb_rec_stop", Monitor.Severity.NOTICE.getId(), SendEvent.FilterFlag.SESSION, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            // The three server-error events are all ERROR severity under QOS, the cleared one
            // included. The first is sent under the name svc_error_single.
            case SVR_ERROR_SINGLE: {
                fillEventData(event, "svc_error_single", Monitor.Severity.ERROR.getId(), SendEvent.FilterFlag.QOS, rEventValues, true);
                if (!config.is("qos_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "qos", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            case SVR_ERROR_PERSIST: {
                fillEventData(event, "svr_error_persists", Monitor.Severity.ERROR.getId(), SendEvent.FilterFlag.QOS, rEventValues, true);
                if (!config.is("qos_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "qos", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            case SVR_ERROR_CLEARED: {
                fillEventData(event, "svr_error_cleared", Monitor.Severity.ERROR.getId(), SendEvent.FilterFlag.QOS, rEventValues, true);
                if (!config.is("qos_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "qos", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            // pvr_stop does get the severity check, unlike pvr_start above.
            case PVR_STOP: {
                fillEventData(event, "pvr_stop", Monitor.Severity.NOTICE.getId(), SendEvent.FilterFlag.SESSION, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            case PVR_QUALITY: {
                fillEventData(event, "pvr_quality", Monitor.Severity.NOTICE.getId(), SendEvent.FilterFlag.QOS, rEventValues, true);
                if (!config.is("qos_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "qos", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            case PVR_ERRORS: {
                fillEventData(event, "pvr_errors", Monitor.Severity.NOTICE.getId(), SendEvent.FilterFlag.QOS, rEventValues, true);
                if (!config.is("qos_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "qos", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            // QOS flag with the session_active gate, as with stream_info. Both the stall and the
            // resume carry ERROR severity.
            case AV_STALLED: {
                fillEventData(event, "av_stalled", Monitor.Severity.ERROR.getId(), SendEvent.FilterFlag.QOS, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "qos", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            case AV_RESUMED: {
                fillEventData(event, "av_resume", Monitor.Severity.ERROR.getId(), SendEvent.FilterFlag.QOS, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "qos", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            case VOD_RESTORED: {
                fillEventData(event, "vod_restored", Monitor.Severity.NOTICE.getId(), SendEvent.FilterFlag.SESSION, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            // Video and audio restore notices are INFO, while the channel and VOD restore notices
            // around them are NOTICE.
            case VIDEO_RESTORED: {
                fillEventData(event, "video_restored", Monitor.Severity.INFO.getId(), SendEvent.FilterFlag.SESSION, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            case AUDIO_RESTORED: {
                fillEventData(event, "audio_restored", Monitor.Severity.INFO.getId(), SendEvent.FilterFlag.SESSION, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            case CHANNEL_RESTORED: {
                fillEventData(event, "channel_restored", Monitor.Severity.NOTICE.getId(), SendEvent.FilterFlag.SESSION, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            // ERROR severity under SESSION, compared against session_severity.
            case NO_SERVICE: {
                fillEventData(event, "no_service", Monitor.Severity.ERROR.getId(), SendEvent.FilterFlag.SESSION, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            // The NETWORK flag makes network_severity the threshold, yet the on/off gate is
            // session_active. It is not assetised.
            case NIC_ACTIVE: {
                fillEventData(event, "nic_active", Monitor.Severity.INFO.getId(), SendEvent.FilterFlag.NETWORK, rEventValues, false);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "network", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            // QOS flag, so qos_severity applies, with the session_active gate and skip label
            // "session". r values are reset to defaults.
            case DEVICE_STATUS1: {
                fillEventData(event, "device_status1", Monitor.Severity.INFO.getId(), SendEvent.FilterFlag.QOS, rEventValues, false);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            case GENERIC_ATTRIBUTE: {
                fillEventData(event, "generic_attribute", Monitor.Severity.INFO.getId(), SendEvent.FilterFlag.SESSION, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            // The two traffic events are the only ones gated by network_active. Neither is
            // assetised.
            case NETWORK_STATS_RX: {
                fillEventData(event, "net_traffic", Monitor.Severity.INFO.getId(), SendEvent.FilterFlag.NETWORK, rEventValues, false);
                if (!config.is("network_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "network", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            case NETWORK_STATS_TX: {
                fillEventData(event, "net_tx_traffic", Monitor.Severity.INFO.getId(), SendEvent.FilterFlag.NETWORK, rEventValues, false);
                if (!config.is("network_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "network", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            // Filed under DATA with NOTICE severity and sent as content_ready_to_play.
            case READY_TO_PLAY: {
                fillEventData(event, "content_ready_to_play", Monitor.Severity.NOTICE.getId(), SendEvent.FilterFlag.DATA, rEventValues, true);
                if (!config.is("data_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "data", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }

            // Its id is far above the others, but it is handled as an ordinary assetised SESSION
            // event.
            case MEDIA_OFFSET_UPDATE: {
                fillEventData(event, "media_offset_update", Monitor.Severity.INFO.getId(), SendEvent.FilterFlag.SESSION, rEventValues, true);
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "session", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }



            // Any id without its own case lands here. This overload leaves the flags as they were
            // before the switch: the caller's severity id when one was given, otherwise whatever
            // SendEvent started with. The DIRECT flag sends skipEventBySeverityFilter to the allow
            // list instead of a threshold. Every such event is named direct_event, so the id in
            // the log line is what tells them apart.
            default: {
                fillEventData(event, "direct_event", SendEvent.FilterFlag.DIRECT, rEventValues, false);
                // A direct event must both pass session_active and appear in
                // direct_event_code_list to be returned.
                if (!config.is("session_active") || skipEventBySeverityFilter(config, event)) {
                    logEvent(context, config, event, "direct", event.isAssetised());
                    return null;
                }
                logEvent(context, config, event, event.isAssetised());
                break;
            }
        }

        return event;
    }

    /**
     * Writes the severity id into the event flags and then delegates. Every named case uses this
     * overload, so their flags never depend on the caller's severity.
     */
    private static void fillEventData(SendEvent event, String name, int flags, SendEvent.FilterFlag type, long[] rEventValues, boolean assetised) {
        event.setFlags(flags);
        fillEventData(event, name, type, rEventValues,
                assetised);
    }

    /**
     * Stores the filter flag as its name string, which is what skipEventBySeverityFilter compares
     * against. setR runs last and also records assetised on the event.
     */
    private static void fillEventData(SendEvent event, String name, SendEvent.FilterFlag type, long[] rEventValues, boolean assetised) {
        event.setName(name);
        event.setFilterFlag(type.getName());
        setR(event, assetised, rEventValues);
    }

    /**
     * Logs an accepted event with no skip reason.
     */
    private static void logEvent(Context context, Configuration config, SendEvent event, boolean assetised) {
        logEvent(context, config, event, null, assetised);
    }

    /**
     * Produces a line such as "heartbeat [id:82] (skip: heartbeat) (a)" for a skipped assetised
     * event, or "heartbeat [id:82]" for an accepted one that is not assetised. All four d and four
     * r values follow as key=value strings.
     */
    private static void logEvent(Context context, Configuration config, SendEvent event, String skipReason, boolean assetised) {
        String proxy = assetised ? " (a)" : "";
        MonitorLog.event(context, config, skipReason != null ? event.getName() + " [id:" + event.getEventId() + "] (skip: " + skipReason + ")" + proxy : event.getName() + " [id:" + event.getEventId() + "]" + proxy,
                new String[]{
                "d0=" + event.getD0(),
                "d1=" + event.getD1(),
                "d2=" + event.getD2(),
                "d3=" + event.getD3(),
                "r0=" + event.getR0(),
                "r1=" + event.getR1(),
                "r2=" + event.getR2(),
                "r3=" + event.getR3()});
    }

    /**
     * Returns true when the event should be held back. For each category except DIRECT, an event
     * is skipped when its flags are at or below that category's configured severity, so equality
     * skips: with a threshold of 3, flags 3 are dropped and flags 4 pass. A filter flag matching
     * none of the names checked here falls through to false, meaning not skipped.
     */
    public static boolean skipEventBySeverityFilter(Configuration config, SendEvent sendEvent) {
        long flags = sendEvent.getFlags();
        // Each branch compares a FilterFlag name with getFilterFlag, which fillEventData set from
        // the same getName, so the strings match exactly.
        if (SendEvent.FilterFlag.SESSION.getName().equals(sendEvent.getFilterFlag())) {
            return flags <= config.getLong("session_severity");
        } else if (SendEvent.FilterFlag.DATA.getName().equals(sendEvent.getFilterFlag())) {
            return flags <= config.getLong("data_severity");
        } else if (SendEvent.FilterFlag.LOCATION.getName().equals(sendEvent.getFilterFlag())) {
            return flags <= config.getLong("location_severity");
        } else if (SendEvent.FilterFlag.HEARTBEAT.getName().equals(sendEvent.getFilterFlag())) {
            return flags <= config.getLong("heartbeat_severity");
        } else if (SendEvent.FilterFlag.APP.getName().equals(sendEvent.getFilterFlag())) {
            return flags <= config.getLong("app_severity");
        } else if (SendEvent.FilterFlag.DIRECT.getName().equals(sendEvent.getFilterFlag())) {
            // A direct event passes only if its id is listed, alone or within a "from-to" range
            boolean isNotAllowed = true;
            // The list is comma-separated ids and ranges, such as "100,200-210". Id 205 matches
            // the range, id 100 matches the single entry, and id 150 matches neither, so it is
            // skipped.
            for (String e : config.get("direct_event_code_list").split(",")) {
                // Empty pieces, from ",," or a leading comma, are passed over without an error.
                if (TextUtils.isEmpty(e)) {
                    continue;
                }

                try {
                    // isDigitsOnly sees the untrimmed piece, so " 150" with a space fails it and
                    // goes to the range branch. There, splitting on "-" gives one element, and
                    // start and end both become 150, matching exactly that id.
                    if (TextUtils.isDigitsOnly(e)) {
                        if (Long.valueOf(e.trim()) == sendEvent.getEventId()) {
                            isNotAllowed = false;
                        }
                    } else {
                        // For "200-210", start is 200 and end is 210, both inclusive. Because end
                        // comes from the last element, "300-" (split drops the trailing empty
                        // string) acts as the single id 300, and a reversed "210-200" never
                        // matches.
                        String[] range = e.split("-");
                        long start = (Long.valueOf(range[0].trim()));
                        long end = (Long.valueOf(range[range.length - 1].trim()));
                        if (sendEvent.getEventId() >= start && sendEvent.getEventId() <= end) {
                            isNotAllowed = false;
                        }
                    }
                } catch (Exception ex) {
                    // A piece that will not parse, such as "abc", or "-5" with its empty start, is
                    // logged here, and the loop goes on with the next piece.
                    Log.e("skipEventByFilter", "Error while parsing DIRECT_EVENT_CODE_LIST", ex);
                }
            }
            // There is no early exit, so every piece is parsed even after a match, and a malformed
            // later entry still logs an error.
            return isNotAllowed;
        } else if (SendEvent.FilterFlag.NETWORK.getName().equals(sendEvent.getFilterFlag())) {
            return flags <= config.getLong("network_severity");
        } else if (SendEvent.FilterFlag.NONE.getName().equals(sendEvent.getFilterFlag())) {
            return flags <= config.getLong("none_severity");
        } else if (SendEvent.FilterFlag.QOS.getName().equals(sendEvent.getFilterFlag())) {
            return flags <= config.getLong("qos_severity");
        } else if (SendEvent.FilterFlag.IP_ADDRESS.getName().equals(sendEvent.getFilterFlag())) {
            return flags <= config.getLong("ip_address_severity");
        } else if (SendEvent.FilterFlag.CPU.getName().equals(sendEvent.getFilterFlag())) {
            return flags <= config.getLong("cpu_severity");
        } else if (SendEvent.FilterFlag.MAC_ADDRESS.getName().equals(sendEvent.getFilterFlag())) {
            return flags <= config.getLong("mac_address_severity");
        } else if (SendEvent.FilterFlag.MEMORY.getName().equals(sendEvent.getFilterFlag())) {
            return flags <= config.getLong("memory_severity");
        }
        // Reached when the stored filter flag matches no name above; the event is then treated as
        // allowed.
        return false;
    }

    /**
     * Copies up to four d values and fills missing positions with 0; entries beyond the fourth are
     * ignored. {5, 6} gives d0 5, d1 6, d2 0, d3 0, and null gives all zeros.
     */
    private static void setD(SendEvent event, long[] values) {
        if (values != null) {
            event.setD0(values.length >= 1 ? values[0] : 0);
            event.setD1(values.length >= 2 ? values[1] : 0);
            event.setD2(values.length >= 3 ? values[2] : 0);
            event.setD3(values.length >= 4 ? values[3] : 0);
        } else {
            event.setD0(0);
            event.setD1(0);
            event.setD2(0);
            event.setD3(0);
        }
    }

    /**
     * Keeps caller r values only for assetised events. Missing positions take the defaults -1, -1,
     * 4, -1, so {7} gives r0 7, r1 -1, r2 4, r3 -1. A non-assetised event, or a null array, gets
     * the defaults outright.
     */
    private static void setR(SendEvent event, boolean isAssetised, long[] values) {
        event.setAssetised(isAssetised);
        if (isAssetised && values != null) {
            event.setR0(values.length >= 1 ? values[0] : -1);
            event.setR1(values.length >= 2 ? values[1] : -1);
            event.setR2(values.length >= 3 ? values[2] : 4);
            event.setR3(values.length >= 4 ? values[3] : -1);
        } else {
            setDefaultR(event);
        }
    }

    /**
     * The same values that setR uses for unfilled positions, so a short array and a null array
     * agree on every slot the caller did not supply.
     */
    private static void setDefaultR(SendEvent event) {
        event.setR0(-1);
        event.setR1(-1);
        event.setR2(4);
        event.setR3(-1);
    }
}
