package com.lannebex.vdc;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

/**
 * This class manages calls from all classes calling {@link MonitorAgent}.
 * {@link Stream} class is not visible by components outside the scope of Application/SDK
 */
final class Stream {

    private static final String TAG = "Stream";

    private Context context;

    public Configuration configuration;
    public Profile profile;
    public Monitor.StreamFunction streamFunction;

    public StreamPlayback playback;
    public StreamDataLoad dataLoad;
    public StreamMetadata metadata;
    public StreamErrorHandler errorHandler;
    public Heartbeat heartbeat;

    private String deviceId;
    public long offset=0;
    public final int streamHandle;
    public Boolean downloading;


    public Stream(Context ctx, int streamHandle, Monitor.StreamFunction networkPlayerType,
                  Configuration configuration, Profile profile) {
        this.context = ctx;
        this.streamHandle = streamHandle;
        this.downloading = false;
        this.streamFunction = networkPlayerType;
        this.configuration = configuration;
        this.profile = profile;
        playback = new StreamPlayback(ctx, this);
        dataLoad = new StreamDataLoad(ctx, this);
        metadata = new StreamMetadata(ctx, this);
        errorHandler = new StreamErrorHandler(ctx, this);
        heartbeat = new Heartbeat(ctx, this);
    }

    /**
     * Updates the heartbeat first. Then, only while playing, it queues an error count event and
     * the averaged rate events gathered since the last call. A heartbeat that is not playing sends
     * none of these and keeps the rate samples for later.
     */
    private void callHeartbeat(boolean start) {

        heartbeat.heartbeatUpdate(context, start);

        if (playback.playing) {
            // No error count event is sent when the count is zero. When playback.mediaType is
            // null, none is sent even if the count is positive.
            if (errorHandler.totalErrorCount > 0) {
                if (playback.mediaType != null) {
                    // The event code depends on the media type. PVR uses 402, ON_DEMAND and
                    // NETWORK_PVR use 256, and every other type uses 165.
                    switch (playback.mediaType) {
                        case PVR:
                            EventQueue.getInstance().add(EventsFactory.create(context, configuration, 402, System.currentTimeMillis(), new long[]{errorHandler.totalErrorCount}, getRegisters()));
                            break;
                        case ON_DEMAND:
                            EventQueue.getInstance().add(EventsFactory.create(context, configuration, 256, System.currentTimeMillis(), new long[]{errorHandler.totalErrorCount}, getRegisters()));
                            break;
                        case NETWORK_PVR:
                            EventQueue.getInstance().add(EventsFactory.create(context, configuration, 256, System.currentTimeMillis(), new long[]{errorHandler.totalErrorCount}, getRegisters()));
                            break;
                        case LINEAR_CHANNEL:
                            EventQueue.getInstance().add(EventsFactory.create(context, configuration, 165, System.currentTimeMillis(), new long[]{errorHandler.totalErrorCount}, getRegisters()));
                            break;
                        case BROADCAST_CHANNEL:
                            EventQueue.getInstance().add(EventsFactory.create(context, configuration, 165, System.currentTimeMillis(), new long[]{errorHandler.totalErrorCount}, getRegisters()));
                            break;
                        default:
                            EventQueue.getInstance().add(EventsFactory.create(context, configuration, 165, System.currentTimeMillis(), new long[]{errorHandler.totalErrorCount}, getRegisters()));
                            break;
                    }
                }
            }

            // The four rates are read together and then all cleared. Each event therefore covers
            // only the samples since the previous heartbeat. The order of reading before clearing
            // matters, because clearing first would report emptied averages.
            if (!Rate.isEmpty(playback.indicatedAudioBitAverageRate,
                    playback.observedAudioBitAverageRate,
                    playback.indicatedVideoBitAverageRate, playback.observedVideoBitAverageRate)) {
                // getAverageTimesThou is used for the bit rates and plain getAverage for the frame
                // rates, so the two events carry values at different scales.
                long indicatedAudioRate = playback.indicatedAudioBitAverageRate.getAverageTimesThou();
                long observedAudioRate = playback.observedAudioBitAverageRate.getAverageTimesThou();
                long indicatedVideoRate = playback.indicatedVideoBitAverageRate.getAverageTimesThou();
                long observedVideoRate = playback.observedVideoBitAverageRate.getAverageTimesThou();

                playback.indicatedAudioBitAverageRate.clear();
                playback.observedAudioBitAverageRate.clear();
                playback.indicatedVideoBitAverageRate.clear();
                playback.observedVideoBitAverageRate.clear();

                EventQueue.getInstance().add(EventsFactory.create(context, configuration, 326, System.currentTimeMillis(),
                        new long[]{indicatedAudioRate, observedAudioRate, indicatedVideoRate, observedVideoRate}, getRegisters()));
            }

            // Frame rates are averaged and cleared only when Rate.isEmpty reports false for the
            // pair. Otherwise the samples stay and carry over to the next heartbeat.
            if (!Rate.isEmpty(playback.indicatedFrameAverageRate, playback.observedFrameAverageRate)) {
                long indicatedFrameAverageRate = playback.indicatedFrameAverageRate.getAverage();
                long observedFrameAverageRate = playback.observedFrameAverageRate.getAverage();

                playback.indicatedFrameAverageRate.clear();
                playback.observedFrameAverageRate.clear();

                // This payload puts the observed frame rate before the indicated one. That is the
                // reverse of the bit rate event, which puts indicated before observed.
                EventQueue.getInstance().add(EventsFactory.create(context, configuration, 327, System.currentTimeMillis(),
                        new long[]{observedFrameAverageRate, indicatedFrameAverageRate}, getRegisters()));
            }
        }
    }

