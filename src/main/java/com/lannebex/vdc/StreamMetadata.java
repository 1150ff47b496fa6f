package com.lannebex.vdc;

import android.content.Context;
import android.text.TextUtils;

import com.lannebex.vdc.Monitor.IdentifiedType;
import com.lannebex.vdc.Monitor.MediaType;
import com.lannebex.vdc.Monitor.MetadataType1;
import com.lannebex.vdc.Monitor.MetadataType2;
import com.lannebex.vdc.Monitor.Status;
import com.lannebex.vdc.RequestQueue.MetadataRequest;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Holds the metadata of one stream in two maps. localMetadata collects values not yet sent, and
 * serverMetadata mirrors what the last successful send carried. Changes go out in one request
 * through updateServerMetadata.
 */
final class StreamMetadata {

    private static final String TAG = StreamMetadata.class.getSimpleName();

    /**
     * This map will be sent to the server in a single shot and replace the
     * map that is currently stored on the server
     */
    public Map<String, String> localMetadata = new HashMap<String, String>();
    public Map<String, String> serverMetadata = new HashMap<String, String>();

    /**
     * Keyed by content id. An entry is set to false each time a send is attempted for that id, and
     * nothing in this class sets it to true.
     */
    private Map<Long,Boolean> sentMetadataMap = new HashMap<Long,Boolean>();

    private Context context;
    private Stream stream;

    static private final String EXTERNAL_CHANNEL_REF = "external_channel_ref";
    static private final String EXTERNAL_PROGRAMME_REF = "external_programme_ref";

    /**
     * Constructor to create a new StreamMetadata object.
     *
     * @param context  Context of the application.
     * @param stream  The stream of type {@link Stream} for this StreamMetadata
     *                object.
     */
    public StreamMetadata(Context context, Stream stream) {
        this.context = context;
        this.stream = stream;
    }

    /**
     * Internal method to check that local metadata has changed and hence needs to
     * be (re)sent to the server.
     *
     * @return True if the metadata needs resending, else false.
     *
     */
    private boolean isLocalMetadataUpdated() {
        // A content id below zero means no content is set yet (metadataInitialise uses -2). In
        // that case nothing counts as changed and nothing is sent.
        long trackingId = stream.playback.getContentId();
        boolean status = false;

        if (0L <= trackingId) {
            for (String key : localMetadata.keySet()) {
                // Empty or null local values are ignored, so emptying a field never triggers a
                // resend by itself.
                if(!TextUtils.isEmpty(localMetadata.get(key))) {
                    if (serverMetadata.containsKey(key)) {
                        // One new or differing non-empty key is enough, so the loop stops at the
                        // first one found.
                        if (!serverMetadata.get(key).equals(localMetadata.get(key))) {
                            status = true;
                            break;
                        }
                    } else {
                        status = true;
                        break;
                    }
                }
            }
        }

        return status;
    }

    public void cleanSentMetadataMap(){
        sentMetadataMap.clear();
    }

    public Map<Long,Boolean> getSentMetadataMap(){
        return sentMetadataMap;
    }

    /**
     * Checks if Metadata passed has all mandatory fields
     * @param metadata to check
     * @return true if all mandatory fields are set
     */
    public boolean hasMandatoryFields(Map<String, String> metadata) {
        // Uses the stream's current media type. Types other than on-demand, linear or broadcast
        // never pass, so updateMetadata returns ERROR for them.
        MediaType type = stream.playback.mediaType;
        if (type == MediaType.ON_DEMAND) {
            return MetadataType1.hasMandatoryFields(metadata);
        } else if (type == MediaType.LINEAR_CHANNEL
                || type == MediaType.BROADCAST_CHANNEL) {
            return MetadataType2.hasMandatoryFields(metadata);
        }
        return false;
    }

