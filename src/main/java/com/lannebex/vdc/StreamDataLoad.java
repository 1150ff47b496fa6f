package com.lannebex.vdc;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

final class StreamDataLoad
{
    private static final String TAG = StreamDataLoad.class.getSimpleName();

    private Stream stream;
    private Context context;

    public String recordingId = null;

    public StreamDataLoad(Context context, Stream stream) {
        this.context = context;
        this.stream = stream;
    }

    public Monitor.Status dataLoadStarting(Monitor.IdentifiedType identifiedType, String identifier, Monitor.MediaType mediaType, String recordingId, Map<Monitor.GenericAttributeKey, String> attributes, long timestamp) {
        if (!InputValidator.dataLoadStarting(identifiedType, identifier, mediaType, recordingId, attributes)) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "identifiedType:" + identifiedType,
                    "identifier:" + identifier, "mediaType:" + mediaType, "recordingId:" + recordingId, "offset:" + timestamp);
            return Monitor.Status.ERROR;
        }
        stream.playback.mediaType = mediaType;
        stream.metadata.updateMetadataRequest(mediaType);
        stream.playback.setIdentifier(identifier, identifiedType);
        // Stored here so every later event from this stream carries its hash through
        // getRecordingIdHash(); cleared only by dataLoadComplete or resetVariables.
        this.recordingId = recordingId;
        // Recording start events go out only for a non-null recordingId, and only for linear and
        // broadcast channels; other media types fall through the switch without an event.
        if (recordingId != null) {
            switch (mediaType) {
                case LINEAR_CHANNEL:
                    // Both events of the pair carry the same payload: recording hash, stream
                    // handle and two zero slots.
                    EventQueue.getInstance().add(
                            EventsFactory.create(context, stream.configuration, 309,
                                    System.currentTimeMillis(),
                                    new long[]{MonitorUtils.getFNVHashByModule(recordingId), stream.streamHandle, 0L, 0L},
                                    stream.getRegisters(), timestamp));
                    EventQueue.getInstance().add(
                            EventsFactory.create(context, stream.configuration,
                                    310, System.currentTimeMillis(),
                                    new long[] {MonitorUtils.getFNVHashByModule(recordingId), stream.streamHandle, 0L, 0L},
                                    stream.getRegisters(), timestamp));
                    break;
                case BROADCAST_CHANNEL:
                    EventQueue.getInstance().add(
                            EventsFactory.create(context, stream.configuration,
                                    392, System.currentTimeMillis(),
                                    new long[]{MonitorUtils.getFNVHashByModule(recordingId), stream.streamHandle, 0L, 0L},
                                    stream.getRegisters(), timestamp));
                    EventQueue.getInstance().add(
                            EventsFactory.create(context, stream.configuration,
                                    393,
                                    System.currentTimeMillis(), new long[]{MonitorUtils
                                    .getFNVHashByModule(recordingId), stream.streamHandle, 0L, 0L},
                                    stream.getRegisters(), timestamp));
                    break;
            }
        }
        if (attributes != null) {
            stream.genericAttributesChange(attributes);
        }
        // Set before the delegated call, so downloading stays true even when that call rejects the
        // url or method.
        stream.downloading = true;

        // Delegates to the older overload, which resets playback state and queues the start event;
        // a failure there is returned even though metadata, identifier and recordingId were
        // already updated above.
        return dataLoadStarting(stream.playback.mediaUrl, stream.playback.method, timestamp);
    }

    /**
     * @deprecated Use instead {@link
     *             #dataLoadStarting(com.lannebex.vdc.Monitor.IdentifiedType, String,
     *             com.lannebex.vdc.Monitor.MediaType, String, java.util.Map, long)}.
     * Report media starting event to VDC. This event should be raised only if player starts media downloading for the
     * first time.
     *
     * @param url url from where media is being fetched. This information is used to judge the period between actual media playback
     *            and player requesting even from an earlier point in the stream.
     * @param method means of delivery of a playing stream, e.g streaming or progressive download
     * @param timestamp mediaPlaybackTimeOffset media playback, in milliseconds measured from 0. In other words, timestamp of the event.
     * @return Wrapped result indicating status code.
     */
    @Deprecated
    public Monitor.Status dataLoadStarting(String url, Monitor.DeliveryType method, long timestamp) {
        // Rejected unless an assetised session is active, so calling this overload directly before
        // the identifier is set returns ERROR.
        if (!stream.playback.isAssetisedSessionActive() || !InputValidator.dataStarting(url, method)) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "url:" + url,
                    "method:" + method);
            return Monitor.Status.ERROR;
        }
        stream.playback.mediaUrl = url;
        stream.playback.sendPendingPvrEvent();
        // Playback time, stall time, rate and offset-check time restart from zero so a new load is
        // not measured against the previous one.
        stream.playback.setLastPlaybackTime(0);
        stream.playback.method = method;

        stream.errorHandler.stallTime = 0;

        // Reset playback rate
        stream.playback.lastReplayRate = 1.0f;

        stream.playback.lastTime = System.currentTimeMillis();
        stream.playback.lastMediaOffsetCheckTime = 0;

        // The reference code, when present, takes precedence over url detection, so the same asset
        // reports the same contentId whichever url serves it.
        if (stream.playback.mediaType != Monitor.MediaType.PVR) {
            // Update the contentId based on the start of video playback: from the reference code if present,
            // otherwise detected from the url.
            if (!TextUtils.isEmpty(stream.playback.referenceCode)) {
                long hash = MonitorUtils.getFNVHashByModule(stream.playback.referenceCode);
                stream.playback.setContentId(hash);
            } else {
                stream.playback.detectIdByUrl(url, -1);
            }
        } else {
            // In case of PVR the contentId is left undefined
            stream.playback.setContentId(-1);
        }

        long methodValue = method.getValue();
        // The payload slots are delivery method, 0, then the recording hash, which is 0 when no
        // recordingId is set.
        EventQueue.getInstance().add(EventsFactory.create(context,
                stream.configuration, 141,
                System.currentTimeMillis(), new long[]{methodValue, 0,
                        getRecordingIdHash()}, stream.getRegisters(), timestamp));

        stream.downloading = true;
        return Monitor.Status.OK;
    }

    /**
     * @deprecated Use {@link com.lannebex.vdc.Monitor#dataLoadError(
     * com.lannebex.vdc.Monitor.LoadErrorType, long, long)} instead.
     */
    @Deprecated
    public Monitor.Status dataError(int reason) {
        // Errors are suppressed while the playback settle timer runs, so the call still returns OK
        // without queuing anything.
        if (!stream.playback.playbackSettleTimerStarted) {
            MonitorLog.info(context, stream.configuration, "Event add: data_error", "reason=" + reason);
            EventQueue.getInstance().add(EventsFactory.create(context,
                    stream.configuration, 145,
                    System.currentTimeMillis(), new long[]{reason, 0,
                            getRecordingIdHash()}, stream.getRegisters()));
        }
        return Monitor.Status.OK;
    }

    /**
     * Report a 'data load error' event to VDC. The event should be raised only in case player
     * experiences downloading issues, e.g. segment availability problems.
     *
     * @param type error type as defined by {@link com.lannebex.vdc.Monitor.LoadErrorType}
     * @param errorCode error code describing the reason of the communication error
     * @param timestamp timestamp of the event: lastRecordedPlaybackPosition
     * @return Wrapped result indicating status code
     */
    public Monitor.Status dataLoadError(Monitor.LoadErrorType type, long errorCode, long timestamp) {
        // Load errors are accepted only between a load start and its completion; outside that
        // window the call returns ERROR without logging.
        if (!stream.downloading) {
            return Monitor.Status.ERROR;
        }

        if (!InputValidator.dataLoadError(type, errorCode)) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "type:" + type, "reason:" + errorCode);
            return Monitor.Status.ERROR;
        }
        // The error code is reinterpreted as unsigned, so a negative code such as -1 is reported
        // as a large positive value rather than rejected.
        long realErrCode = MonitorUtils.toUnsignedInteger(errorCode);

        // Only these types produce a data load error event; overrun and underrun are routed to
        // their own events, and any other type is ignored but still returns OK.
        if (type ==  Monitor.LoadErrorType.SERVER_RESPONSE ||
                type == Monitor.LoadErrorType.NO_CONNECTION ||
                type == Monitor.LoadErrorType.USER_ABORT ||
                type == Monitor.LoadErrorType.SYSTEM_RESOURCE ||
                type == Monitor.LoadErrorType.OTHER) {
            if (!stream.playback.playbackSettleTimerStarted) {
                MonitorLog.info(context, stream.configuration, "Event add: data_load_error",
                        "type=" + type + "reason=" + realErrCode);
                EventQueue.getInstance().add(EventsFactory.create(context,
                        stream.configuration, 145,
                        System.currentTimeMillis(), new long[]{realErrCode,
                                type.getValue(), getRecordingIdHash()},
                        stream.getRegisters(), timestamp));
            }
        } else if (type == Monitor.LoadErrorType.DATA_OVERRUN) {
            // The delivery method recorded at load start is used rather than a caller-supplied
            // one.
            dataOverrun(stream.playback.method, timestamp);
        } else if (type == Monitor.LoadErrorType.DATA_UNDERRUN) {
            dataUnderrun(stream.playback.method, timestamp);
        }

        return Monitor.Status.OK;
    }

    /**
     * @deprecated Use {@link #dataLoadError(Monitor.LoadErrorType, long, long)} with
     * {@link Monitor.LoadErrorType} referencing to loaded manifest/playlist instead.
     */
    @Deprecated
    public Monitor.Status dataComplete(Monitor.DeliveryType method) {
        long methodValue = 0;
        if (method != null) {
            methodValue = method.getValue();
        }
        EventQueue.getInstance().add(
                EventsFactory.create(context, stream.configuration,
                        142, System.currentTimeMillis(),
                        new long[]{methodValue, 0, getRecordingIdHash()},
                        stream.getRegisters()));
        // Unlike dataLoadComplete, this deprecated path never checks downloading and leaves
        // recordingId set.
        stream.downloading = false;
        return Monitor.Status.OK;
    }

    /**
     * Reports successfully load of a playlist or manifest file. The event may be raised only if
     * player has downloading these and call method
     * {@link Monitor#dataLoadStarting(com.lannebex.vdc.Monitor.IdentifiedType, String,
     * com.lannebex.vdc.Monitor.MediaType, String, java.util.Map, long)}
     *
     * @param timestamp timestamp of the event: lastRecordedPlaybackPosition
     * @return Wrapped result indicating status code
     */
    public Monitor.Status dataLoadComplete(long timestamp) {
        // Completion without a prior start returns ERROR, so a second completion for the same load
        // is refused.
        if (!stream.downloading) {
            return Monitor.Status.ERROR;
        }
        MonitorLog.info(context, stream.configuration, "data_complete",
                "method=" + stream.playback.method);

        long methodValue = 0;
        if (stream.playback.method != null) {
            methodValue = stream.playback.method.getValue();
        }

        // The recording completion event must be queued before recordingId is cleared below,
        // because it needs the recording hash.
        if (recordingId != null) {
            switch (stream.playback.mediaType) {
                case LINEAR_CHANNEL:
                    EventQueue.getInstance().add(
                            EventsFactory.create(context, stream.configuration, 311,
                                    System.currentTimeMillis(), new long[]{
                                            MonitorUtils.getFNVHashByModule(recordingId), stream.streamHandle, 0L, 0L},
                                    stream.getRegisters(), timestamp));
                    break;
                case BROADCAST_CHANNEL:
                    EventQueue.getInstance().add(
                            EventsFactory.create(context, stream.configuration, 394,
                                    System.currentTimeMillis(), new long[]{
                                            MonitorUtils.getFNVHashByModule(recordingId), stream.streamHandle, 0L, 0L},
                                    stream.getRegisters(), timestamp));
                    break;
            }
        }

        // The generic completion event still carries the recording hash since recordingId is
        // cleared only afterwards.
        EventQueue.getInstance().add(
                EventsFactory.create(context, stream.configuration,
                        142, System.currentTimeMillis(),
                        new long[]{methodValue, 0, getRecordingIdHash()},
                        stream.getRegisters(), timestamp));

        recordingId = null;

        stream.downloading = false;
        return Monitor.Status.OK;
    }

    /**
     * @deprecated Used internally by SDK to automatically trigger data_underrun events
     */
    @Deprecated
    public Monitor.Status dataUnderrun(Monitor.DeliveryType method, long timestamp) {
        // Like errors, underruns are dropped while the playback settle timer runs; overruns below
        // are never filtered this way.
        if (!stream.playback.playbackSettleTimerStarted) {
            MonitorLog.info(context, stream.configuration, "Event add: data_underrun", "method=" + method);
            long methodValue = 0;
            if (method != null) {
                methodValue = method.getValue();
            }
            EventQueue.getInstance().add(
                    EventsFactory.create(context, stream.configuration,
                            143, System.currentTimeMillis(),
                            new long[]{methodValue, 0, getRecordingIdHash()},
                            stream.getRegisters(), timestamp));
        }
        return Monitor.Status.OK;
    }

    /**
     * @deprecated Used internally by SDK to automatically trigger data_overrun events
     */
    @Deprecated
    public Monitor.Status dataOverrun(Monitor.DeliveryType method, long timestamp) {
        // A null method is reported as 0 instead of failing.
        long methodValue = 0;
        if (method != null) {
            methodValue = method.getValue();
        }
        EventQueue.getInstance().add(
                EventsFactory.create(context, stream.configuration,
                        144, System.currentTimeMillis(),
                        new long[]{methodValue, 0, getRecordingIdHash()},
                        stream.getRegisters(), timestamp));
        return Monitor.Status.OK;
    }

    /**
     * Report identification of the server (either IP address or server host name) and the local
     * host external IP address or device ID; a separate event may be raised for each media segment
     * downloaded by the player.
     *
     * @param ipAddress IP address of a server and port, e.g. 203.0.113.99:80 or "203.0.113.99:80";
     *                  This address can either be an IP address or a host name.
     * @param clientIpAddress IP address on the device side and port, used to capture the data from network
     *                        interface, e.g. 10.52.23.15:5135:80 or "10.52.23.15:5135"
     * @param timestamp timestamp of the event: lastRecordedPlaybackPosition
     * @return Wrapped result indicating status code
     */
    public Monitor.Status dataLoadServer(String ipAddress, String clientIpAddress, long timestamp) {
        long serverIp = 0;
        long serverPort = 0;
        // An empty or null address leaves ip and port at 0, and the event is still queued.
        if (!TextUtils.isEmpty(ipAddress)) {
            String [] ipString = ipAddress.split(":");
            String ipStr = ipString[0];
            String portStr = ipString.length > 1 ? ipString[1] : null;
            serverIp = MonitorUtils.ipAddressToLong(ipStr);
            serverPort = portStr != null ? MonitorUtils.portToLong(portStr) : 0;
        }

        long clientIp = 0;
        long clientPort = 0;
        if (!TextUtils.isEmpty(clientIpAddress)) {
            String [] ipString = clientIpAddress.split(":");
            String ipStr = ipString[0];
            String portStr = ipString.length > 1 ? ipString[1] : null;
            clientIp = MonitorUtils.ipAddressToLong(ipStr);
            clientPort = portStr != null ? MonitorUtils.portToLong(portStr) : 0;
        }

        // The payload slots are server ip, server port, client ip and client port, each 0 when its
        // address was not given.
        EventQueue.getInstance().add(
                EventsFactory.create(context, stream.configuration,
                        258, System.currentTimeMillis(), new long[] { serverIp, serverPort,
                        clientIp, clientPort }, stream.getRegisters(), timestamp));
        return Monitor.Status.OK;
    }

    /**
     * Returns 0 when no recording is active, which is the value events expect in the recording
     * slot.
     */
    public long getRecordingIdHash() {
        return recordingId != null ? MonitorUtils.getFNVHashByModule(recordingId) : 0;
    }

    /**
     * Used to reset pre-buffering values on certain actions
     */
    public void resetVariables() {
        // Clears only recordingId; downloading and playback state are left unchanged.
        recordingId = null;
    }
}
