/*
 * Acts as the process-wide entry point of a playback monitoring agent. A single instance, reached
 * through getInstance, turns each reporting call into a MonitorLog trace and forwards it to a
 * Stream chosen by stream handle. init supplies the Application context that almost every other
 * call reads; it also prepares the store file and the legacy server flag, installs a crash-marking
 * uncaught exception handler and registers a network callback. Calls without a handle use a lazily
 * created default stream that only exists while no explicit handles are held, and explicit handles
 * are refused while that default stream exists. login copies validated attributes into the shared
 * Configuration and picks an IUID or, for a legacy server, a hashed device ID before handing over
 * to MonitorLogin; logout stops services, sends collected data and frees every handle.
 */
package com.lannebex.vdc;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONObject;

/**
 * Singleton: the constructor is private and MonitorHolder builds the one instance. Fields are
 * declared near the end of the class, but Java runs all instance field initialisers before the
 * constructor body, whatever their position, so configuration and the stream collections already
 * exist when the constructor creates the manager objects.
 */
public final class MonitorAgent implements Monitor {

    private static final String TAG = MonitorAgent.class.getSimpleName();

    /**
     * Handle used by every handle-less call. getStream maps it to defaultStream rather than to an
     * entry in streams, and getStreamHandle returns it as its refusal value when a default stream
     * already exists.
     */
    public static final int DEFAULT_STREAM_HANDLE = -1;
    /**
     * Handle given to the default stream, and the starting point of the free-id scan for every
     * StreamFunction other than DOWNLOAD_ONLY. heartbeatUpdate treats the explicit stream under
     * this handle as the one that replaces the general heartbeat.
     */
    public static final int PRIMARY_STREAM_HANDLE = 0;
    /**
     * Starting point of the free-id scan for DOWNLOAD_ONLY streams. The scan only counts upwards,
     * so such streams never receive handle 0 through getStreamHandleId.
     */
    public static final int MIN_SECONDARY_STREAM_HANDLE = 1;

    public static final String EXTERNAL_PROGRAMME_REF = "external_programme_ref";
    public static final String EXTERNAL_CHANNEL_REF = "external_channel_ref";

    /**
     * Single Configuration shared by every Stream, Profile, Heartbeat and log call. login resets
     * and refills its identifiers in place instead of replacing the object, and
     * startMonitoringServices reads its flags.
     */
    private Configuration configuration = new Configuration();
    /**
     * Monitor used by the three bindDeviceStatus accessors; init assigns the field without taking
     * it.
     */
    private final Object lock = new Object();
    /**
     * Path of the app's private files directory, set by init and read by getIUID to open the same
     * StoreFile without needing a Context. Before init runs it keeps its initial value.
     */
    public static String storeFilePath = "";