    /**
     * @param catalogueReference @deprecated Use updateMetadata(...). Deprecated catalogue_reference.
     * @param description Description of the content being played by the end user
     * @param title Title of the content being played by the end user
     * @param episode Episode number
     * @param season Season number
     * @param category Category number
     * @param language Language of the content (two digit ISO 639-1 format)
     * @return Always returns {@link Status#OK}
     */
    @Deprecated
    public Status metadataDetails(String muid, String catalogueReference, String description,
                        String title, String episode, String season,
                        String category, String language) {
        // Each setter skips empty values, so passing null leaves any earlier local value in place.
        setLocalMetadata("title", title);
        setLocalMetadata("category", category);
        setLocalMetadata("description", description);
        setLocalMetadata("season", season);
        setLocalMetadata("episode", episode);
        setLocalMetadata("catalogue_reference", catalogueReference);
        setLocalMetadata("language", language);
        updateServerMetadata(context);
        return Status.OK;
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // Metadata Related Methods
    //
    // Those methods set various parameters in the Metadata object,
    // then the updateServerMetadata() method is called to actually send the
    // data in a single request
    //
    ////////////////////////////////////////////////////////////////////////////

    @Deprecated
    public Status metadataDimensions(int width, int height) {
        // add the metadata to the local list
        setLocalMetadata("width", String.valueOf(width));
        setLocalMetadata("height", String.valueOf(height));

        // update the server
        updateServerMetadata(this.context);

        return Status.OK;
    }

    @Deprecated
    public Status metadataDuration(long duration) {

        // add the metadata to the local list
        setLocalMetadata("run_time", String.valueOf(MonitorUtils.millisecondsToSeconds(duration)));

        // update the server
        updateServerMetadata(this.context);

        // also update the expected play time for the status messages
        stream.playback.expectedPlayTime = duration;

        return Status.OK;
    }

    @Deprecated
    public Status metadataIdentity(String referenceCode, MediaType type, boolean audioExpected, boolean videoExpected) {

        // validate parameters
        if (!InputValidator.metadataIdentity(referenceCode, type, audioExpected, videoExpected)) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "referenceCode:" + referenceCode,
                    "type:" + type, "audioExpected:" + audioExpected, "videoExpected:" + videoExpected);
            return Status.ERROR;
        }

        // initialise all data first
        metadataInitialise();
        // we can now set data we may have in other stores
        stream.playback.mediaType = type;
        stream.playback.mediaUrl = null;
        stream.playback.audioExpected = audioExpected;
        stream.playback.videoExpected = videoExpected;
        stream.playback.referenceCode = referenceCode;
        stream.playback.pendingPvrStartEvent = null;

        // logging
        MonitorLog.info(context, stream.configuration, "metadata_identity (local)",
                new String[]{"referenceCode=" + referenceCode,
                        "mediaType=" + stream.playback.mediaType,
                        "audioExpected=" + audioExpected,
                        "videoExpected=" + videoExpected});