    private String getDeviceId() {
        return MonitorUtils.getDeviceId(context);
    }

    /**
     * Registers battery, headset, bluetooth headset and volume listeners; each change adds a
     * device status event.
     */
    public void addBatteryHeadsetAndVolumeListeners() {

        // Every callback adds the same device status event and ignores the reported level or
        // state.
        BatteryUtils.getInstance().getBatteryLevelChanges(context, new BatteryUtils.OnChangeBatteryLevelListener() {
            @Override
            public void onLevelChanged(int level) {

                MonitorAgent.getInstance().addDeviceStatusEvent(context, false);
            }
        }, false);

        HeadsetUtils.getInstance().getHeadsetStatusChanges(context, new HeadsetUtils.OnChangeHeadsetStatusListener() {
            @Override
            public void onStatusChanged(boolean isHeadsetOn) {
                MonitorAgent.getInstance().addDeviceStatusEvent(context, false);
            }

        }, false);

        HeadsetUtils.getInstance().getHeadsetBluetoothStatusChanges(context, new HeadsetUtils.OnChangeHeadsetStatusListener() {
            @Override
            public void onStatusChanged(boolean isHeadsetOn) {
                MonitorAgent.getInstance().addDeviceStatusEvent(context, false);
            }
        }, false);

        VolumeUtils.getInstance().getVolumeLevelChanges(context, new VolumeUtils.OnChangeVolumeLevelListener() {
            @Override
            public void onLevelChanged(int level) {
                MonitorAgent.getInstance().addDeviceStatusEvent(context, false);
            }
        });

    }