    /**
     * Wires the agent to the Application. With a null app it only logs a warning and changes
     * nothing, so appContext stays null for every later call. The managers get the context first,
     * the store file is created before any field is read from it, and the network callback is
     * registered last.
     */
    @Override
    public void init(Application app) {
        if (app != null) {
            appContext = app;

            // The manager objects were built in the constructor while appContext was still null,
            // so they receive the real context here.
            loginManager.setContext(app);
            regManager.setContext(app);
            profile.setContext(app);
            heartbeat.setContext(app);
            // The previous default handler is captured once. On a second init the process default
            // would already be the wrapper installed below, and capturing it again would make the
            // wrapper delegate to itself in an endless loop.
            if (uncaughtExceptionHandler == null) {
                uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            }
            // Kept in a static field so getIUID can open the same store later without a Context.
            storeFilePath = appContext.getFilesDir()
                                      .getAbsolutePath();
            StoreFile storeFile = new StoreFile(storeFilePath);
            //Make sure the store file exists
            storeFile.createStore();
            //Check if the SPK value exists in storage
            StringBuilder key = new StringBuilder();
            // The outcome of this read decides LEGACY_VRT_SERVER_FLAG in both branches below, so
            // the flag is assigned on every init that gets a non-null app.
            StoreFile.StoreFileErrorCode errorCode = storeFile.readPrivacyKey(key);
            // Three outcomes: no readable key sets the flag and writes a default key; a stored key
            // equal to the Base64 NO_WRAP form of AESCryptoUtils.getKey() also sets the flag; any
            // other stored key clears it. The comparison text is produced the same way as the text
            // written here, so a key written by this branch on an earlier run matches on the next
            // one.
            if (StoreFile.StoreFileErrorCode.Success != errorCode) {
                //No key exists in the store file, so legacy platform
                DynamicConfiguration.LEGACY_VRT_SERVER_FLAG = true;
                //Write the default SPK into the storeFile
                StoreFile.StoreFileErrorCode storeFileErrorCode =
                        storeFile.writeField("key", Base64.encodeToString(AESCryptoUtils.getKey().getBytes(), Base64.NO_WRAP));
                // A failed write is only logged; the flag set above stays true and init carries
                // on.
                if (StoreFile.StoreFileErrorCode.Success != storeFileErrorCode)
                    Log.e(TAG, "Error in storing spk in store file" + storeFileErrorCode);
            } else {
                //SPK value exists. Check for the default value
                if (key.toString().equals(Base64.encodeToString(AESCryptoUtils.getKey().getBytes(), Base64.NO_WRAP)))
                    DynamicConfiguration.LEGACY_VRT_SERVER_FLAG = true;
                else
                    DynamicConfiguration.LEGACY_VRT_SERVER_FLAG = false;
            }


            // Bind device status
            errorCode = storeFile.readField("consentLevel", key);
            // Only the read's error code matters: a readable consentLevel field of any content
            // gives status 1, a failed read gives 0. key is reused as the buffer and its content
            // is not looked at afterwards.
            if (StoreFile.StoreFileErrorCode.Success == errorCode) {
                bindDeviceStatus = 1;
            } else {
                bindDeviceStatus = 0;
            }


            Foreground.init(app);
            // Replaces the process default handler with a wrapper that first records in
            // Preferences that the run ended in a crash and then hands the thread and throwable to
            // the handler captured above, so the earlier handling still follows the record.
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable throwable) {
                    Preferences.getInstance(app)
                               .setFinishedWithCrash(true);
                    uncaughtExceptionHandler.uncaughtException(thread, throwable);
                }
            });
            // Resets the sending flag held in Preferences at start-up, so a value kept from an
            // earlier run is not read as current before anything is sent.
            Preferences.getInstance(app)
                       .setSendingInProgress(false);
            DatabaseManager.init(app);
            MonitorCore.init(app);
            // Cached for getGeneratedUid; login may later replace it with an MD5 hash when the
            // legacy server path is taken.
            deviceId = MonitorUtils.getDeviceId(app);
            MonitorLog.methodCall(app, configuration, MonitorLog.getMethodName());
            // Registered after everything else; until the first callback arrives,
            // isNetworkAvailable reports false.
            setNetworkCallback(app);
        } else {
            Log.w(TAG, "Provided context is null, please init SDK again before use");
        }
    }

    /**
     * Starts or stops the background services according to the current configuration. Location
     * starts only when both monitor_server_active and location_active are on; with
     * monitor_server_active off, both services are stopped whatever location_active says.
     */
    public void startMonitoringServices(Context context) {
        if (configuration.is("monitor_server_active")) {
            MonitorCore.startMonitoringService(context, configuration);
            if (configuration.is("location_active")) {
                MonitorCore.startLocationService(context, configuration);
            }
        } else {
            MonitorCore.stopMonitoringService(context);
            MonitorCore.stopLocationService(context);
        }

        // Runs on both branches, so an OS version event is queued even when monitoring is switched
        // off.
        sendSoftwareVersion(context);
        // The queue that profileGet and profileSet fill while a login is in progress is asked to
        // proceed here, after the services have been started or stopped.
        RequestQueue.getInstance()
                    .proceed(context);
    }

    /**
     * Delegates key generation and registration to MonitorRegistration and returns the JSONObject
     * it produces directly.
     */
    public JSONObject register(RSAKeyGenUtils.KeySize keySize, String GUID) {
        return regManager.registration(keySize, GUID);
    }

    /**
     * Passes both values to MonitorRegistration and returns its boolean result as is.
     */
    public boolean SetGuid(String GUID, String SVN) {
        return regManager.SetGuid(GUID, SVN);
    }


    /**
     * Synchronizes on the instance lock even though the field is static; with a single instance
     * this keeps the three accessors consistent with one another.
     */
    public int getBindDeviceStatus() {
        synchronized (lock) {
            return bindDeviceStatus;
        }
    }

    /**
     * Sets the status back to 0, the value init uses when no consentLevel field can be read.
     */
    public void resetBindDeviceStatus() {
        synchronized (lock) {
            bindDeviceStatus = 0;
        }
    }

    /**
     * Stores any int as given; init itself only writes 0 or 1, but callers of this setter are not
     * restricted to those values.
     */
    public void setBindDeviceStatus(int status) {
        synchronized (lock) {
            bindDeviceStatus = status;
        }
    }

    /**
     * Hashes the text of the platform device ID with SHA-256 through AESCryptoUtils. Any exception
     * is logged at debug level and the empty string is returned, so callers must read an empty
     * result as no value.
     */
    public String GetDeviceIdHashedValue() {
        String hasehdDeviceID = "";
        try {
            hasehdDeviceID = AESCryptoUtils.sha256Hash(String.valueOf(MonitorUtils.getDeviceId(appContext)));
        } catch (Exception ex) {
            Log.d(TAG, "Failed to generate Hashed device Id error = " + ex.getMessage());
        }

        return hasehdDeviceID;
    }

    /**
     * Reads the iuid field from the store file under storeFilePath and returns it as stored. A
     * failed read gives an empty string, which login treats as no IUID and which sends it to the
     * device-ID fallback.
     */
    public String getIUID() {
        String iuid = "";
        StoreFile storeFile = new StoreFile(storeFilePath);
        StringBuilder aesCipher = new StringBuilder("");
        StoreFile.StoreFileErrorCode errorCode = storeFile.readField("iuid", aesCipher);
        if (errorCode == StoreFile.StoreFileErrorCode.Success) {
            iuid = aesCipher.toString();
        } else {
            Log.d(TAG, "Reading IUID from storefile failed");
        }
        return iuid;
    }


    /**
     * Indicates product reference code and recording identifier.
     */
    @Override
    @Deprecated
    public Status metadataIdentity(String productReferenceCode, MediaType type, boolean
            audioPlaybackExpected, boolean videoPlaybackExpected) {
        // Logs the call with all four arguments, then forwards to the default stream. ERROR comes
        // back when getStream refuses the handle-less path because explicit stream handles are
        // held.
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "referenceCode:" + productReferenceCode, "type:" + type,
                "audioExpected:" + audioPlaybackExpected, "videoExpected:" + videoPlaybackExpected});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.metadataIdentity(productReferenceCode, type, audioPlaybackExpected,
                                           videoPlaybackExpected);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Initializes metadata information before playback.
     */
    @Override
    @Deprecated
    public void metadataInitialise() {
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName());
        // Nothing is returned, so when the default stream cannot be resolved the call is dropped
        // after logging and the caller cannot tell.
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            stream.metadataInitialise();
        }
    }

    /**
     * Indicates content duration in milliseconds.
     */
    @Override
    @Deprecated
    public Status metadataDuration(long durationMilliseconds) {
        // The duration goes to the stream unchecked; a negative value is not rejected here.
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "timeMs:" + durationMilliseconds});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.metadataDuration(durationMilliseconds);
        } else {
            return Status.ERROR;
        }
    }
    /**
     * Indicates content dimensions, in pixels.
     */
    @Override
    @Deprecated
    public Status metadataDimensions(int width, int height) {
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "width:" + width, "height:" + height});
        // Width and height are forwarded unchecked, in that order.
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.metadataDimensions(width, height);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates content details.
     */
    @Override
    @Deprecated
    public Status metadataDetails(String url, String referenceCode, String
            description, String title, String episode, String season, String category,
                                  String language) {
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "url:" + url, "reference:" + referenceCode, "description:" + description,
                "title:" + title, "episode:" + episode, "season:" + season,
                "category:" + category, "language:" + language});
        // All eight strings are forwarded in the order received; nulls are not filtered here and
        // appear as the text null in the log line through string concatenation.
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.metadataDetails(url, referenceCode, description, title,
                                          episode, season, category, language);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    public Status contentReadyToPlay(long timeout) {
        // A negative timeout is rejected before logging, so a refused call leaves no method-call
        // trace.
        if (timeout < 0) {
            return Status.ERROR;
        }
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "expiryTimeSecs:" + timeout});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            // The one-argument form passes an offset of 0L to the same stream method the
            // two-argument form uses.
            return stream.contentReadyToPlay(timeout, 0L);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    public Status contentReadyToPlay(long timeout, long offset) {
        // Same negative-timeout guard as the overload above; the offset itself is not
        // range-checked.
        if (timeout < 0) {
            return Status.ERROR;
        }
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "expiryTimeSecs:" + timeout, "offset:" + offset});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.contentReadyToPlay(timeout, offset);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    public Status contentReadyToPlayWithStreamHandle(int streamHandle, long timeout) {
        if (timeout < 0) {
            return Status.ERROR;
        }
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "streamHandle:" + streamHandle, "expiryTimeSecs:" + timeout});
        // Resolves the caller's handle: a handle never returned by getStreamHandle, or any handle
        // while the default stream exists, yields null and thus ERROR.
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.contentReadyToPlay(timeout, 0L);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    public Status contentReadyToPlayWithStreamHandle(int streamHandle, long timeout, long offset) {
        if (timeout < 0) {
            return Status.ERROR;
        }
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "streamHandle:" + streamHandle, "expiryTimeSecs:" + timeout, "offset:" + offset});
        // Timeout and offset reach the stream under this handle unchanged.
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.contentReadyToPlay(timeout, offset);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    public Status dataLoadServer(String ipAddress, String domain) {
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "gateway:" + ipAddress, "streaming:" + domain});
        // The gateway address and streaming domain go to the stream unchecked, with a delay of 0L.
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.dataLoadServer(ipAddress, domain, 0L);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    public Status dataLoadServer(String ipAddress, String domain, long delay) {
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "gateway:" + ipAddress, "streaming:" + domain, "offset:" + delay});
        // Same forwarding with the caller's delay in place of 0L.
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.dataLoadServer(ipAddress, domain, delay);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    public Status dataLoadServerWithStreamHandle(int streamHandle, String ipAddress, String domain) {
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "streamHandle:" + streamHandle, "gateway:" + ipAddress, "streaming:" + domain});
        // Explicit-handle variant: resolution fails whenever the default stream exists, because
        // handle-less calls and explicit handles exclude each other in getStream.
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.dataLoadServer(ipAddress, domain, 0L);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    public Status dataLoadServerWithStreamHandle(int streamHandle, String ipAddress, String domain, long delay) {
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "streamHandle:" + streamHandle, "gateway:" + ipAddress, "streaming:" + domain,
                "offset:" + delay});
        // Forwards address, domain and delay to the stream under the given handle.
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.dataLoadServer(ipAddress, domain, delay);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that app is about to start loading data from the given url.
     */
    @Override
    @Deprecated
    public Status dataStarting(String url, DeliveryType type) {
        // Besides the method-call trace, this writes a second, info-level entry describing the
        // event being added.
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "url:" + url, "method:" + type});
        MonitorLog.info(appContext, configuration, "Event add: data_starting", new String[]{
                "url=" + url, "method=" + type});
        // Maps the old call onto the stream's dataLoadStarting with the URL, delivery type and a
        // 0L offset.
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.dataLoadStarting(url, type, 0L);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that app is about to start loading data.
     */
    @Override
    @Deprecated
    public Status dataLoadStarting() {
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName());
        // Argument-less start of a load, with the offset fixed at 0L.
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.dataLoadStarting(0L);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that app is about to start loading data.
     */
    @Override
    @Deprecated
    public Status dataLoadStarting(long delay) {
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "offset:" + delay});
        // Same stream call as above with the caller's delay.
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.dataLoadStarting(delay);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that the app is about to start loading a response of kind specified by resolvedType.
     */
    @Override
    public Status dataLoadStarting(IdentifiedType resolvedType, String identifier,
                                   MediaType mediaType, String recordingId,
                                   Map<GenericAttributeKey, String> genericAttributes) {
        // resolvedType and identifier are required; a null in either returns ERROR before logging.
        // mediaType, recordingId and the attribute map are not checked here, and the map is
        // rendered through MonitorLog.getProperties only for the log line.
        if (resolvedType == null || identifier == null) {
            return Status.ERROR;
        }
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "identifiedType:" + resolvedType, "identifier:" + identifier, "mediaType:" + mediaType,
                "recordingId:" + recordingId,
                "genericAttributes:[" + TextUtils.join(", ", MonitorLog.getProperties(genericAttributes)) + "]"});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            // The attribute map is passed to the stream as the same reference the caller supplied,
            // with offset 0L.
            return stream.dataLoadStarting(resolvedType, identifier, mediaType, recordingId, genericAttributes,
                                           0L);
        }
        return Status.ERROR;
    }

    /**
     * Indicates that the app is about to start loading a response of kind specified by resolvedType.
     */
    @Override
    public Status dataLoadStarting(IdentifiedType resolvedType, String identifier,
                                   MediaType mediaType, String recordingId,
                                   Map<GenericAttributeKey, String> genericAttributes, long delay) {
        // Same required-argument check as the overload without delay.
        if (resolvedType == null || identifier == null) {
            return Status.ERROR;
        }
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "identifiedType:" + resolvedType, "identifier:" + identifier, "mediaType:" + mediaType,
                "recordingId:" + recordingId,
                "genericAttributes:[" + TextUtils.join(", ", MonitorLog.getProperties(genericAttributes)) + "]",
                "offset:" + delay});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            // Identical forwarding with the caller's delay in place of 0L.
            return stream.dataLoadStarting(resolvedType, identifier, mediaType, recordingId, genericAttributes,
                                           delay);        }
        return Status.ERROR;

    }

    /**
     * Indicates that the app is about to start a request of kind specified by resolvedType.
     */
    @Override
    public Status dataLoadStartingWithStreamHandle(IdentifiedType resolvedType,
                                                   String identifier,
                                                   int streamHandle,
                                                   MediaType mediaType, String recordingId,
                                                   Map<GenericAttributeKey, String> genericAttributes) {
        // Handle variant of the same null checks on resolvedType and identifier.
        if (resolvedType == null || identifier == null) {
            return Status.ERROR;
        }
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "identifiedType:" + resolvedType, "identifier:" + identifier, "streamHandle:" + streamHandle,
                "mediaType:" + mediaType, "recordingId:" + recordingId,
                "genericAttributes:[" + TextUtils.join(", ", MonitorLog.getProperties(genericAttributes)) + "]"});
        // Resolves the caller's handle; the stream-level call matches the handle-less form.
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.dataLoadStarting(resolvedType, identifier, mediaType, recordingId, genericAttributes, 0L);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that the app is about to start a request of kind specified by resolvedType.
     */
    @Override
    public Status dataLoadStartingWithStreamHandle(IdentifiedType resolvedType,
                                                   String identifier,
                                                   int streamHandle,
                                                   MediaType mediaType, String recordingId,
                                                   Map<GenericAttributeKey, String> genericAttributes,
                                                   long delay) {
        // Same required-argument check for the delayed handle variant.
        if (resolvedType == null || identifier == null) {
            return Status.ERROR;
        }
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "identifiedType:" + resolvedType, "identifier:" + identifier, "streamHandle:" + streamHandle,
                "mediaType:" + mediaType, "recordingId:" + recordingId,
                "genericAttributes:[" + TextUtils.join(", ", MonitorLog.getProperties(genericAttributes)) + "]",
                "offset:" + delay});
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            // The caller's delay goes through as the final argument.
            return stream.dataLoadStarting(resolvedType, identifier, mediaType, recordingId, genericAttributes, delay);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates abnormal condition on data load (error).
     */
    @Override
    public Status dataLoadError(LoadErrorType type, long reason) {
        // type is required; reason is a free long passed through without checks.
        if (type == null) {
            return Status.ERROR;
        }
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "type:" + type, "reason:" + reason});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            // Offset 0L is used when the caller gives no timestamp.
            return stream.dataLoadError(type, reason, 0L);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates abnormal condition on data load (error).
     */
    @Override
    public Status dataLoadError(LoadErrorType type, long reason, long timestamp) {
        // Same null check on type before logging.
        if (type == null) {
            return Status.ERROR;
        }
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "type:" + type, "reason:" + reason, "offset:" + timestamp});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            // The caller's timestamp is handed to the stream as its offset argument.
            return stream.dataLoadError(type, reason, timestamp);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates abnormal condition on data load (error).
     */
    @Override
    public Status dataLoadErrorWithStreamHandle(int streamHandle, LoadErrorType type, long reason) {
        // Handle variant; only type is checked.
        if (type == null) {
            return Status.ERROR;
        }
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "streamHandle:" + streamHandle, "type:" + type, "reason:" + reason});
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.dataLoadError(type, reason, 0L);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates abnormal condition on data load (error).
     */
    @Override
    public Status dataLoadErrorWithStreamHandle(int streamHandle, LoadErrorType type, long reason, long timestamp) {
        if (type == null) {
            return Status.ERROR;
        }
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "streamHandle:" + streamHandle, "type:" + type, "reason:" + reason, "offset:" + timestamp});
        // Resolves the handle, then forwards type, reason and timestamp.
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.dataLoadError(type, reason, timestamp);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that the app has finished with the current load.
     */
    @Override
    public Status dataLoadComplete() {
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName());
        // Closes the current load on the default stream with a 0L offset.
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.dataLoadComplete(0L);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that the app has finished with the current load.
     */
    @Override
    public Status dataLoadComplete(long timestamp) {
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "offset:" + timestamp});
        // Passes the caller's timestamp as the stream's offset argument.
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.dataLoadComplete(timestamp);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that the app has finished with the current load.
     */
    @Override
    public Status dataLoadCompleteWithStreamHandle(int streamHandle) {
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "streamHandle:" + streamHandle});
        // Closes the load on the stream under the given handle, offset 0L.
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.dataLoadComplete(0L);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that the app has finished with the current load.
     */
    @Override
    public Status dataLoadCompleteWithStreamHandle(int streamHandle, long timestamp) {
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "streamHandle:" + streamHandle, "offset:" + timestamp});
        // Same as above with the caller's timestamp.
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.dataLoadComplete(timestamp);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that data overrun has occurred.
     */
    @Override
    @Deprecated
    public Status dataOverrun(DeliveryType type) {
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "method:" + type});
        // Deprecated overrun report, forwarded with the delivery type and offset 0L.
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.dataOverrun(type, 0L);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that data overrun has occurred.
     */
    @Override
    @Deprecated
    public Status dataOverrun(DeliveryType type, long delay) {
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "method:" + type, "offset:" + delay});
        // Same with the caller's delay.
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.dataOverrun(type, delay);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that data underrun has occurred.
     */
    @Override
    @Deprecated
    public Status dataUnderrun(DeliveryType type) {
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "method:" + type});
        // Deprecated underrun report, forwarded with the delivery type and offset 0L.
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.dataUnderrun(type, 0L);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that data underrun has occurred.
     */
    @Override
    @Deprecated
    public Status dataUnderrun(DeliveryType type, long delay) {
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "method:" + type, "offset:" + delay});
        // Same with the caller's delay.
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.dataUnderrun(type, delay);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that data loading has completed and transfer will stop.
     */
    @Override
    @Deprecated
    public Status dataComplete(DeliveryType type) {
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "method:" + type});
        // Has no offset variant; only the delivery type reaches the stream.
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.dataComplete(type);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates a general error has occurred.
     */
    @Override
    @Deprecated
    public Status dataError(int reason) {
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "code:" + reason});
        // The int code is handed to the stream unchanged.
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.dataError(reason);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    @Deprecated
    public Status directEvent(int eventCode, long data0, long data1, long data2, long data3, long
            timestamp) {
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "code:" + eventCode, "data0:" + data0, "data1:" + data1, "data2:" + data2,
                        "data3:" + data3, "offset:" + timestamp});
        // The deprecated forms send severity as null; only the handle-based and newer overloads
        // carry one.
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.directEvent(eventCode, data0, data1, data2, data3, null, timestamp);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    @Deprecated
    public Status directEvent(int eventCode, long data0, long data1, long data2, long data3) {
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "code:" + eventCode, "data0:" + data0, "data1:" + data1, "data2:" + data2,
                        "data3:" + data3});
        // Same as above with offset 0L.
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.directEvent(eventCode, data0, data1, data2, data3, null, 0L);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    public Status directEventWithStreamHandle(int streamHandle, int eventCode, long data0, long data1, long data2, long data3, Severity severity) {
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "streamHandle:" + streamHandle, "code:" + eventCode, "data0:" + data0,
                        "data1:" + data1, "data2:" + data2, "data3:" + data3, "severity:" + severity});
        // Explicit-handle form that carries a severity, with offset 0L.
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.directEvent(eventCode, data0, data1, data2, data3, severity, 0L);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    public Status directEventWithStreamHandle(int streamHandle, int eventCode, long data0, long data1, long data2, long data3, Severity severity, long timestamp) {
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "streamHandle:" + streamHandle, "code:" + eventCode, "data0:" + data0,
                        "data1:" + data1, "data2:" + data2, "data3:" + data3, "severity:" + severity,
                        "offset:" + timestamp});
        // Explicit-handle form with both severity and the caller's timestamp.
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.directEvent(eventCode, data0, data1, data2, data3, severity, timestamp);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Reports a playback error.
     */
    @Override
    @Deprecated
    public Status playbackError(int errorType) {
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "errorType:" + errorType});
        // Maps the old single-code error onto the stream's playbackErrorReport with null stream
        // and error types, error code 0 and offset 0L.
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.playbackErrorReport(errorType, null, null, 0, 0L);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Reports a playback error.
     */
    @Override
    public Status playbackErrorReport(int reason, StreamType type, PlaybackErrorType playbackErrorType, int errorCode) {
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "reason:" + reason, "streamType:" + type, "playbackErrorType:" + playbackErrorType,
                        "count:" + errorCode});
        // errorCode is logged under the key count but is passed on in the stream's error-code
        // position.
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.playbackErrorReport(reason, type, playbackErrorType, errorCode, 0L);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Reports a playback error.
     */
    @Override
    public Status playbackErrorReport(int reason, StreamType type, PlaybackErrorType playbackErrorType, int errorCode,
                                      long timestamp) {
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "reason:" + reason, "streamType:" + type, "playbackErrorType:" + playbackErrorType,
                        "count:" + errorCode, "offset:" + timestamp});
        // Same forwarding with the caller's timestamp.
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.playbackErrorReport(reason, type, playbackErrorType, errorCode, timestamp);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Reports a playback error.
     */
    @Override
    public Status playbackErrorReportWithStreamHandle(int streamHandle, int reason, StreamType type,
                                                      PlaybackErrorType playbackErrorType,
                                                      int errorCode) {
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "streamHandle:" + streamHandle, "reason:" + reason, "streamType:" + type,
                        "playbackErrorType:" + playbackErrorType, "count:" + errorCode});
        // Handle variant with offset 0L.
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.playbackErrorReport(reason, type, playbackErrorType, errorCode, 0L);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Reports a playback error.
     */
    @Override
    public Status playbackErrorReportWithStreamHandle(int streamHandle, int reason,
                                                      StreamType type, PlaybackErrorType
                                                              playbackErrorType, int errorCode,
                                                      long timestamp) {
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "streamHandle:" + streamHandle, "reason:" + reason, "streamType:" + type,
                        "playbackErrorType:" + playbackErrorType, "count:" + errorCode,
                        "offset:" + timestamp});
        // Handle variant with the caller's timestamp.
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.playbackErrorReport(reason, type, playbackErrorType, errorCode, timestamp);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates starting playback of content.
     */
    @Override
    @Deprecated
    public Status playbackRequest(IdentifiedType identifiedType, String identifier
            , DeliveryType deliveryMethod, MediaType mediaType, StreamType streamType, StartCause startCause, Map<String, String> contentAttributes) {
        if (identifiedType == null || identifier == null) {
            return Status.ERROR;
        }
        // requestTime is read after the null checks but before logging, so the time passed on is
        // the moment of the call rather than the moment after the log write.
        long requestTime = System.currentTimeMillis();
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "identifiedType:" + identifiedType, "identifier:" + identifier,
                        "method:" + deliveryMethod, "mediaType:" + mediaType, "streamType:" + streamType,
                        "startCause:" + startCause,
                        "metadata:[" + TextUtils.join(", ", MonitorLog.getProperties(contentAttributes)) + "]"});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            // recordingId, consumptionMethod and generic attributes are passed as null, and
            // contentAttributes fills the metadata position.
            return stream.playbackRequest(requestTime, identifiedType, identifier, deliveryMethod, mediaType, streamType, startCause, null, null, null, contentAttributes, 0L);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates starting playback of content.
     */
    @Override
    @Deprecated
    public Status playbackRequest(IdentifiedType identifiedType, String identifier
            , DeliveryType deliveryMethod, MediaType mediaType, StreamType streamType, StartCause startCause, Map<String, String> contentAttributes, long timestamp) {
        if (identifiedType == null || identifier == null) {
            return Status.ERROR;
        }
        // Same request-time capture as the overload above.
        long requestTime = System.currentTimeMillis();
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "identifiedType:" + identifiedType, "identifier:" + identifier,
                        "method:" + deliveryMethod, "mediaType:" + mediaType, "streamType:" + streamType,
                        "startCause:" + startCause,
                        "metadata:[" + TextUtils.join(", ", MonitorLog.getProperties(contentAttributes)) + "]",
                        "offset:" + timestamp});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            // The caller's timestamp replaces the 0L offset; the other nulls stay.
            return stream.playbackRequest(requestTime, identifiedType, identifier, deliveryMethod, mediaType, streamType, startCause, null, null, null, contentAttributes, timestamp);
        } else {
            return Status.ERROR;
        }
    }


    /* Represents an event occurring during playback. Indicates request made to start
     * playback of a piece of content. */
    @Override
    public Status playbackRequestWithStreamHandle(IdentifiedType resolvedType, String identifier, int streamHandle, DeliveryType method, MediaType streamType, StreamType contentType, StartCause startCause, String recordingId, String consumptionMethod, Map<GenericAttributeKey, String> genericAttributes, Map<String, String> metadata) {
        if (resolvedType == null || identifier == null) {
            return Status.ERROR;
        }
        // The parameters named streamType and contentType carry the media type and stream type
        // respectively, as their log keys show.
        long requestTime = System.currentTimeMillis();
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "identifiedType:" + resolvedType, "identifier:" + identifier,
                        "streamHandle:" + streamHandle, "method:" + method, "mediaType:" + streamType,
                        "streamType:" + contentType, "startCause:" + startCause, "recordingId:" + recordingId,
                        "consumptionMethod:" + consumptionMethod,
                        "genericAttributes:[" + TextUtils.join(", ", MonitorLog.getProperties(genericAttributes)) + "]",
                        "metadata:[" + TextUtils.join(", ", MonitorLog.getProperties(metadata)) + "]"});
        // Resolves the caller's handle before forwarding every value with offset 0L.
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.playbackRequest(requestTime, resolvedType, identifier, method, streamType, contentType, startCause, recordingId, consumptionMethod, genericAttributes, metadata, 0L);
        } else {
            return Status.ERROR;
        }
    }

    /* Represents an event occurring during playback. Indicates request made to start
     * playback of a piece of content. */
    @Override
    public Status playbackRequestWithStreamHandle(IdentifiedType resolvedType, String identifier, int streamHandle, DeliveryType method,
                                                  MediaType streamType, StreamType contentType, StartCause startCause, String recordingId, String consumptionMethod,
                                                  Map<GenericAttributeKey, String> genericAttributes, Map<String, String> metadata, long timestamp) {
        if (resolvedType == null || identifier == null) {
            return Status.ERROR;
        }
        // Request time is taken after the null checks, as in the other request calls.
        long requestTime = System.currentTimeMillis();
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "identifiedType:" + resolvedType, "identifier:" + identifier,
                        "streamHandle:" + streamHandle, "method:" + method, "mediaType:" + streamType,
                        "streamType:" + contentType, "startCause:" + startCause, "recordingId:" + recordingId,
                        "consumptionMethod:" + consumptionMethod,
                        "genericAttributes:[" + TextUtils.join(", ", MonitorLog.getProperties(genericAttributes)) + "]",
                        "metadata:[" + TextUtils.join(", ", MonitorLog.getProperties(metadata)) + "]",
                        "offset:" + timestamp});
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            // Forwards all values and the caller's timestamp to the stream under this handle.
            return stream.playbackRequest(requestTime, resolvedType, identifier, method, streamType, contentType, startCause, recordingId, consumptionMethod, genericAttributes, metadata, timestamp);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    @Deprecated
    public Status playbackProgress(long position, long firstFrameTimestamp, boolean
            realTimeStream) {
        // The report time is taken on entry; position, first-frame timestamp and the real-time
        // flag go to the stream's four-argument progress method.
        long reportTime = System.currentTimeMillis();
        MonitorLog.methodCall(appContext, configuration, MonitorLog
                .getMethodName(), new String[]{"timeMs:" + position, "expectedPlayTime:" + firstFrameTimestamp,
                "isPlaying:" + realTimeStream});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream
                    .playbackProgress(reportTime, position, firstFrameTimestamp, realTimeStream);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Periodic indication of a video stream position & other data.
     */
    @Override
    public Status playbackProgressWithStreamHandle(int streamHandle,
                                                   long positionMilliseconds,
                                                   long wallClockScewMilliseconds,
                                                   boolean isPlaying,
                                                   long indicatedAudioBitrate,
                                                   long observedAudioBitrate,
                                                   long indicatedVideoBitrate,
                                                   long observedVideoBitrate,
                                                   StreamType type,
                                                   long audioDropped,
                                                   long videoDropped) {
        // reportTime is taken first; everything else, including both dropped counts, is passed
        // through with offset 0L. The dropped counts are logged under the keys nominal and
        // observed.
        long reportTime = System.currentTimeMillis();
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog
                                    .getMethodName(), new String[]{"streamHandle:" + streamHandle,
                        "timeMs:" + positionMilliseconds, "expectedPlayTime:" + wallClockScewMilliseconds,
                        "isPlaying:" + isPlaying, "indicatedAudioRate:" + indicatedAudioBitrate,
                        "observedAudioRate:" + observedAudioBitrate, "indicatedVideoRate:" + indicatedVideoBitrate,
                        "observedVideoRate:" + observedVideoBitrate, "streamType:" + type,
                        "nominal:" + audioDropped, "observed:" + videoDropped});
        // Resolves the caller's handle; an unknown handle gives ERROR after the log line was
        // already written.
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream
                    .playbackProgress(reportTime, positionMilliseconds, wallClockScewMilliseconds, isPlaying, indicatedAudioBitrate,
                                      observedAudioBitrate, indicatedVideoBitrate, observedVideoBitrate, type, audioDropped, videoDropped, 0L);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Periodic indication of a video stream position & other data.
     */
    @Override
    public Status playbackProgressWithStreamHandle(int streamHandle,
                                                   long positionMilliseconds,
                                                   long wallClockScewMilliseconds,
                                                   boolean isPlaying,
                                                   long indicatedAudioBitrate,
                                                   long observedAudioBitrate,
                                                   long indicatedVideoBitrate,
                                                   long observedVideoBitrate,
                                                   StreamType type,
                                                   long audioDropped,
                                                   long videoDropped,
                                                   long delay) {
        // Same report-time capture as the overload above.
        long reportTime = System.currentTimeMillis();
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog
                                    .getMethodName(), new String[]{"streamHandle:" + streamHandle,
                        "timeMs:" + positionMilliseconds, "expectedPlayTime:" + wallClockScewMilliseconds,
                        "isPlaying:" + isPlaying, "indicatedAudioRate:" + indicatedAudioBitrate,
                        "observedAudioRate:" + observedAudioBitrate, "indicatedVideoRate:" + indicatedVideoBitrate,
                        "observedVideoRate:" + observedVideoBitrate, "streamType:" + type,
                        "nominal:" + audioDropped, "observed:" + videoDropped, "offset:" + delay});
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            // Forwards all progress values and the caller's delay to the stream under this handle.
            return stream
                    .playbackProgress(reportTime, positionMilliseconds, wallClockScewMilliseconds, isPlaying, indicatedAudioBitrate,
                                      observedAudioBitrate, indicatedVideoBitrate, observedVideoBitrate, type, audioDropped, videoDropped, delay);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    public Status playbackProgress(long position, long firstFrameTimestamp, boolean
            realTimeStream, long indicatedAudioBitrate, long observedAudioBitrate, long
                                           indicatedVideoBitrate, long observedVideoBitrate, StreamType type, long
            audioDropped, long videoDropped) {
        // Handle-less progress with bitrates and drop counts and the offset fixed at 0L; the
        // eleven-argument overload further down adds the offset.
        long reportTime = System.currentTimeMillis();
        MonitorLog.methodCall(appContext, configuration, MonitorLog
                .getMethodName(), new String[]{"timeMs:" + position, "expectedPlayTime:" + firstFrameTimestamp,
                "isPlaying:" + realTimeStream, "indicatedAudioRate:" + indicatedAudioBitrate,
                "observedAudioRate:" + observedAudioBitrate, "indicatedVideoRate:" + indicatedVideoBitrate,
                "observedVideoRate:" + observedVideoBitrate, "streamType:" + type,
                "nominal:" + audioDropped, "observed:" + videoDropped});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream
                    .playbackProgress(reportTime, position, firstFrameTimestamp, realTimeStream, indicatedAudioBitrate,
                                      observedAudioBitrate, indicatedVideoBitrate, observedVideoBitrate, type, audioDropped, videoDropped, 0L);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that playback has resumed.
     */
    @Override
    public Status playbackResumed(long positionMilliseconds) {
        // Negative positions are refused before logging or reading the clock.
        if (positionMilliseconds < 0) {
            return Status.ERROR;
        }
        long reportTime = System.currentTimeMillis();
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "timeMs:" + positionMilliseconds});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            // Report time, position and offset 0L go to the default stream.
            return stream.playbackResumed(reportTime, positionMilliseconds, 0L);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that playback has resumed.
     */
    @Override
    public Status playbackResumed(long positionMilliseconds, long delay) {
        // Same negative-position guard as the overload above.
        if (positionMilliseconds < 0) {
            return Status.ERROR;
        }
        long reportTime = System.currentTimeMillis();
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "timeMs:" + positionMilliseconds, "offset:" + delay});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            // The caller's delay replaces the 0L offset.
            return stream.playbackResumed(reportTime, positionMilliseconds, delay);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that video playback has started.
     */
    @Override
    public Status playbackStartedVideo(long positionMilliseconds, int frameWidth, int frameHeight) {
        // Position and frame size are forwarded without checks, with the report time read on entry
        // and offset 0L.
        long reportTime = System.currentTimeMillis();
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "timeMs:" + positionMilliseconds, "playbackWidth:" + frameWidth,
                        "playbackHeight:" + frameHeight});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.playbackStartedVideo(reportTime, positionMilliseconds, frameWidth, frameHeight, 0L);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that video playback has started.
     */
    @Override
    public Status playbackStartedVideo(long positionMilliseconds, int frameWidth, int frameHeight, long delay) {
        // Same forwarding with the caller's delay.
        long reportTime = System.currentTimeMillis();
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "timeMs:" + positionMilliseconds, "playbackWidth:" + frameWidth,
                        "playbackHeight:" + frameHeight, "offset:" + delay});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.playbackStartedVideo(reportTime, positionMilliseconds, frameWidth, frameHeight, delay);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that video playback has started.
     */
    @Override
    public Status playbackStartedVideoWithStreamHandle(int streamHandle, long positionMilliseconds, int frameWidth, int frameHeight) {
        // Handle variant with offset 0L; the handle is resolved after the log line.
        long reportTime = System.currentTimeMillis();
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "streamHandle:" + streamHandle, "timeMs:" + positionMilliseconds,
                        "playbackWidth:" + frameWidth, "playbackHeight:" + frameHeight});
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.playbackStartedVideo(reportTime, positionMilliseconds, frameWidth, frameHeight, 0L);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that video playback has started.
     */
    @Override
    public Status playbackStartedVideoWithStreamHandle(int streamHandle, long positionMilliseconds, int frameWidth, int frameHeight, long delay) {
        // Handle variant with the caller's delay.
        long reportTime = System.currentTimeMillis();
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "streamHandle:" + streamHandle, "timeMs:" + positionMilliseconds,
                        "playbackWidth:" + frameWidth, "playbackHeight:" + frameHeight, "offset:" + delay});
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.playbackStartedVideo(reportTime, positionMilliseconds, frameWidth, frameHeight, delay);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates the resolution of playback.
     */
    @Override
    public Status playbackResolutionChange(long positionMilliseconds, int streamWidth, int streamHeight) {
        // A negative position returns ERROR. No report time is taken here: the stream receives
        // only position, size and offset.
        if (positionMilliseconds < 0)
            return Status.ERROR;
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "timeMs:" + positionMilliseconds, "playbackWidth:" + streamWidth,
                        "playbackHeight:" + streamHeight});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.playbackResolutionChange(positionMilliseconds, streamWidth, streamHeight, 0L);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates the resolution of playback.
     */
    @Override
    public Status playbackResolutionChange(long positionMilliseconds, int streamWidth, int streamHeight, Long timestamp) {
        // The offset arrives as a boxed Long and is handed on in that form.
        if (positionMilliseconds < 0)
            return Status.ERROR;
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "timeMs:" + positionMilliseconds, "playbackWidth:" + streamWidth,
                        "playbackHeight:" + streamHeight, "offset:" + timestamp});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.playbackResolutionChange(positionMilliseconds, streamWidth, streamHeight, timestamp);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates the resolution of playback.
     */
    @Override
    public Status playbackResolutionChangeWithStreamHandle(int streamHandle, long positionMilliseconds, int streamWidth, int streamHeight) {
        // Same negative-position guard for the handle variant.
        if (positionMilliseconds < 0)
            return Status.ERROR;
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "streamHandle:" + streamHandle, "timeMs:" + positionMilliseconds,
                        "playbackWidth:" + streamWidth, "playbackHeight:" + streamHeight});
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.playbackResolutionChange(positionMilliseconds, streamWidth, streamHeight, 0L);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates the resolution of playback.
     */
    @Override
    public Status playbackResolutionChangeWithStreamHandle(int streamHandle, long positionMilliseconds, int streamWidth, int streamHeight, Long timestamp) {
        // Same guard; the boxed offset is forwarded to the stream under this handle.
        if (positionMilliseconds < 0)
            return Status.ERROR;
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "streamHandle:" + streamHandle, "timeMs:" + positionMilliseconds,
                        "playbackWidth:" + streamWidth, "playbackHeight:" + streamHeight,
                        "offset:" + timestamp});
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.playbackResolutionChange(positionMilliseconds, streamWidth, streamHeight, timestamp);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    public Status playbackConsumptionMethodChange(long positionMilliseconds, String consumptionMethod) {
        // Position and consumption method go to the default stream without checks, with offset 0L.
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "timeMs:" + positionMilliseconds, "consumptionMethod:" + consumptionMethod});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.playbackConsumptionMethodChange(positionMilliseconds, consumptionMethod, 0L);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    public Status playbackConsumptionMethodChange(long positionMilliseconds, String consumptionMethod, long delay) {
        // Same with the caller's delay.
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "timeMs:" + positionMilliseconds, "consumptionMethod:" + consumptionMethod, "offset:" + delay});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.playbackConsumptionMethodChange(positionMilliseconds, consumptionMethod, delay);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    public Status playbackConsumptionMethodChangeWithStreamHandle(int streamHandle, long positionMilliseconds, String consumptionMethod) {
        // Handle variant with offset 0L.
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "streamHandle:" + streamHandle, "timeMs:" + positionMilliseconds,
                        "consumptionMethod:" + consumptionMethod});
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.playbackConsumptionMethodChange(positionMilliseconds, consumptionMethod, 0L);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    public Status playbackConsumptionMethodChangeWithStreamHandle(int streamHandle, long positionMilliseconds, String consumptionMethod, long delay) {
        // Handle variant with the caller's delay.
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "streamHandle:" + streamHandle, "timeMs:" + positionMilliseconds,
                        "consumptionMethod:" + consumptionMethod, "offset:" + delay});
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.playbackConsumptionMethodChange(positionMilliseconds, consumptionMethod, delay);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    public Status playbackLanguageChange(long positionMilliseconds, String iso639a22code) {
        // A negative position or a null language code returns ERROR before logging.
        if (positionMilliseconds < 0 || iso639a22code == null) {
            return Status.ERROR;
        }
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "timeMs:" + positionMilliseconds, "audioLanguage:" + iso639a22code});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            // Offset 0L is used for the handle-less, undelayed form.
            return stream.playbackLanguageChange(positionMilliseconds, iso639a22code, 0L);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    public Status playbackLanguageChange(long positionMilliseconds, String iso639a22code, long delay) {
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "timeMs:" + positionMilliseconds, "audioLanguage:" + iso639a22code, "offset:" + delay});
        // Forwards the position, language code and caller's delay to the default stream.
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.playbackLanguageChange(positionMilliseconds, iso639a22code, delay);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    public Status playbackLanguageChangeWithStreamHandle(int streamHandle, long positionMilliseconds, String iso639a22code) {
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "streamHandle:" + streamHandle, "timeMs:" + positionMilliseconds,
                        "audioLanguage:" + iso639a22code});
        // Forwards position and language code to the stream under the handle with offset 0L.
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.playbackLanguageChange(positionMilliseconds, iso639a22code, 0L);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    public Status playbackLanguageChangeWithStreamHandle(int streamHandle, long positionMilliseconds, String iso639a22code, long delay) {
        // A negative position or a null language code returns ERROR before logging.
        if (positionMilliseconds < 0 || iso639a22code == null) {
            return Status.ERROR;
        }
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "streamHandle:" + streamHandle, "timeMs:" + positionMilliseconds,
                        "audioLanguage:" + iso639a22code, "offset:" + delay});
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            // Forwards position, code and delay to the stream under this handle.
            return stream.playbackLanguageChange(positionMilliseconds, iso639a22code, delay);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    public Status genericAttributesChange(Map<GenericAttributeKey, String> genericAttributes) {
        // The map is logged through MonitorLog.getProperties and then handed to the stream as the
        // same reference.
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "genericAttributes:[" + TextUtils.join(", ", MonitorLog.getProperties(genericAttributes)) + "]"});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.genericAttributesChange(genericAttributes);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    public Status genericAttributesChangeWithStreamHandle(int streamHandle, Map<GenericAttributeKey, String> genericAttributes) {
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "streamHandle:" + streamHandle,
                "genericAttributes:[" + TextUtils.join(", ", MonitorLog.getProperties(genericAttributes)) + "]"});
        // Resolves the caller's handle before handing over the same map reference.
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.genericAttributesChange(genericAttributes);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    public Status playbackMetadataChange(long positionMilliseconds, Map<String, String> metadata) {
        // Position and metadata map go to the default stream without a report time or offset.
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "timeMs:" + positionMilliseconds,
                "metadata:[" + TextUtils.join(", ", MonitorLog.getProperties(metadata)) + "]"});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.playbackMetadataChange(positionMilliseconds, metadata);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    public Status playbackMetadataChangeWithStreamHandle(int streamHandle,
                                                         long positionMilliseconds,
                                                         Map<String, String> metadata) {
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "timeMs:" + positionMilliseconds,
                "metadata:[" + TextUtils.join(", ", MonitorLog.getProperties(metadata)) + "]"});
        // Resolves the given handle; the stream call is the same as in the handle-less form.
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.playbackMetadataChange(positionMilliseconds, metadata);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    public Status playbackSeek(long positionMilliseconds) {
        // Negative positions are refused; reportTime is read only after the check.
        if (positionMilliseconds < 0)
            return Status.ERROR;
        long reportTime = System.currentTimeMillis();
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "timeMs:" + positionMilliseconds});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            // Report time, position and offset 0L go to the default stream.
            return stream.playbackSeek(reportTime, positionMilliseconds, 0L);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    public Status playbackSeek(long positionMilliseconds, long delay) {
        // Same guard as above for the delayed form.
        if (positionMilliseconds < 0)
            return Status.ERROR;
        long reportTime = System.currentTimeMillis();
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "timeMs:" + positionMilliseconds, "offset:" + delay});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            // The caller's delay replaces the 0L offset.
            return stream.playbackSeek(reportTime, positionMilliseconds, delay);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    public Status playbackSeekWithStreamHandle(int streamHandle, long positionMilliseconds) {
        // Same negative-position guard for the handle variant.
        if (positionMilliseconds < 0)
            return Status.ERROR;
        long reportTime = System.currentTimeMillis();
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "streamHandle:" + streamHandle, "timeMs:" + positionMilliseconds});
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.playbackSeek(reportTime, positionMilliseconds, 0L);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    public Status playbackSeekWithStreamHandle(int streamHandle, long positionMilliseconds, long delay) {
        // Same guard for the delayed handle variant.
        if (positionMilliseconds < 0)
            return Status.ERROR;
        long reportTime = System.currentTimeMillis();
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "streamHandle:" + streamHandle, "timeMs:" + positionMilliseconds, "offset:" + delay});
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.playbackSeek(reportTime, positionMilliseconds, delay);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    public Status playbackAccelerated(long positionMilliseconds, float selectedRate) {
        // No range check on rate or position; the float rate is passed as is, with the report time
        // read on entry.
        long reportTime = System.currentTimeMillis();
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "timeMs:" + positionMilliseconds, "replayRate:" + selectedRate});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.playbackAccelerated(reportTime, positionMilliseconds, selectedRate, 0L);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    public Status playbackAccelerated(long positionMilliseconds, float selectedRate, long offset) {
        // Same forwarding with the caller's offset.
        long reportTime = System.currentTimeMillis();
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "timeMs:" + positionMilliseconds, "replayRate:" + selectedRate, "offset:" + offset});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.playbackAccelerated(reportTime, positionMilliseconds, selectedRate, offset);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    public Status playbackAcceleratedWithStreamHandle(int streamHandle, long positionMilliseconds, float selectedRate) {
        // Handle variant with offset 0L.
        long reportTime = System.currentTimeMillis();
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "streamHandle:" + streamHandle, "timeMs:" + positionMilliseconds,
                        "replayRate:" + selectedRate});
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.playbackAccelerated(reportTime, positionMilliseconds, selectedRate, 0L);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    public Status playbackAcceleratedWithStreamHandle(int streamHandle, long positionMilliseconds, float selectedRate, long offset) {
        // Handle variant with the caller's offset.
        long reportTime = System.currentTimeMillis();
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "streamHandle:" + streamHandle, "timeMs:" + positionMilliseconds,
                        "replayRate:" + selectedRate, "offset:" + offset});
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.playbackAccelerated(reportTime, positionMilliseconds, selectedRate, offset);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that playback has started.
     */
    @Override
    public Status playbackStarted(long positionMilliseconds, StartCause startCause, int frameWidth, int frameHeight, String iso639a22code) {
        long reportTime = System.currentTimeMillis();
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "timeMs:" + positionMilliseconds, "startCause:" + startCause, "playbackWidth:" + frameWidth,
                "playbackHeight:" + frameHeight, "audioLanguage:" + iso639a22code});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return Status.OK;
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that audio playback has started.
     */
    @Override
    public Status playbackStartedAudioWithStreamHandle(int streamHandle, long position, String iso639a22code) {
        // Position and language code go unchecked to the stream under the handle, with the report
        // time and offset 0L.
        long reportTime = System.currentTimeMillis();
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "streamHandle:" + streamHandle, "timeMs:" + position, "audioLanguage:" + iso639a22code});
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.playbackStartedAudio(reportTime, position, iso639a22code, 0L);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that audio playback has started.
     */
    @Override
    public Status playbackStartedAudioWithStreamHandle(int streamHandle, long positionMilliseconds, String iso639a22code, long delay) {
        // Same with the caller's delay.
        long reportTime = System.currentTimeMillis();
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "streamHandle:" + streamHandle, "timeMs:" + positionMilliseconds,
                        "audioLanguage:" + iso639a22code, "offset:" + delay});
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.playbackStartedAudio(reportTime, positionMilliseconds, iso639a22code, delay);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that audio playback has started.
     */
    @Override
    public Status playbackStartedAudio(long positionMilliseconds, String iso639a22code) {
        // Handle-less audio start with offset 0L.
        long reportTime = System.currentTimeMillis();
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "timeMs:" + positionMilliseconds, "audioLanguage:" + iso639a22code});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.playbackStartedAudio(reportTime, positionMilliseconds, iso639a22code, 0L);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that audio playback has started.
     */
    @Override
    public Status playbackStartedAudio(long positionMilliseconds, String iso639a22code, long delay) {
        // Handle-less audio start with the caller's delay.
        long reportTime = System.currentTimeMillis();
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "timeMs:" + positionMilliseconds, "audioLanguage:" + iso639a22code, "offset:" + delay});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.playbackStartedAudio(reportTime, positionMilliseconds, iso639a22code, delay);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates explicit request made to stop playback of a piece of content.
     */
    @Override
    public Status playbackStopRequestedWithStreamHandle(int streamHandle) {
        // Stop requests carry no report time, only an offset, which is 0L here.
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "streamHandle:" + streamHandle});
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.playbackStopRequested(0L);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates explicit request made to stop playback of a piece of content.
     */
    @Override
    public Status playbackStopRequestedWithStreamHandle(int streamHandle, long delay) {
        // Same with the caller's delay.
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "streamHandle:" + streamHandle, "offset:" + delay});
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.playbackStopRequested(delay);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates explicit request made to stop playback of a piece of content.
     */
    @Override
    public Status playbackStopRequested() {
        // Handle-less stop request with offset 0L.
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName());
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.playbackStopRequested(0L);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates explicit request made to stop playback of a piece of content.
     */
    @Override
    public Status playbackStopRequested(long delay) {
        // Handle-less stop request with the caller's delay.
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "offset:" + delay});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.playbackStopRequested(delay);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates playback has come to a halt.
     */
    @Override
    public Status playbackStoppedWithStreamHandle(int streamHandle, long positionMilliseconds, EndCause cause) {
        // reportTime is taken on entry and passed with position, end cause and offset 0L; the
        // cause is not checked for null here.
        long reportTime = System.currentTimeMillis();
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "streamHandle:" + streamHandle, "timeMs:" + positionMilliseconds, "endCause:" + cause});
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.playbackStopped(reportTime, positionMilliseconds, cause, 0L);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates playback has come to a halt.
     */
    @Override
    public Status playbackStoppedWithStreamHandle(int streamHandle, long positionMilliseconds, EndCause cause, long delay) {
        // Same with the caller's delay.
        long reportTime = System.currentTimeMillis();
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "streamHandle:" + streamHandle, "timeMs:" + positionMilliseconds, "endCause:" + cause,
                "offset:" + delay});
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.playbackStopped(reportTime, positionMilliseconds, cause, delay);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates playback has come to a halt.
     */
    @Override
    public Status playbackStopped(long positionMilliseconds, EndCause cause) {
        // Handle-less form of the stop report with offset 0L.
        long reportTime = System.currentTimeMillis();
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "timeMs:" + positionMilliseconds, "endCause:" + cause});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.playbackStopped(reportTime, positionMilliseconds, cause, 0L);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates playback has come to a halt.
     */
    @Override
    public Status playbackStopped(long positionMilliseconds, EndCause cause, long delay) {
        // Handle-less form with the caller's delay.
        long reportTime = System.currentTimeMillis();
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "timeMs:" + positionMilliseconds, "endCause:" + cause, "offset:" + delay});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.playbackStopped(reportTime, positionMilliseconds, cause, delay);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that user has paused playback.
     */
    @Override
    public Status playbackPausedWithStreamHandle(int streamHandle, long positionMilliseconds) {
        // Negative positions return ERROR before logging.
        if (positionMilliseconds < 0)
            return Status.ERROR;
        long reportTime = System.currentTimeMillis();
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "streamHandle:" + streamHandle, "timeMs:" + positionMilliseconds});
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            // Report time, position and offset 0L go to the stream under the handle.
            return stream.playbackPaused(reportTime, positionMilliseconds, 0L);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that user has paused playback.
     */
    @Override
    public Status playbackPausedWithStreamHandle(int streamHandle, long positionMilliseconds, long delay) {
        // Same guard for the delayed handle variant.
        if (positionMilliseconds < 0)
            return Status.ERROR;
        long reportTime = System.currentTimeMillis();
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "streamHandle:" + streamHandle, "timeMs:" + positionMilliseconds, "offset:" + delay});
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.playbackPaused(reportTime, positionMilliseconds, delay);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that user has paused playback.
     */
    @Override
    public Status playbackPaused(long positionMilliseconds) {
        // Same guard for the handle-less form.
        if (positionMilliseconds < 0)
            return Status.ERROR;
        long reportTime = System.currentTimeMillis();
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "timeMs:" + positionMilliseconds});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.playbackPaused(reportTime, positionMilliseconds, 0L);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that user has paused playback.
     */
    @Override
    public Status playbackPaused(long positionMilliseconds, long delay) {
        // Same guard for the handle-less delayed form.
        if (positionMilliseconds < 0)
            return Status.ERROR;
        long reportTime = System.currentTimeMillis();
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "timeMs:" + positionMilliseconds, "offset:" + delay});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.playbackPaused(reportTime, positionMilliseconds, delay);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that playback has resumed.
     */
    @Override
    public Status playbackResumedWithStreamHandle(int streamHandle, long positionMilliseconds) {
        // Negative positions return ERROR before any logging or clock read.
        if (positionMilliseconds < 0) {
            return Status.ERROR;
        }
        long reportTime = System.currentTimeMillis();
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "streamHandle:" + streamHandle, "timeMs:" + positionMilliseconds});
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.playbackResumed(reportTime, positionMilliseconds, 0L);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that playback has resumed.
     */
    @Override
    public Status playbackResumedWithStreamHandle(int streamHandle, long positionMilliseconds, long delay) {
        // Same guard for the delayed handle variant.
        if (positionMilliseconds < 0) {
            return Status.ERROR;
        }
        long reportTime = System.currentTimeMillis();
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "streamHandle:" + streamHandle, "timeMs:" + positionMilliseconds, "offset:" + delay});
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.playbackResumed(reportTime, positionMilliseconds, delay);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that playback audio has resumed.
     */
    @Override
    public Status playbackResumedAudio(long positionMilliseconds) {
        // Audio-only resume; negative positions are refused first.
        if (positionMilliseconds < 0) {
            return Status.ERROR;
        }
        long reportTime = System.currentTimeMillis();
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "timeMs:" + positionMilliseconds});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            // Report time, position and offset 0L go to the default stream.
            return stream.playbackResumedAudio(reportTime, positionMilliseconds, 0L);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that playback audio has resumed.
     */
    @Override
    public Status playbackResumedAudio(long positionMilliseconds, long delay) {
        // Same guard for the delayed form; the delay is passed to the stream below.
        if (positionMilliseconds < 0) {
            return Status.ERROR;
        }
        long reportTime = System.currentTimeMillis();
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "timeMs:" + positionMilliseconds});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.playbackResumedAudio(reportTime, positionMilliseconds, delay);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that playback audio has resumed.
     */
    @Override
    public Status playbackResumedAudioWithStreamHandle(int streamHandle, long positionMilliseconds) {
        // Same guard for the handle variant.
        if (positionMilliseconds < 0) {
            return Status.ERROR;
        }
        long reportTime = System.currentTimeMillis();
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "streamHandle:" + streamHandle, "timeMs:" + positionMilliseconds});
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.playbackResumedAudio(reportTime, positionMilliseconds, 0L);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that playback audio has resumed.
     */
    @Override
    public Status playbackResumedAudioWithStreamHandle(int streamHandle, long positionMilliseconds, long delay) {
        // Same guard for the delayed handle variant.
        if (positionMilliseconds < 0) {
            return Status.ERROR;
        }
        long reportTime = System.currentTimeMillis();
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "streamHandle:" + streamHandle, "timeMs:" + positionMilliseconds});
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.playbackResumedAudio(reportTime, positionMilliseconds, delay);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that playback video has resumed.
     */
    @Override
    public Status playbackResumedVideo(long positionMilliseconds) {
        // Video-only resume; negative positions are refused first.
        if (positionMilliseconds < 0) {
            return Status.ERROR;
        }
        long reportTime = System.currentTimeMillis();
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "timeMs:" + positionMilliseconds});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            // Report time, position and offset 0L go to the default stream.
            return stream.playbackResumedVideo(reportTime, positionMilliseconds, 0L);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that playback video has resumed.
     */
    @Override
    public Status playbackResumedVideo(long positionMilliseconds, long delay) {
        // Same guard for the delayed form.
        if (positionMilliseconds < 0) {
            return Status.ERROR;
        }
        long reportTime = System.currentTimeMillis();
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "timeMs:" + positionMilliseconds});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.playbackResumedVideo(reportTime, positionMilliseconds, delay);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that playback video has resumed.
     */
    @Override
    public Status playbackResumedVideoWithStreamHandle(int streamHandle, long positionMilliseconds) {
        // Same guard for the handle variant.
        if (positionMilliseconds < 0) {
            return Status.ERROR;
        }
        long reportTime = System.currentTimeMillis();
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "streamHandle:" + streamHandle, "timeMs:" + positionMilliseconds});
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.playbackResumedVideo(reportTime, positionMilliseconds, 0L);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates that playback video has resumed.
     */
    @Override
    public Status playbackResumedVideoWithStreamHandle(int streamHandle, long positionMilliseconds, long delay) {
        // Same guard for the delayed handle variant.
        if (positionMilliseconds < 0) {
            return Status.ERROR;
        }
        long reportTime = System.currentTimeMillis();
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "streamHandle:" + streamHandle, "timeMs:" + positionMilliseconds});
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.playbackResumedVideo(reportTime, positionMilliseconds, delay);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates explicit request made to start playback of a piece of content.
     */
    @Override
    @Deprecated
    public Status playbackStartRequested() {
        // Only the report time reaches the stream; there is no offset variant of this call.
        long reportTime = System.currentTimeMillis();
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName());
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.playbackStartRequested(reportTime);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    public Status profileGet(String category, OnProfileGetListener listener) {
        // Three-way split on login state: when logged in, Profile answers directly and its status
        // is returned; while a login runs, the request and its listener are queued and OK is
        // returned at once; otherwise ERROR.
        if (loginManager.isLoggedIn()) {
            return profile.get(category, listener);
        } else if (loginManager.isLoginInProgress()) {
            RequestQueue.getInstance().add(new RequestQueue.ProfileGetRequest(profile, category, listener));
            return Status.OK;
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Same login-state split as profileGet. The direct call passes null as its last argument, and
     * the queued request carries only the five values.
     */
    @Override
    public Status profileSet(String attribute, String value, ProfileSetType type, ProfileDataType dataType, ProfilePrivacyType privacyType) {
        if (loginManager.isLoggedIn()) {
            return profile.set(attribute, value, type, dataType, privacyType, null);
        } else if (loginManager.isLoginInProgress()) {
            RequestQueue.getInstance().add(new RequestQueue.ProfileSetRequest(profile, attribute, value, type, dataType, privacyType));
            return Status.OK;
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Two-argument shorthand that fills in KEEP_HISTORY, STRING and PRIVATE for both the direct
     * and the queued path.
     */
    @Override
    public Status profileSet(String attribute, String value) {
        if (loginManager.isLoggedIn()) {
            return profile.set(attribute, value, ProfileSetType.KEEP_HISTORY, ProfileDataType.STRING, ProfilePrivacyType.PRIVATE, null);
        } else if (loginManager.isLoginInProgress()) {
            RequestQueue.getInstance().add(new RequestQueue.ProfileSetRequest(profile, attribute, value, ProfileSetType.KEEP_HISTORY, ProfileDataType.STRING, ProfilePrivacyType.PRIVATE));
            return Status.OK;
        } else {
            return Status.ERROR;
        }
    }


    /**
     * Indicates starting playback of content.
     */
    @Override
    public Status playbackRequest(IdentifiedType resolvedType, String identifier, DeliveryType method, MediaType mediaType, StreamType streamType, StartCause startCause, String recordingId,
                                  String consumptionMethod, Map<GenericAttributeKey, String> genericAttributes, Map<String, String> metadata) {
        if (resolvedType == null || identifier == null) {
            return Status.ERROR;
        }
        // requestTime is read after the null checks and before logging, as in the other request
        // calls.
        long requestTime = System.currentTimeMillis();
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "identifiedType:" + resolvedType, "identifier:" + identifier, "method:" + method,
                        "mediaType:" + mediaType, "streamType:" + streamType, "startCause:" + startCause,
                        "recordingId:" + recordingId, "consumptionMethod:" + consumptionMethod,
                        "genericAttributes:[" + TextUtils.join(", ", MonitorLog.getProperties(genericAttributes)) + "]",
                        "metadata:[" + TextUtils.join(", ", MonitorLog.getProperties(metadata)) + "]"});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            // Forwards to the default stream with offset 0L.
            return stream.playbackRequest(requestTime, resolvedType, identifier, method, mediaType, streamType, startCause, recordingId, consumptionMethod, genericAttributes, metadata, 0L);
        } else {
            return Status.ERROR;
        }
    }

    /**
     * Indicates starting playback of content.
     */
    @Override
    public Status playbackRequest(IdentifiedType resolvedType, String identifier, DeliveryType method, MediaType mediaType, StreamType streamType, StartCause startCause, String recordingId,
                                  String consumptionMethod, Map<GenericAttributeKey, String> genericAttributes, Map<String, String> metadata, long offset) {
        if (resolvedType == null || identifier == null) {
            return Status.ERROR;
        }
        // Same request-time capture for the form with an offset.
        long requestTime = System.currentTimeMillis();
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "identifiedType:" + resolvedType, "identifier:" + identifier, "method:" + method,
                        "mediaType:" + mediaType, "streamType:" + streamType, "startCause:" + startCause,
                        "recordingId:" + recordingId, "consumptionMethod:" + consumptionMethod,
                        "genericAttributes:[" + TextUtils.join(", ", MonitorLog.getProperties(genericAttributes)) + "]",
                        "metadata:[" + TextUtils.join(", ", MonitorLog.getProperties(metadata)) + "]",
                        "offset:" + offset});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            // The caller's offset replaces 0L; everything else matches the overload above.
            return stream.playbackRequest(requestTime, resolvedType, identifier, method, mediaType, streamType, startCause, recordingId, consumptionMethod, genericAttributes, metadata, offset);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    public Status playbackProgress(long positionMilliseconds, long wallClockScewMilliseconds, boolean isPlaying, long indicatedAudioBitrate, long observedAudioBitrate, long indicatedVideoBitrate, long observedVideoBitrate, StreamType streamType, long audioDropped, long videoDropped, long offset) {
        // Handle-less progress with the caller's offset; the report time is read on entry.
        long reportTime = System.currentTimeMillis();
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "timeMs:" + positionMilliseconds, "expectedPlayTime:" + wallClockScewMilliseconds,
                        "isPlaying:" + isPlaying, "indicatedAudioRate:" + indicatedAudioBitrate,
                        "observedAudioRate:" + observedAudioBitrate, "indicatedVideoRate:" + indicatedVideoBitrate,
                        "observedVideoRate:" + observedVideoBitrate, "streamType:" + streamType,
                        "nominal:" + audioDropped, "observed:" + videoDropped, "offset:" + offset});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.playbackProgress(reportTime, positionMilliseconds, wallClockScewMilliseconds, isPlaying, indicatedAudioBitrate, observedAudioBitrate, indicatedVideoBitrate, observedVideoBitrate, streamType, audioDropped, videoDropped, offset);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    public Status directEvent(int eventCode, long data1, long data2, long data3, long data4, Severity severity) {
        // Parameters are named data1 to data4 here but logged under data0 to data3, the keys the
        // deprecated overloads use.
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "code:" + eventCode, "data0:" + data1, "data1:" + data2, "data2:" + data3,
                        "data3:" + data4, "severity:" + severity});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            // Severity is passed through with offset 0L.
            return stream.directEvent(eventCode, data1, data2, data3, data4, severity, 0L);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    public Status directEvent(int eventCode, long data1, long data2, long data3, long data4, Severity severity, long offset) {
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "code:" + eventCode, "data0:" + data1, "data1:" + data2, "data2:" + data3,
                        "data3:" + data4, "severity:" + severity, "offset:" + offset});
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            // Same forwarding with the caller's offset.
            return stream.directEvent(eventCode, data1, data2, data3, data4, severity, offset);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    @Deprecated
    public Status statisticsFrameErrors(int number) {
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "numberOfFrames:" + number});
        // Deprecated frame-error count, passed to the default stream unchanged.
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.statisticsFrameErrors(number);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    @Deprecated
    public Status statisticsBitrate(int indicated, int observed) {
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "indicated:" + indicated, "observed:" + observed});
        // Deprecated bitrate pair, indicated first, passed unchanged.
        Stream stream = getStream(DEFAULT_STREAM_HANDLE);
        if (stream != null) {
            return stream.statisticsBitrate(indicated, observed);
        } else {
            return Status.ERROR;
        }
    }

    @Override
    @Deprecated
    public Status applicationLogPoint(int code1, int code2, int code3) {
        // Bypasses the streams: the event goes straight onto the global EventQueue, so OK is
        // returned even when no stream could be resolved.
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "code1:" + code1, "code2:" + code2, "code3:" + code3});
        // Built with event code 21, the current time, the three codes as payload and the register
        // set from getRegisters.
        EventQueue.getInstance()
                  .add(EventsFactory.create(appContext, configuration, 21, System
                          .currentTimeMillis(), new long[]{code1, code2, code3}, getRegisters()));
        return Status.OK;
    }

    @Override
    public Status applicationStatus(AreaType areaType, AppStatus appStatus, int reportCode) {
        // Delegates with offset 0L.
        return applicationStatus(areaType, appStatus, reportCode, 0L);
    }

    @Override
    public Status applicationStatus(AreaType areaType, AppStatus appStatus, int reportCode, long offset) {
        // The method call is logged before validation, so a rejected call appears twice: once as a
        // method call and once through methodErrorCall.
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "areaType:" + areaType, "appStatus:" + appStatus, "reportCode:" + reportCode});
        if (!InputValidator.applicationStatus(areaType, appStatus, reportCode)) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "areaType:" + areaType,
                                       "appStatus:" + appStatus, "reportCode:" + reportCode);
            return Status.ERROR;
        }
        // Event code 24 with the numeric values of area and status plus reportCode as payload;
        // unlike applicationLogPoint, the offset is passed to EventsFactory.
        EventQueue.getInstance()
                  .add(EventsFactory.create(appContext, configuration, 24, System
                          .currentTimeMillis(), new long[]{areaType.getValue(), appStatus.getValue(), reportCode}, getRegisters(), offset));
        return Status.OK;
    }

    @Override
    public Status login() {
        // Delegates with a null map; with no attributes, all parsing and IUID checks are skipped
        // and MonitorLogin receives nulls, false flags and operator code 0.
        return login(null);
    }

    @Override
    public Status login(Map<LoginAttribute, Object> attributes) {
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), MonitorLog
                .getLoginProperties(attributes));
        // Locals start as off, null and 0 and keep those values for any attribute not supplied.
        boolean encodeUserId = false;
        boolean encodeSubscriberId = false;
        String userId = null;
        String subscriberId = null;
        String appId = null;
        String appVersion = null;
        String userType = null;
        String playerType = null;
        String playerVersion = null;
        String gdprConsent = null;
        String iuidValue = null;
        long gdOperatorCode = 0;
        // Clears per-stream sent-metadata records and the configuration's identifiers before any
        // attribute is read, so values from an earlier login do not survive into this one, even
        // when this call later returns ERROR.
        cleanAllStreamsSentMetadataMap();
        configuration.resetIdentifiers();

        // Everything in this block is skipped for a null map, including the server URL and IUID
        // checks, so login with a null map never returns ERROR.
        if (attributes != null) {
            if (attributes.containsKey(LoginAttribute.ENCODE_USER_ID)) {
                // Boolean.parseBoolean on the value's text: only true in any letter case gives
                // true, so yes, 1 or a null value leave the flag off.
                encodeUserId = Boolean.parseBoolean(String
                                                            .valueOf(attributes.get(LoginAttribute.ENCODE_USER_ID)));
            }
            // Called whether or not the key is present, so a login without ENCODE_USER_ID sets the
            // flag to false.
            configuration.setEncodeUserId(encodeUserId);
            if (attributes.containsKey(LoginAttribute.ENCODE_SUBSCRIBER_ID)) {
                encodeSubscriberId = Boolean.parseBoolean(String
                                                                  .valueOf(attributes.get(LoginAttribute.ENCODE_SUBSCRIBER_ID)));
            }
            // Same unconditional write for the subscriber flag.
            configuration.setEncodeSubscriberId(encodeSubscriberId);
            if (attributes.containsKey(LoginAttribute.SUBSCRIBER_ID)) {
                Object value = attributes.get(LoginAttribute.SUBSCRIBER_ID);
                // A key present with a null value stores null rather than the text null.
                subscriberId = value != null ? String.valueOf(value) : null;
                configuration.setSubscriberId(subscriberId);
            }
            // Player type and version are kept only in locals for MonitorLogin; they are not
            // written to the configuration here.
            if (attributes.containsKey(LoginAttribute.PLAYER_TYPE)) {
                Object value = attributes.get(LoginAttribute.PLAYER_TYPE);
                playerType = value != null ? String.valueOf(value) : null;
            }
            if (attributes.containsKey(LoginAttribute.PLAYER_VERSION)) {
                Object value = attributes.get(LoginAttribute.PLAYER_VERSION);
                playerVersion = value != null ? String.valueOf(value) : null;
            }
            if (attributes.containsKey(LoginAttribute.APP_VERSION)) {
                Object value = attributes.get(LoginAttribute.APP_VERSION);
                appVersion = value != null ? String.valueOf(value) : null;
                // App version is both stored in the configuration and passed to MonitorLogin.
                configuration.setAppVersion(appVersion);
            }
            long operatorCode = 0;
            if (attributes.containsKey(LoginAttribute.GD_OPERATOR_CODE)) {
                try {
                    // A non-numeric code is logged and leaves 0: an Integer 42 or the text 42
                    // gives 42, while the text 4x2 gives 0. A missing key also leaves 0.
                    operatorCode = Long.parseLong(String.valueOf(attributes.get(LoginAttribute.GD_OPERATOR_CODE)));
                } catch (NumberFormatException e) {
                    Log.e(TAG, "Provided GD_OPERATOR_CODE has wrong format", e);
                }
                gdOperatorCode = operatorCode;
            }

            // Runs before the presence check below: NetworkUtils.isValidUrl judges String.valueOf
            // of whatever the map holds under MIRIMON_URL, and a rejection returns ERROR with the
            // identifiers already reset above.
            if (!NetworkUtils.isValidUrl(String.valueOf(attributes.get(LoginAttribute.MIRIMON_URL)))) {
                Log.e(TAG, "Invalid server url");
                return Status.ERROR;
            }
            // Only a present, non-null, non-empty URL changes the configuration. monitor_server_ip
            // is emptied first and convertToIp then derives it from the new URL.
            if (attributes.containsKey(LoginAttribute.MIRIMON_URL) &&
                    attributes.get(LoginAttribute.MIRIMON_URL) != null &&
                    !TextUtils.isEmpty(String
                                               .valueOf(attributes.get(LoginAttribute.MIRIMON_URL)))) {
                String serverUrl = String.valueOf(attributes.get(LoginAttribute.MIRIMON_URL));
                configuration.set("monitor_server", serverUrl);
                configuration.set("monitor_server_ip", "");
                configuration.convertToIp("monitor_server", "monitor_server_ip", serverUrl);
            }
            if (attributes.containsKey(LoginAttribute.MDS_SERVER) &&
                    attributes.get(LoginAttribute.MDS_SERVER) != null &&
                    !TextUtils.isEmpty(String
                                               .valueOf(attributes.get(LoginAttribute.MDS_SERVER)))) {
                // mds_server is overwritten only by a non-empty value; otherwise the configured
                // one stays.
                configuration.set("mds_server", String.valueOf(attributes.get(LoginAttribute.MDS_SERVER)));
            }
            if (attributes.containsKey(LoginAttribute.USER_ID)) {
                Object value = attributes.get(LoginAttribute.USER_ID);
                // User and app IDs follow the subscriber ID rule: a present key with a null value
                // stores null.
                userId = value != null ? String.valueOf(value) : null;
                configuration.setUserId(userId);
            }
            if (attributes.containsKey(LoginAttribute.APP_ID)) {
                Object value = attributes.get(LoginAttribute.APP_ID);
                appId = value != null ? String.valueOf(value) : null;
                configuration.setAppId(appId);
            }
            if (attributes.containsKey(LoginAttribute.USER_TYPE)) {
                // User type and GDPR consent are converted with String.valueOf and kept only in
                // locals for MonitorLogin.
                userType = String.valueOf(attributes.get(LoginAttribute.USER_TYPE));
            }
            if (attributes.containsKey(LoginAttribute.GDPR_CONSENT)) {
                gdprConsent = String.valueOf(attributes.get(LoginAttribute.GDPR_CONSENT));
            }

            // Read IUID from the store file
            iuidValue = getIUID();

            // A stored IUID wins; the device-ID branches below are reached only when the store has
            // none.
            if (!iuidValue.isEmpty()) {
                Log.d(TAG + " IUID : ", iuidValue);
            } else {
                // IUID not available
                // Only a legacy server accepts a hashed device ID instead
                if (DynamicConfiguration.LEGACY_VRT_SERVER_FLAG) {
                    // App provided device id or any device id from platform
                    if (attributes.containsKey(LoginAttribute.DEVICE_ID) &&
                            !(String.valueOf(attributes.get(LoginAttribute.DEVICE_ID)).isEmpty())) {
                        // The app's DEVICE_ID text is hashed with MD5 and used as the IUID; any
                        // hashing exception ends the login with ERROR.
                        try {
                            iuidValue = AESCryptoUtils.md5Hash(String
                                                                       .valueOf(attributes.get(LoginAttribute.DEVICE_ID)));
                        } catch (Exception ex) {
                            Log.d(TAG, "Failed to generate Hashed device Id error = " + ex.getMessage());
                            return Status.ERROR;
                        }
                        // deviceId is replaced by the hash, so getGeneratedUid reports it from now
                        // on.
                        deviceId = iuidValue;
                        Log.d(TAG, " App provided device ID");
                    } else if (!String.valueOf(MonitorUtils.getDeviceId(appContext)).isEmpty()) {
                        try {
                            iuidValue = AESCryptoUtils.md5Hash(String.valueOf(MonitorUtils.getDeviceId(appContext)));
                        } catch (Exception ex) {
                            Log.d(TAG, "Failed to generate Hashed device Id error = " + ex.getMessage());
                            return Status.ERROR;
                        }
                        deviceId = iuidValue;
                        Log.d(TAG, " Use platform device ID");
                    } else {
                        // No device ID
                        Log.e(TAG, " No device ID or IUID provided");
                        return Status.ERROR;
                    }
                } else {
                    // IUID is required when the server is not a legacy one
                    Log.e(TAG, " No IUID provided");
                    return Status.ERROR;
                }
            }
        }
        Log.d(TAG, "event login(" + attributes + ")");
        MonitorLog.info(appContext, configuration, "Attempting login...");
        // MonitorLogin receives every collected value, including the chosen IUID. The status
        // returned here does not depend on what MonitorLogin does with them.
        loginManager.login(configuration, subscriberId, playerType, playerVersion, appVersion, userId,
                           encodeUserId, encodeSubscriberId, appId, userType, gdprConsent, iuidValue, gdOperatorCode);
        return Status.OK;
    }

    @Override
    public Status logout() {
        // Stops both services and clears the sending flag before NetworkManager.sendCollectedData,
        // then logs out, and frees all stream handles last, so streams still exist while collected
        // data is sent and while MonitorLogin logs out.
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName());
        MonitorCore.stopMonitoringService(appContext);
        MonitorCore.stopLocationService(appContext);
        Preferences.getInstance(appContext)
                   .setSendingInProgress(false);
        NetworkManager.sendCollectedData(appContext);
        loginManager.logout(configuration);
        freeAllStreamHandles();
        return Status.OK;
    }

    /**
     * Frees each explicit handle, which resets its stream and releases its id, then drops the
     * default stream, after which handle-less and explicit calls both start over.
     */
    public void freeAllStreamHandles() {
        // Iterate over a copy, freeStreamHandle removes entries from streams
        for (Map.Entry<Integer, Stream> entry : new ArrayList<>(streams.entrySet())) {
            freeStreamHandle(entry.getKey());
        }
        // Every entry was already removed by freeStreamHandle; the map is replaced with a fresh
        // one.
        streams = new HashMap<>();
        // Clearing the default stream lets getStreamHandle allocate explicit handles again, and
        // the next handle-less call creates a new default stream.
        defaultStream = null;
    }

    @Override
    public String encode(String attributeValue) {
        MonitorLog
                .methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                        "input:" + attributeValue});
        // Handle -1 is the default handle, so this follows the handle-less rules and returns null
        // when explicit handles exist.
        Stream stream = getStream(-1);
        if (stream != null) {
            return stream.encode(attributeValue);
        } else {
            return null;
        }
    }

    @Override
    public int getStreamHandle(StreamFunction streamFunction) {
        // Returns -1 without allocating when a default stream exists; otherwise it reserves the
        // lowest free id from the function's start value.
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "streamFunction:" + streamFunction});
        int streamHandle = DEFAULT_STREAM_HANDLE;
        if (hasDefaultStream()) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "streamFunction:" + streamFunction);
        } else {
            streamHandle = getStreamHandleId(streamFunction);
            // An id already mapped keeps its Stream; a new id gets a fresh Stream bound to the
            // shared configuration and profile.
            if (!streams.containsKey(streamHandle)) {
                streams.put(streamHandle, new Stream(appContext, streamHandle, streamFunction, configuration, profile));
            }
            MonitorLog.info(appContext, configuration, "STEAM_HANDLE = " + streamHandle);
        }
        Log.d(TAG, "STEAM_HANDLE = " + streamHandle);
        return streamHandle;
    }

    @Override
    public void freeStreamHandle(int streamHandle) {
        MonitorLog.methodCall(appContext, configuration, MonitorLog.getMethodName(), new String[]{
                "streamHandle:" + streamHandle});
        if (streams.containsKey(streamHandle)) {
            streams.get(streamHandle).setAgentDefaultValues();
            streams.remove(streamHandle);
        }
        removeStreamHandleId(streamHandle);
    }

    private void createDefaultStream() {
        // The default stream uses handle 0 and DOWNLOAD_AND_PLAYBACK, but it lives in
        // defaultStream, not in streams, and its id is not added to usedHandleStreamIds.
        defaultStream = new Stream(appContext, PRIMARY_STREAM_HANDLE, StreamFunction.DOWNLOAD_AND_PLAYBACK, configuration, profile);
    }

    private boolean hasDefaultStream() {
        return defaultStream != null;
    }

    private boolean isDefaultStreamHandle(int streamHandle) {
        return streamHandle == DEFAULT_STREAM_HANDLE;
    }

    /**
     * Checks both key presence and a non-null value, since a HashMap may hold null values.
     */
    private boolean hasPrimaryStream() {
        return streams.containsKey(PRIMARY_STREAM_HANDLE)
                && streams.get(PRIMARY_STREAM_HANDLE) != null;
    }

    /**
     * True when at least one explicit stream is registered.
     */
    private boolean hasStreams() {
        return streams.isEmpty() == true ? false : true;
    }

    private boolean hasStream(int streamHandle) {
        // Handle -1 asks about the default stream and other handles look in the map, without the
        // exclusivity rule getStream applies.
        return (isDefaultStreamHandle(streamHandle)) ? hasDefaultStream()
                                                     : streams.containsKey(streamHandle);
    }

    // The default stream is only used while no explicit stream handles exist,
    // and explicit handles are only served while no default stream exists.
    private Stream getStream(int streamHandle) {
        // Handle -1 is served only while the map is empty, creating the default stream on first
        // use; once any explicit handle exists, handle-less calls get null.
        if (isDefaultStreamHandle(streamHandle)) {
            if (streams.isEmpty()) {
                if (!hasDefaultStream()) {
                    createDefaultStream();
                }
                return defaultStream;
            }
        } else if (!hasDefaultStream()) {
            if (streams.containsKey(streamHandle)) {
                return streams.get(streamHandle);
            }
        }
        return null;
    }

    private Set<Integer> getAvailableStreamIds() {
        // Returns the live key view of streams, not a copy.
        return streams.keySet();
    }

    private boolean callStreamHeartbeat(int resourceHandle) {
        // Goes through getStream, so the same handle rules apply: false when the handle does not
        // resolve, otherwise whatever the stream's heartbeatUpdate reports.
        Stream stream = getStream(resourceHandle);
        if (stream != null) {
            return stream.heartbeatUpdate();
        }
        return false;
    }

    /**
     * The annotation marks API level 21, the level that introduced registerNetworkCallback and
     * NetworkRequest.Builder.
     */
    @TargetApi(21)
    private void setNetworkCallback(Context context) {
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Listens with a request from the default builder and mirrors availability into
        // mIsNetworkAvailable: onAvailable sets it and onLost clears it.
        manager.registerNetworkCallback(
                new NetworkRequest.Builder().build(),
                new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        Log.d(TAG, "Network is available");
                        mIsNetworkAvailable = true;
                    }

                    @Override
                    public void onLost(Network network) {
                        Log.d(TAG, "Network is not available");
                        mIsNetworkAvailable = false;
                    }
                }
        );
    }


    private synchronized int getStreamHandleId(StreamFunction streamFunction) {
        int handle = 0;
        // DOWNLOAD_ONLY starts the search at 1 and every other function at 0.
        switch (streamFunction) {
            case DOWNLOAD_ONLY:
                handle = MIN_SECONDARY_STREAM_HANDLE;
                break;
            default:
                handle = PRIMARY_STREAM_HANDLE;
        }
        // Take the first free handle, counting up from the start value
        Iterator iterator = usedHandleStreamIds.iterator();
        // usedHandleStreamIds is a TreeSet, so ids arrive in ascending order; each match bumps the
        // candidate and the first larger id ends the scan. Example: with {0, 1, 3} in use,
        // DOWNLOAD_ONLY starts at 1, passes 0, bumps to 2 on 1, stops at 3 and returns 2; a
        // default function starts at 0, bumps to 1 then 2, stops at 3 and also returns 2.
        while (iterator.hasNext()) {
            int usedId = (int) iterator.next();
            if (usedId == handle) {
                handle++;
            } else if (usedId > handle) {
                break;
            }
        }
        // The id is reserved before returning; both id methods are synchronized on this instance,
        // so two concurrent calls cannot pick the same id.
        usedHandleStreamIds.add(handle);
        return handle;
    }

    private synchronized void removeStreamHandleId(Integer streamHandleId) {
        // Removing an id that is not in the set has no effect.
        usedHandleStreamIds.remove(streamHandleId);
    }

    private void sendSoftwareVersion(Context context) {
        // Splits the OS version on dots and parses up to three parts; a part that is not a plain
        // number stays 0. Example: 12.1.3 gives 12, 1, 3; 13 gives 13, 0, 0; 7.1.1-rc gives 7, 1,
        // 0.
        String[] ver = MonitorUtils.getOsVersion()
                                   .split("\\.");
        long verMajor = 0;
        long verMinor = 0;
        long verPatch = 0;
        if (ver.length > 0) {
            try {
                verMajor = Long.parseLong(ver[0]);
            } catch (NumberFormatException e) {
            }
        }
        if (ver.length > 1) {
            try {
                verMinor = Long.parseLong(ver[1]);
            } catch (NumberFormatException e) {
            }
        }
        if (ver.length > 2) {
            try {
                verPatch = Long.parseLong(ver[2]);
            } catch (NumberFormatException e) {
            }
        }
        // The whole version string is also packed into one long by MonitorUtils.versionToLong and
        // sent as the fourth payload value.
        final long longOsVersion = MonitorUtils.versionToLong(MonitorUtils.getOsVersion());
        // Queued under event code 377 with the register set from getRegisters, independent of any
        // stream.
        EventQueue.getInstance()
                  .add(EventsFactory.create(context, configuration, 377, System
                          .currentTimeMillis(), new long[]{verMajor, verMinor, verPatch, longOsVersion}, getRegisters()));
    }

    /**
     * This and the following system updates bypass the streams and go straight to the Heartbeat
     * object, which received its context in init.
     */
    public void addNetworkInfoEvent(Context context) {
        heartbeat.addNetworkInfoEvent(context);
    }

    public void addDeviceStatusEvent(Context context, boolean active) {
        heartbeat.addDeviceStatusEvent(context, active);
    }

    public void memoryUsageUpdate(Context context) {
        heartbeat.memoryUsageUpdate(context);
    }

    public void cpuLoadUpdate(Context context) {
        heartbeat.cpuLoadUpdate(context);
    }

    public void locationUpdate(Context context) {
        heartbeat.locationUpdate(context);
    }

    public void networkStatsUpdate(Context context) {
        heartbeat.networkStatsUpdate(context);
    }

    public void heartbeatUpdate(Context context) {
        // One stream stands in for the general heartbeat: the default stream if it exists, else
        // the explicit stream on handle 0, else Heartbeat itself with true.
        if (hasDefaultStream()) {
            callStreamHeartbeat(DEFAULT_STREAM_HANDLE);
        } else if (hasPrimaryStream()) {
            callStreamHeartbeat(PRIMARY_STREAM_HANDLE);
        } else {
            heartbeat.heartbeatUpdate(context, true);
        }
        // When the default stream exists the map is empty, because getStream and getStreamHandle
        // keep the two apart, so this loop adds nothing in that case.
        if (hasStreams()) {
            for (Integer streamHandle : getAvailableStreamIds()) {
                // Handle 0 is skipped because it already served as the primary heartbeat above.
                if (streamHandle != PRIMARY_STREAM_HANDLE) {
                    callStreamHeartbeat(streamHandle);
                }
            }
        }
    }

    private long[] getRegisters() {
        // Register set for agent-level events: -1 in three slots and the IDLE media type value in
        // the third position.
        return new long[]{-1, -1, MediaType.IDLE.getValue(), -1};
    }

    /**
     * Static and public, so it is held per process rather than per instance; init sets it from the
     * store file and the accessors read and write it under lock.
     */
    public static int bindDeviceStatus = 0;

    /**
     * appContext is still null here, so Profile and Heartbeat are created without a context and
     * init supplies it later through setContext. MonitorLogin and MonitorRegistration receive this
     * agent as their back-reference.
     */
    private MonitorAgent() {
        loginManager = new MonitorLogin(this);
        regManager = new MonitorRegistration(this);
        profile = new Profile(appContext, configuration);
        heartbeat = new Heartbeat(appContext, configuration);
    }

    public void cleanAllStreamsSentMetadataMap() {
        // Clears the sent-metadata record of every explicit stream and of the default stream,
        // skipping null map entries; login calls it before reading new attributes.
        for (Map.Entry<Integer, Stream> entry : streams.entrySet()) {
            Stream stream = entry.getValue();
            if (stream != null) {
                stream.metadata.cleanSentMetadataMap();
            }
        }
        if (defaultStream != null) {
            defaultStream.metadata.cleanSentMetadataMap();
        }
    }

    public Map<Long, Boolean> getSentMetadataMap(int streamHandle) {
        // Same handle rules as getStream; null when the handle does not resolve.
        Stream stream = getStream(streamHandle);
        if (stream != null) {
            return stream.getSentMetadataMap();
        } else {
            return null;
        }
    }

    public Configuration getCurrentConfig() {
        // Returns the shared Configuration itself, so changes made by callers affect every stream.
        return configuration;
    }

    public MonitorLogin getLoginManager() {
        return loginManager;
    }

    /**
     * Platform device ID from init, or the MD5 hash login chose on the legacy path; returned by
     * getGeneratedUid.
     */
    private String deviceId;
    /**
     * Handler that was the process default before init installed its wrapper; the wrapper
     * delegates to it.
     */
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler;
    /**
     * Set by init and null until then; used as the context for logging, streams and services.
     */
    private Context appContext;
    /**
     * Ids reserved for explicit streams; a TreeSet so getStreamHandleId can scan them in ascending
     * order.
     */
    public Set<Integer> usedHandleStreamIds = new TreeSet<>();
    /**
     * Explicit streams by handle; stays empty while the default stream is in use.
     */
    public HashMap<Integer, Stream> streams = new HashMap<>();
    /**
     * Stream for handle-less calls, created on demand by getStream and dropped by
     * freeAllStreamHandles.
     */
    public Stream defaultStream = null;
    /**
     * Written from the ConnectivityManager callbacks and read by isNetworkAvailable.
     */
    private boolean mIsNetworkAvailable = false;

    /**
     * Holder idiom: the JVM initialises INSTANCE when getInstance first touches this class, and
     * class initialisation is thread-safe, so exactly one agent is built lazily without explicit
     * locking.
     */
    public static final class MonitorHolder {
        private static final MonitorAgent INSTANCE = new MonitorAgent();

        private MonitorHolder() {
        }
    }

    public static MonitorAgent getInstance() {
        return MonitorHolder.INSTANCE;
    }

    /**
     * Manager objects created in the constructor; the ones that need a context get it in init.
     */
    private MonitorLogin loginManager;
    private MonitorRegistration regManager;
    private Profile profile;
    private Heartbeat heartbeat;

    @Override
    public String getGeneratedUid() {
        // Returns deviceId, which is null before init has run.
        return deviceId;
    }

    public boolean isNetworkAvailable() {
        // Reflects the last network callback; false before any callback has arrived.
        return mIsNetworkAvailable;
    }

}