        // return success
        return Status.OK;
    }

    @Deprecated
    public void metadataInitialise() {
        // reset local variables
        stream.playback.expectedPlayTime = -1;
        stream.errorHandler.frameErrorCount = 0;
        // also reset the content id
        stream.playback.setContentId(-2L);


        // clear all metadata
        this.localMetadata = new Hashtable<String, String>();
        this.serverMetadata = new Hashtable<String, String>();

        MonitorLog.info(context, stream.configuration, "Event add: metadata_initialise (local)",
                new String[]{"metadata has been cleared"});
    }

    /**
     * Adds the stream identifier under the reference key for the media type, and also under the
     * URL key when the stream is identified by URL. It overwrites any value the caller gave for
     * those keys. Other media types come back unchanged, and the same map that was passed in is
     * returned.
     */
    public Map<String, String> populateReferenceMetadata(Map<String, String> metadata, MediaType mediaType) {
        if (mediaType == MediaType.ON_DEMAND) {
            metadata.put(EXTERNAL_PROGRAMME_REF, stream.playback.identifier);

            if (IdentifiedType.URL == stream.playback.identifiedType) {
                metadata.put(MetadataType1.URL.toString(), stream.playback.identifier);
            }

        } else if (mediaType == MediaType.LINEAR_CHANNEL
                || mediaType == MediaType.BROADCAST_CHANNEL) {

            metadata.put(EXTERNAL_CHANNEL_REF, stream.playback.identifier);
        }
        return metadata;
    }

    /**
     * Returns a new map that keeps only keys known to the media type's key set. For any other
     * media type the result is empty. Null keys or values become the text "null".
     */
    public Map<String, String> removeNotValidMetadata(Map<String, String> metadataMap, MediaType mediaType) {
        HashMap<String, String> convertedData = new HashMap<>();
        for (Map.Entry<String, String> entry : metadataMap.entrySet()) {
            String key = String.valueOf(entry.getKey());
            String value = String.valueOf(entry.getValue());
            if (mediaType == MediaType.ON_DEMAND) {
                if (MetadataType1.containKey(key)) {
                    convertedData.put(key, value);
                }
            } else if (mediaType == MediaType.LINEAR_CHANNEL
                    || mediaType == MediaType.BROADCAST_CHANNEL) {
                if (MetadataType2.containKey(key)) {
                    convertedData.put(key, value);
                }
            }
        }
        return convertedData;
    }

    public void resetVariables() {
        localMetadata.clear();
        serverMetadata.clear();
        sentMetadataMap.clear();
    }

    /**
     * Empty and null values are dropped rather than stored, so they never overwrite an existing
     * local value.
     */
    public void setLocalMetadata(String key, String value) {
        if(!TextUtils.isEmpty(value)) {
            localMetadata.put(key, value); //effectively assigns it to metadata hash
        }
    }

    /**
     * Filters the given metadata, adds the reference fields and sends it to the server
     * when metadata is active and all mandatory fields are present.
     * @param metadata the metadata to set
     * @param mediaType the type of the media
     * @return "OK" on success, "ERROR" on failure
     */
    public Status updateMetadata(Map<String, String> metadata, MediaType mediaType) {
        // ERROR also covers a null map and metadata_active being off. Only a missing mandatory
        // field is logged.
        Status metadataStatus = Status.ERROR;
        if (metadata != null) {
            if(stream.configuration.is("metadata_active")) {
                // Mandatory fields are checked on the raw map, before filtering and before the
                // reference fields are added. The check uses the stream's media type, not the
                // mediaType argument.
                if(hasMandatoryFields(metadata)) {
                    Map<String, String> metadataMap = removeNotValidMetadata(metadata, mediaType);
                    metadataMap = populateReferenceMetadata(metadataMap, mediaType);

                    //add data
                    for (Map.Entry<String, String> entry : metadataMap.entrySet()) {
                        // Merged into localMetadata, so keys set earlier by other setters stay and
                        // are sent as well.
                        this.setLocalMetadata(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                    }

                    // update the server
                    updateServerMetadata(context);
                    metadataStatus = Status.OK;
                } else {
                    MonitorLog.info(context,stream.configuration,"Error. Metadata map do not has all mandatory fields", new String[]{""});
                }
            }
        }
        return metadataStatus;
    }

    /**
     * Updates the metadata that has already been defined
     * (perhaps by another synonymous method)
     *
     * @param mediaType the type of metadata from the enum
     *
     * @return "OK" on success, "ERROR" on failure
     */
    public Status updateMetadataRequest(MediaType mediaType) {
        return updateMetadataRequest(this.localMetadata, mediaType);
    }

    /**
     * Updates the metadata that has already been defined
     * (perhaps by another synonymous method)
     *
     * @param metadata  Map<String,String> object containing tags to define
     *                  the content being delivered
     * @param mediaType the type of metadata from the enum
     *
     * @return "OK" on success, "ERROR" on failure
     */
    public Status updateMetadataRequest(Map<String, String> metadata, MediaType mediaType) {
        Status metadataStatus = Status.ERROR;

        // When logged in, the metadata is applied now. When login is in progress, it is queued and
        // OK is returned even though nothing is sent yet. Otherwise the result is ERROR and the
        // metadata is dropped.
        if (MonitorAgent.getInstance().getLoginManager().isLoggedIn()) {
            metadataStatus = updateMetadata(metadata, mediaType);
        } else if (MonitorAgent.getInstance().getLoginManager().isLoginInProgress()) {
            RequestQueue.getInstance().add(
                    new MetadataRequest(stream, metadata, mediaType));
            metadataStatus = Status.OK;
        }

        return metadataStatus;
    }

    /**
     * Internal method used to update the metadata on the server.
     * Should only be used if the local metadata has changed since the last server update.
     *
     * @param context  Context of the application.
     */
    public void updateServerMetadata(Context context) {
        if (isLocalMetadataUpdated()) {
            String appId = stream.configuration.getAppId();

            long trackingId = stream.playback.getContentId();

            // The entry is marked before the send, so it exists for this id even if the send
            // fails.
            sentMetadataMap.put(trackingId, false);

            if(NetworkManager.sendMetadata(context,
                    stream.streamHandle,
                    localMetadata,
                    stream.playback.mediaType,
                    stream.playback.identifiedType,
                    stream.offset,
                    appId,
                    trackingId)) {
                //copy localMetadata to serverMetadata one by one so if metadata is empty(has not fields) no content will be stored in serverMetadata
                for (String key : localMetadata.keySet()) {
                    if(!TextUtils.isEmpty(localMetadata.get(key))) {
                        serverMetadata.put(key, localMetadata.get(key));
                    }
                }

                // Cleared only after a successful send. On failure the local values stay, so the
                // next call retries them. After success, a later call resends only when a new or
                // changed value has been set.
                this.localMetadata.clear();
                MonitorLog.info(context,  stream.configuration,  "updateServerMetadata Metadata send");
            }
            else {
                MonitorLog.info(context,  stream.configuration,  "updateServerMetadata Metadata not send");
            }
        }
        else {
            MonitorLog.info(context,  stream.configuration,  "updateServerMetadata Metadata is not changed");
        }
    }
}