    /**
     * Informs the agent that the content is ready to play.
     *
     * @param expiryTimeSecs expiry time of the content in seconds
     * @param sequence       sequence number of message
     */
    public Monitor.Status contentReadyToPlay(long expiryTimeSecs, long sequence) {
        if (!InputValidator.contentReadyToPlay(expiryTimeSecs)) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "expiryTimeSecs:" + expiryTimeSecs);
            return Monitor.Status.ERROR;
        }
        // The expiry is validated first and only then converted with toUnsignedInteger. The
        // converted value is the one that is logged and sent.
        long sanitizedExpiryTimeSecs = MonitorUtils.toUnsignedInteger(expiryTimeSecs);
        // The session is marked active even when playback is already playing. From then on
        // getRegisters reports the real ids.
        playback.setAssetisedSessionActive(true);
        // No content-ready event is queued while playing, but the call still returns OK.
        if (!playback.playing) {
            MonitorLog.info(context, configuration, "Event add: content_ready_to_play", new String[]{"expiry_time_secs=" + sanitizedExpiryTimeSecs});
            // The payload is the last playback time, the converted expiry, and the recording id
            // hash.
            EventQueue.getInstance().add(EventsFactory.create(context, configuration, 480, System.currentTimeMillis(), new long[]{playback.getLastPlaybackTime(), sanitizedExpiryTimeSecs, dataLoad.getRecordingIdHash()}, getRegisters(), sequence));
        }
        return Monitor.Status.OK;
    }

    /**
     * Informs the Analytics Agent that the data connection is complete.
     **/
    @Deprecated
    public Monitor.Status dataComplete(Monitor.DeliveryType deliveryType) {
        return dataLoad.dataComplete(deliveryType);
    }


    /**
     * Informs the Analytics Agent that there was a connection error on the Data Connection.
     *
     * @param errorCode - HTTP Error Code of the error
     **/
    @Deprecated
    public Monitor.Status dataError(int errorCode) {
        return dataLoad.dataError(errorCode);
    }

    /**
     * Informs the Analytics Agent that data load is complete.
     *
     * @param loadTime - The total elapsed time since the data load started.
     **/
    public Monitor.Status dataLoadComplete(long loadTime) {
        return dataLoad.dataLoadComplete(loadTime);
    }

    /**
     * Informs the Analytics Agent that there was a connection error on the Data Connection.
     *
     * @param errorType      - Type of the load error
     * @param httpStatusCode - HTTP Status code of the error
     * @param drmStatusCode  - DRM Status code of the error
     **/
    public Monitor.Status dataLoadError(Monitor.LoadErrorType errorType, long httpStatusCode, long drmStatusCode) {
        return dataLoad.dataLoadError(errorType, httpStatusCode, drmStatusCode);
    }

    /**
     * Informs the Analytics Agent that the requested server has responded.
     *
     * @param url          – URL of server which responded
     * @param responseTime – Total response time for request
     **/
    public Monitor.Status dataLoadServer(String contentUrl, String url, long responseTime) {
        return dataLoad.dataLoadServer(contentUrl, url, responseTime);
    }

    /**
     * Informs the Analytics Agent that a download or trick play operation is starting.
     *
     * @param responseTime - Response time for calling dataLoadStarting()
     **/
    @Deprecated
    public Monitor.Status dataLoadStarting(long responseTime) {
        // The URL and method are taken from the current playback state, not from the caller.
        return dataLoad.dataLoadStarting(playback.mediaUrl, playback.method, responseTime);
    }

    /**
     * Informs the Analytics Agent that there was a data overrun at the buffer.
     *
     * @param deliveryType - Type of data overrun which occurred (audio or video)
     * @param volume       - The amount of data which overran
     **/
    @Deprecated
    public Monitor.Status dataOverrun(Monitor.DeliveryType deliveryType, long volume) {
        return dataLoad.dataOverrun(deliveryType, volume);
    }

    /**
     * Informs the Analytics Agent that there was a data underrun at the buffer.
     *
     * @param deliveryType - Type of data underrun which occurred (audio or video)
     * @param volume       - The amount of data which underran
     **/
    @Deprecated
    public Monitor.Status dataUnderrun(Monitor.DeliveryType deliveryType, long volume) {
        return dataLoad.dataUnderrun(deliveryType, volume);
    }

    /**
     * Informs the Analytics Agent of an event to be sent. A null severity is sent as UNKNOWN.
     */
    public Monitor.Status directEvent(final int eventCode, long param1, long param2, long param3, long param4, final Monitor.Severity severity, long sequence) {
        if (!InputValidator.directEvent(eventCode, param1, param2, param3, param4, severity)) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "code:" + eventCode, "data0:" + param1, "data1:" + param2, "data2:" + param3, "data3:" + param4, "severity:" + severity);
            return Monitor.Status.ERROR;
        }
        // Each parameter goes through toUnsignedInteger only after validation, so the queued
        // values are the converted ones.
        long sanitizedParam1 = MonitorUtils.toUnsignedInteger(param1);
        long sanitizedParam2 = MonitorUtils.toUnsignedInteger(param2);
        long sanitizedParam3 = MonitorUtils.toUnsignedInteger(param3);
        long sanitizedParam4 = MonitorUtils.toUnsignedInteger(param4);

        // A null severity is replaced by UNKNOWN so the event always carries a severity.
        Monitor.Severity normalizedSeverity = severity;
        if (severity == null)
            normalizedSeverity = Monitor.Severity.UNKNOWN;

        EventQueue.getInstance().add(EventsFactory.create(context, configuration, eventCode, System.currentTimeMillis(), new long[]{sanitizedParam1, sanitizedParam2, sanitizedParam3, sanitizedParam4}, getRegisters(), normalizedSeverity, sequence));
        return Monitor.Status.OK;
    }

    /**
     * Encode strings with {@link AESCryptoUtils} using the key and IV from the configuration.
     *
     * @param unecryptedString unencrypted string
     * @return encrypted string, or an empty string if the input is empty or encoding fails
     */
    public String encode(String unecryptedString) {
        String result = "";
        // Null or empty input skips encryption and logging, and returns "".
        if (!TextUtils.isEmpty(unecryptedString)) {
            String hexKey = configuration.get("encrypt_key");
            String hexIV = configuration.get("encrypt_iv");
            // The key and IV are read from the configuration as hex strings on every call.
            byte[] encryptKey = AESCryptoUtils.hexStringToByteArray(hexKey);
            byte[] encryptIV = AESCryptoUtils.hexStringToByteArray(hexIV);
            try {
                // Any failure while building or encrypting is only logged, and result stays "".
                // Callers cannot tell a failure apart from empty input.
                result = new AESCryptoUtils(encryptKey, encryptIV).encode(unecryptedString);
            } catch (Exception e) {
                Log.e(TAG, "Error constructing AESCryptoUtils");
            }
            // Both the plain input and the encoded result go to MonitorLog.info.
            MonitorLog.info(context, configuration, "encode", new String[]{"input=" + unecryptedString, "encoded_string=" + result});
        }
        return result;
    }

    /**
     * Handle release goes through MonitorAgent. This stream's own state is not reset here.
     */
    public void freeStream() {
        MonitorAgent.getInstance().freeStreamHandle(streamHandle);
    }

    /**
     * This method is called by application to submit one or multiple optional generic attributes to library
     *
     * @param genericAttributes Map of generic attributes to be added to stream
     */
    public Monitor.Status genericAttributesChange(Map<Monitor.GenericAttributeKey, String> genericAttributes) {

        if (!InputValidator.genericAttributesChange(genericAttributes)) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "genericAttributes: null or has wrong key");
            return Monitor.Status.ERROR;
        }
        // Every known key is checked both as the enum and as its String form. The map may
        // therefore be keyed either way, since values are read through containsKey on either.
        Monitor.GenericAttributeKey[] genericAttributeKeys = Monitor.GenericAttributeKey.values();
        for (Monitor.GenericAttributeKey key : genericAttributeKeys) {
            String stringKey = String.valueOf(key);
            if (genericAttributes.containsKey(key) || genericAttributes.containsKey(stringKey)) {
                String stringValue;
                // When both forms are present, the value under the enum key wins.
                if (genericAttributes.containsKey(key))
                    stringValue = String.valueOf(genericAttributes.get(key));
                else
                    stringValue = String.valueOf(genericAttributes.get(stringKey));

                try {
                    // valueOf on the key's own name is the only source of IllegalArgumentException
                    // here. It is caught per key, so one bad key does not stop the others or
                    // change the OK result.
                    int keyNumber = Monitor.GenericAttributeKey.valueOf(stringKey).getValue();
                    long stringHashValueLong = MonitorUtils.getFNVHashByModule(stringValue);
                    // The payload is the FNV hash of the value and the key number, and it carries
                    // the stream offset.
                    EventQueue.getInstance().add(EventsFactory.create(context, configuration, 420, System.currentTimeMillis(), new long[]{stringHashValueLong, keyNumber}, getRegisters(), offset));
                    // The hash sent as the first event parameter is also sent alongside the raw
                    // string. This lets the hash be matched to its text.
                    NetworkManager.sendContent(context, 1, stringHashValueLong, stringValue);
                } catch (IllegalArgumentException iae) {
                    Log.w(TAG, "genericAttribute has unsupported key");
                }
            }
        }
        return Monitor.Status.OK;
    }


    /**
     * This method provides basic set of 4 parameters - content identifier,recording identifier, media type & stream handle
     * which are managed by Playback Module.
     * @return the parameters in a long array.
     */
    public long[] getRegisters() {
        // The array order is fixed at four slots: first id, second id, media type value, stream
        // handle. Events built from it depend on this order.
        long[] parameters;
        // With no active assetised session, every slot except the media type is -1, and even the
        // stream handle is hidden. The media type is reported as IDLE.
        if (!playback.isAssetisedSessionActive()) {
            parameters = new long[]{-1, -1, Monitor.MediaType.IDLE.getValue(), -1};
        } else {
            if (playback.mediaType != null) {
                switch (playback.mediaType) {
                    case PVR:
                        parameters = new long[]{playback.getContentId(), -1, playback.mediaType.getValue(), streamHandle};
                        break;
                    case ON_DEMAND:
                        // ON_DEMAND puts the content id in the second slot. PVR, NETWORK_PVR and
                        // LINEAR_CHANNEL put it in the first.
                        parameters = new long[]{-1, playback.getContentId(), playback.mediaType.getValue(), streamHandle};
                        break;
                    case NETWORK_PVR:
                        parameters = new long[]{playback.getContentId(), -1, playback.mediaType.getValue(), streamHandle};
                        break;
                    case LINEAR_CHANNEL:
                        parameters = new long[]{playback.getContentId(), -1, playback.mediaType.getValue(), streamHandle};
                        break;
                    case BROADCAST_CHANNEL:
                        // BROADCAST_CHANNEL is the only case that puts the content id in both of
                        // the first two slots.
                        parameters = new long[]{playback.getContentId(), playback.getContentId(), playback.mediaType.getValue(), streamHandle};
                        break;
                    case IDLE:
                        parameters = new long[]{-1, -1, playback.mediaType.getValue(), streamHandle};
                        break;
                    // Any media type not listed above reports IDLE and hides the content id, but
                    // it still carries the stream handle.
                    default:
                        parameters = new long[]{-1, -1, Monitor.MediaType.IDLE.getValue(), streamHandle};
                        break;
                }
            } else {
                // A session can be active with no media type set. In that case the content id
                // fills both slots and the media type reads as IDLE.
                parameters = new long[]{playback.getContentId(), playback.getContentId(), Monitor.MediaType.IDLE.getValue(), streamHandle};
            }
        }
        return parameters;
    }

    public Map<Long, Boolean> getSentMetadataMap() {
        return metadata.getSentMetadataMap();
    }

    /**
     * Request to update the heartbeat.
     *
     * Returns false without updating when the stream has a real handle but no active assetised session.
     */
    public boolean heartbeatUpdate() {
        // Handles -1 and 0 always send a heartbeat with start=true, whatever the session state.
        // Any other handle sends one only while an assetised session is active, and then with
        // start=false.
        if (streamHandle == -1 || streamHandle == 0) {
            callHeartbeat(true);
            return true;
        } else {
            if (!playback.isAssetisedSessionActive())
                return false;
            callHeartbeat(false);
        }
        return true;
    }

    /**
     * Informs the Analytics Agent that metadata details have been received.
     *
     * @param id1 – URL of title artwork
     * @param id2 – URL of description PDF
     * @param id3 – URL of provider logo
     * @param id4 – URL of provider banner
     * @param id5 – URL of actor artwork
     * @param id6 – URL of director artwork
     * @param id7 – URL of thumbnail image
     * @param id8 – URL of preview trailer
     **/
    @Deprecated
    public Monitor.Status metadataDetails(String id1, String id2, String id3, String id4, String id5, String id6, String id7, String id8) {
        return metadata.metadataDetails(id1, id2, id3, id4, id5, id6, id7, id8);
    }

    /**
     * Informs the Analytics Agent that metadata dimensions have been received.
     *
     * @param width  – Width of image
     * @param height – Height of image
     **/
    @Deprecated
    public Monitor.Status metadataDimensions(int width, int height) {
        return metadata.metadataDimensions(width, height);
    }

    /**
     * Informs the Analytics Agent that metadata duration has been received.
     *
     * @param duration – Duration of content in seconds. If this is unavailable, the value should be set to 0
     **/
    @Deprecated
    public Monitor.Status metadataDuration(long duration) {
        return metadata.metadataDuration(duration);
    }

    /**
     * Informs the Analytics Agent that a stream identity has been received.
     *
     * @param streamId    – The identity of the stream
     * @param mediaType   – The type of content being streamed
     * @param initialOnly – True if this identity is only used when the stream is starting
     * @param persistent  - True is this identity overrides all others, until it is stopped
     */
    @Deprecated
    public Monitor.Status metadataIdentity(String streamId, Monitor.MediaType mediaType, boolean initialOnly, boolean persistent) {
        return metadata.metadataIdentity(streamId, mediaType, initialOnly, persistent);
    }

    /**
     * Informs the Analytics Agent that the stream has just been initialised.
     **/
    @Deprecated
    public void metadataInitialise() {
        metadata.metadataInitialise();
    }

    /**
     * Informs the Analytics Agent that playback has been accelerated.
     * This should be called as the state is entered, not while the state is maintained.
     *
     * @param playbackPosition - The position during playback
     * @param requestTime      - The delay between when the acceleration request was made, and when it was successfully
     *                         made
     * @param rate             – The factor by which the playback is accelerated (multiplies the time)
     * @param sequence         - Sequence number of message
     **/
    public Monitor.Status playbackAccelerated(long playbackPosition, long requestTime, float rate, long sequence) {
        return playback.playbackAccelerated(playbackPosition, requestTime, rate, sequence);
    }

    /**
     * Informs the Analytics Agent that the 'consumption method' has changed.
     *
     * @param startPosition     – Start position of the media in seconds
     * @param consumptionMethod – Sub-method of consumption (e.g. ETV method)
     * @param sequence          – Sequence number of message
     **/
    public Monitor.Status playbackConsumptionMethodChange(final long startPosition, final String consumptionMethod, long sequence) {
        return playback.playbackConsumptionMethodChange(startPosition, consumptionMethod,sequence);
    }

    /**
     * Informs the Analytics Agent that an playback error has occurred.
     *
     * @param errorType      - Error code associated with error
     * @param sourceType     - Type of data source
     * @param errorMessage   - Type of playback error
     * @param httpStatusCode - HTTP Status code in case error code is WEB_SERVER_ERROR
     * @param drmStatusCode  - DRM status code in case error code is DRM_ERROR
     **/
    public Monitor.Status playbackErrorReport(int errorType, Monitor.StreamType sourceType, Monitor.PlaybackErrorType errorMessage, int httpStatusCode, long drmStatusCode) {
        return playback.playbackErrorReport(errorType, sourceType, errorMessage, httpStatusCode, drmStatusCode);
    }

    /**
     * Informs the Analytics Agent that playback has changed language.
     *
     * @param startPosition   - Start position of the media in seconds
     * @param audioTrackName  - Track ID of the audio track
     * @param requestDuration - Time taken to change audio language in milliseconds
     **/
    public Monitor.Status playbackLanguageChange(long startPosition, String audioTrackName, long requestDuration) {
        return playback.playbackLanguageChange(startPosition, audioTrackName, requestDuration);
    }

    /**
     * Request to change the metadata for the ongoing playback
     */
    public Monitor.Status playbackMetadataChange(long startPosition, Map<String, String> metaData) {
        return playback.playbackMetadataChange(startPosition, metaData);
    }

    /**
     * Informs the Analytics Agent that playback has been paused.
     *
     * @param playbackPosition – The position during playback
     * @param pauseTime        – The delay between when the pause request was made, and when it was successfully made
     * @param sequence         – Sequence number of message
     **/
    public Monitor.Status playbackPaused(long playbackPosition, long pauseTime, long sequence) {
        return playback.playbackPaused(playbackPosition, pauseTime, sequence);
    }

    /**
     * Informs the Analytics Agent of the progress of media download and playback.
     *
     * @param paused - Is the content paused ?
     **/
    @Deprecated
    public Monitor.Status playbackProgress(long movieDuration, long observed, long indicated, boolean paused) {
        // The extra fields are filled with zeros. The current playback.streamType is passed as is.
        return playback.playbackProgress(movieDuration, observed, indicated, paused, 0, 0, 0, 0, playback.streamType, 0,playback.observed, 0);
    }

    public Monitor.Status playbackProgress(long movieDuration, long observed, long indicated, boolean paused, long contentDuration, long contentIdentity, long recordingIdHash, long parentalClass,
                                    Monitor.StreamType streamType, long segmentNumber, long segmentDuration, long sequence) {
        return playback.playbackProgress(movieDuration, observed, indicated, paused, contentDuration, contentIdentity, recordingIdHash, parentalClass, streamType, segmentNumber, segmentDuration, sequence);
    }

    /**
     * Informs the Analytics Agent that playback has been requested by the consumer.
     **/
    public Monitor.Status playbackRequest(long streamRequest,Monitor.IdentifiedType identifiedType, String strUniqueContentId, Monitor.DeliveryType deliveryType, Monitor.MediaType mediaType,Monitor.StreamType streamType, Monitor.StartCause playerType,
                                   String playId, String announceUrl,Map<Monitor.GenericAttributeKey,String> genericAttribute,Map<String,String> metaDataMap, long sequence) {
        return playback.playbackRequest(streamRequest,identifiedType, strUniqueContentId, deliveryType, mediaType, streamType, playerType, playId, announceUrl,genericAttribute,metaDataMap, sequence);
    }

    /**
     * Informs the Analytics Agent that playback has changed resolution.
     *
     * @param playbackPosition – The position during playback
     * @param height           – The new height in pixels
     * @param width            – The new width in pixels
     * @param sequence         – Sequence number of message
     **/
    public Monitor.Status playbackResolutionChange(long playbackPosition, int height, int width, long sequence) {
        return playback.playbackResolutionChange(playbackPosition, height, width, sequence);
    }

    /**
     * Informs the Analytics Agent that playback has been resumed from paused or faulted state.
     *
     * @param playbackPosition - The position during playback
     * @param resumeTime       - The delay between when the resume request was made, and when it was successfully made
     * @param sequence         - Sequence number of message
     **/
    public Monitor.Status playbackResumed(long playbackPosition, long resumeTime, long sequence) {
        return playback.playbackResumed(playbackPosition, resumeTime, sequence);
    }

    /**
     * Informs the Analytics Agent that audio playback has been resumed from paused or faulted state.
     *
     * @param playbackPosition - The position during playback
     * @param resumeTime       - The delay between when the resume request was made, and when it was successfully made
     * @param sequence         - Sequence number of message
     **/
    public Monitor.Status playbackResumedAudio(final long playbackPosition, final long resumeTime, long sequence) {
        return playback.playbackResumedAudio(playbackPosition, resumeTime, sequence);
    }

    /**
     * Informs the Analytics Agent that video playback has been resumed from paused or faulted state.
     *
     * @param playbackPosition - The position during playback
     * @param resumeTime       - The delay between when the resume request was made, and when it was successfully made
     * @param sequence         - Sequence number of message
     **/
    public Monitor.Status playbackResumedVideo(final long playbackPosition, final long resumeTime, long sequence) {
        return playback.playbackResumedVideo(playbackPosition, resumeTime, sequence);
    }

    /**
     * Informs the Analytics Agent that playback has seeked.
     *
     * @param startPosition - The position before playback
     * @param seekTime      - The delay between when the seek request was made, and when it was successfully made
     * @param sequence      - Sequence number of message
     **/
    public Monitor.Status playbackSeek(long startPosition, long seekTime, long sequence) {
        return playback.playbackSeek(startPosition, seekTime, sequence);
    }

    /**
     * Informs the Analytics Agent that playback is now ready to start.
     **/
    public Monitor.Status playbackStartRequested(long startPosition) {
        return playback.playbackStartRequested(startPosition);
    }

    /**
     * Informs the Analytics Agent that playback has started.
     *
     * @param startPosition  – The position during playback
     * @param startDelay     – The delay between when the start request was made, and when it was successfully made
     * @param cause          – Start cause
     * @param width          – Video display width in pixels
     * @param height         – Video display height in pixels
     * @param streamLocation - The URL of the original video request
     **/
    @Deprecated
    public Monitor.Status playbackStarted(long startPosition, long startDelay, Monitor.StartCause cause, int width, int height, String streamLocation) {
        return playback.playbackStarted(startPosition, startDelay, cause, width, height, streamLocation);
    }

    /**
     * Informs the Analytics Agent that audio playback has started.
     *
     * @param startPosition  – The position during playback
     * @param startDelay     – The delay between when the start request was made, and when it was successfully made
     * @param audioCodecType – Type of audio codec being used
     * @param sequence       – Sequence number of message
     **/
    public Monitor.Status playbackStartedAudio(final long startPosition, final long startDelay, final String audioCodecType, long sequence) {
        return playback.playbackStartedAudio(startPosition, startDelay, audioCodecType, sequence);
    }

    /**
     * Informs the Analytics Agent that video playback has started.
     *
     * @param startPosition  – The position during playback
     * @param startDelay     – The delay between when the start request was made, and when it was successfully made
     * @param width          – Video width in pixels
     * @param height         – Video height in pixels
     * @param sequence       – Sequence number of message
     **/
    public Monitor.Status playbackStartedVideo(final long startPosition, final long startDelay, final int width, final int height, long sequence) {
        return playback.playbackStartedVideo(startPosition, startDelay, width, height, sequence);
    }

    /**
     * Informs the Analytics Agent that playback should stop.
     **/
    public Monitor.Status playbackStopRequested(long startPosition) {
        return playback.playbackStopRequested(startPosition);
    }

    /**
     * Informs the Analytics Agent that playback has been stopped.
     *
     * @param startPosition - The position during playback
     * @param stopTime      - The time between when the stop request was made, and when it was successfully made
     * @param ccEndCause    – End cause to be used for CC events
     **/
    public Monitor.Status playbackStopped(long startPosition, long stopTime, Monitor.EndCause ccEndCause, long sequence) {
        return playback.playbackStopped(startPosition, stopTime, ccEndCause, sequence);
    }

    /**
     * The headset call removes both the wired and the Bluetooth headset listeners registered in
     * addBatteryHeadsetAndVolumeListeners.
     */
    public void removeBatteryAndVolumeListeners() {
        // Remove listeners
        BatteryUtils.getInstance().unregisterListener(context);
        HeadsetUtils.getInstance().unregisterListeners(context);
        VolumeUtils.getInstance().unregisterListener(context);
    }

    /**
     * Resets the per-stream state of the sub-handlers along with streamFunction, offset and
     * deviceId. The stream handle, configuration, profile and heartbeat stay as they are.
     */
    public void setAgentDefaultValues() {
        playback.resetVariables();
        errorHandler.resetVariables();
        metadata.resetVariables();
        dataLoad.resetVariables();
        streamFunction = null;
        offset=0;
        deviceId=null;
    }

    /**
     * Stores the indicated and observed stream bit-rates on the playback.
     */
    @Deprecated
    public Monitor.Status statisticsBitrate(int indicated, int observed) {
        // These values are stored without validation or an event. playbackProgress without the
        // extra arguments sends playback.observed as its segment-duration argument.
        playback.indicated = indicated;
        playback.observed = observed;
        return Monitor.Status.OK;
    }

    /**
     * Adds the frame errors to the frame error count while playing.
     *
     * @return ERROR if playback is not running, OK otherwise
     */
    @Deprecated
    public Monitor.Status statisticsFrameErrors(int numberOfFrames) {
        Monitor.Status status = Monitor.Status.ERROR;
        if (playback.playing) {
            MonitorLog.info(context, configuration, "statistics_frame_errors (local)", new String[]{"number_of_frames=" + numberOfFrames});
            // Frame errors are added up, not replaced, until errorHandler resets its variables.
            errorHandler.frameErrorCount = errorHandler.frameErrorCount + numberOfFrames;
            status = Monitor.Status.OK;
        }
        return status;
    }

    /**
     * Informs the Analytics Agent that a download or trick play operation is starting.
     *
     * @param mediaUrl      - The URL of the media
     * @param deliveryType  - The delivery type of the media
     * @param responseDelay -The time taken for request to be made until response is received in milli seconds
     */
    @Deprecated
    public Monitor.Status dataLoadStarting(String mediaUrl, Monitor.DeliveryType deliveryType, long responseDelay) {
        return dataLoad.dataLoadStarting(mediaUrl, deliveryType, responseDelay);
    }

    public Monitor.Status dataLoadStarting(Monitor.IdentifiedType identifiedType, String strUniqueContentId,
                                    Monitor.MediaType mediaType, String playId,Map<Monitor.GenericAttributeKey,String> genericAttribute,
                                    long sequence) {
        return dataLoad.dataLoadStarting(identifiedType, strUniqueContentId, mediaType, playId, genericAttribute,sequence);
    }
}
