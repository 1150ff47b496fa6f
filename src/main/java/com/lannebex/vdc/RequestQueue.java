/*
 * Holds one process-wide FIFO queue of deferred work: profile set and get calls, stream metadata
 * updates and debug messages. Each Request records an int type code and the time it was created.
 * add appends to the tail and clean discards everything pending. proceed drains the queue in
 * arrival order, dispatching each request by type to a handler that forwards it to its Profile,
 * its Stream's metadata or NetworkManager. A request that throws is logged and draining continues.
 */
package com.lannebex.vdc;

import android.content.Context;
import android.util.Log;

import java.util.LinkedList;
import java.util.Map;

public class RequestQueue {

    /**
     * Type codes stored in Request.type. Each subclass constructor passes its own code, which lets
     * proceed cast safely on the code it reads; getTypeName maps the same codes to log text.
     */
    private static final int PROFILE_SET = 0;
    private static final int PROFILE_GET = 1;
    private static final int METADATA = 2;
    private static final int DEBUG = 3;

    private static final String TAG = RequestQueue.class.getSimpleName();

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * creates INSTANCE exactly once, with no explicit locking.
     */
    public static final class RequestQueueHolder {
        private static final RequestQueue INSTANCE = new RequestQueue();

        private RequestQueueHolder() {
        }
    }

    public static RequestQueue getInstance() {
        return RequestQueueHolder.INSTANCE;
    }

    public static class Request {

        public long timestamp;
        public final int type;

        public Request (int type) {
            // Stamped when the request is built, which is queue time rather than execution time;
            // proceedDebug forwards this value, so a debug message keeps its original time.
            timestamp = System.currentTimeMillis();
            this.type = type;
        }
    }

    // Request definitions

    public static class ProfileSetRequest extends Request {

        public Profile profile;
        public String key;
        public String value;
        public Monitor.ProfileSetType setType;
        public Monitor.ProfileDataType dataType;
        public Monitor.ProfilePrivacyType privacyType;

        public ProfileSetRequest(Profile profile, String key, String value, Monitor.ProfileSetType type, Monitor.ProfileDataType dataType, Monitor.ProfilePrivacyType privacyType) {
            super(PROFILE_SET);
            this.profile = profile;
            this.key = key;
            this.value = value;
            this.setType = type;
            this.dataType = dataType;
            this.privacyType = privacyType;
        }
    }

    public static class ProfileGetRequest extends Request {

        public Profile profile;
        public String key;
        public Monitor.OnProfileGetListener listener;

        public ProfileGetRequest(Profile profile, String key, Monitor.OnProfileGetListener listener) {
            super(PROFILE_GET);
            this.profile = profile;
            this.key = key;
            this.listener = listener;
        }
    }

    public static class MetadataRequest extends Request {

        public Stream stream;
        public Map<String, String> localMetadata;
        public Monitor.MediaType mediaType;

        public MetadataRequest(Stream stream, Map<String, String> localMetadata, Monitor.MediaType mediaType) {
            super(METADATA);
            this.stream = stream;
            this.localMetadata = localMetadata;
            this.mediaType = mediaType;
        }
    }

    public static class DebugRequest extends Request {

        public String deviceId;
        public String message;

        public DebugRequest(String deviceId, String message) {
            super(DEBUG);
            this.deviceId = deviceId;
            this.message = message;
        }
    }

    // Queue

    public LinkedList<Request> queue = new LinkedList<>();

    public void add(Request request) {
        Log.d(TAG, "queued " + getTypeName(request.type) + " (" + request.timestamp + ")");
        queue.add(request);
    }

    public void clean() {
        Log.d(TAG, "request queue cleared");
        queue.clear();
    }

    public void proceed(Context context) {

        if (queue.size() == 0) {
            return;
        }

        while (queue.size() > 0) {

            // poll removes the head before the request runs, so each request runs at most once;
            // one that throws is not put back.
            Request request = queue.poll();

            try {

                switch (request.type) {

                    case PROFILE_GET:
                        proceedProfileGet((ProfileGetRequest) request);
                        break;

                    case PROFILE_SET:
                        proceedProfileSet((ProfileSetRequest) request);
                        break;

                    case METADATA:
                        proceedMetadata((MetadataRequest) request);
                        break;

                    case DEBUG:
                        proceedDebug(context, (DebugRequest) request);
                        break;

                    default:
                        Log.e(TAG, "Unsupported queued request");
                        break;
                }
            }
            catch (Exception e) {
                // Logging here instead of rethrowing lets the loop go on to the remaining
                // requests.
                Log.e(TAG, "Error while executing queued request", e);
            }
        }
    }

    private void proceedProfileGet(ProfileGetRequest request) {

        Log.d(TAG, ">proceed " + getTypeName(request.type) + " (" + request.timestamp + ")");
        // With no profile the request is dropped without any log beyond the line above.
        if (request.profile != null) {
            request.profile.get(request.key, request.listener);
        }
    }

    private void proceedProfileSet(ProfileSetRequest request) {

        Log.d(TAG, ">proceed " + getTypeName(request.type) + " (" + request.timestamp + ")");
        if (request.profile != null) {
            request.profile.set(request.key, request.value, request.setType,
                    request.dataType, request.privacyType, null);
        }
    }

    private void proceedMetadata(MetadataRequest request) {

        Log.d(TAG, ">proceed " + getTypeName(request.type) + " (" + request.timestamp + ")");
        if (request.stream != null) {
            // Metadata is applied to the stream's own metadata object, using the values and media
            // type captured when the request was queued.
            request.stream.metadata.updateMetadata(request.localMetadata, request.mediaType);
        }
    }

    private void proceedDebug(Context context, DebugRequest request) {

        Log.d(TAG, ">proceed " + getTypeName(request.type) + " (" + request.timestamp + ") - " + request.message);

        // The configuration is read when the queue is drained, not when the request was queued, so
        // the debug_active value at that moment decides whether the message is sent or dropped.
        Configuration configuration = MonitorAgent.getInstance().getCurrentConfig();
        if (configuration.is("debug_active")) {
            NetworkManager.sendDebug(context, request.deviceId, request.message, configuration, request.timestamp);
        }
    }

    /**
     * Only used to build log text; an unknown code yields a placeholder name and does not throw.
     */
    private String getTypeName(int type) {

        switch (type) {

            case PROFILE_GET:
                return "profileGet";

            case PROFILE_SET:
                return "profileSet";

            case METADATA:
                return "metadata";

            case DEBUG:
                return "debug";

            default:
                return "unsupported type";
        }
    }
}
