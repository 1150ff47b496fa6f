/*
 * Turns playback, launch and anomaly events into JSON objects and queues each one on a single
 * shared single-thread executor, so posts go out in submit order. toJson sets the common fields;
 * reportPlayback or withTechnologies then adds the kind-specific ones, and each step catches its
 * own JSON errors. The worker asks the native bridge for the URL and the anonymize flag only when
 * a post runs, so later licence state applies to events already queued. getInstance and shutdown
 * share one lazily built instance under the class lock.
 */
package com.obmelia.drmagent.internal.analytics.reporting;

import android.content.Context;

import com.obmelia.drmagent.internal.DRMAgentNativeBridge;
import com.obmelia.drmagent.internal.analytics.ApiCallCount;
import com.obmelia.drmagent.internal.analytics.event.BaseEvent;
import com.obmelia.drmagent.internal.analytics.event.NonPlaybackEvent;
import com.obmelia.drmagent.internal.analytics.event.PlaybackEvent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts analytics events as JSON to the analytics URL that the runtime licence names, one at a
 * time on a background thread. Nothing is sent when the licence names no URL.
 */
public final class EventReporter {

    /**
     * Guarded by the class lock in getInstance and shutdown. It is null after shutdown, so the
     * next getInstance builds a new reporter with a fresh executor.
     */
    private static EventReporter instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private EventReporter() {
    }

    public static synchronized EventReporter getInstance(Context context) {
        if (instance == null) {
            instance = new EventReporter();
        }
        return instance;
    }

    /** Stops sending; events still queued are dropped. */
    public static synchronized void shutdown() {
        if (instance != null) {
            // shutdownNow tries to interrupt the post in progress and returns the queued tasks
            // without running them.
            instance.executor.shutdownNow();
            instance = null;
        }
    }

    public void reportPlayback(PlaybackEvent event) {
        // "playback" becomes the type field, and the common fields are added before the
        // playback-specific ones.
        JSONObject json = toJson("playback", event);
        try {
            json.put("isProtected", event._isProtected);
            JSONArray usage = new JSONArray();
            if (event._APIUsage != null) {
                // Each entry becomes an object of method and count. A null usage list yields an
                // empty array, so apiUsage is present whenever this step succeeds.
                for (ApiCallCount count : event._APIUsage) {
                    usage.put(new JSONObject().put("method", String.valueOf(count.method)).put("count", count.count));
                }
            }
            json.put("apiUsage", usage);
        } catch (Exception e) {
            // A JSON failure at this point drops the whole event rather than sending it
            // half-filled.
            return;
        }
        send(json);
    }

    public void reportNonPlayback(NonPlaybackEvent event) {
        send(withTechnologies(toJson("launch", event), event));
    }

    public void reportAnomaly(NonPlaybackEvent event) {
        send(withTechnologies(toJson("anomaly", event), event));
    }

    private static JSONObject withTechnologies(JSONObject json, NonPlaybackEvent event) {
        try {
            // A null technologies list is sent as an empty array instead of being left out.
            json.put("technologies", new JSONArray(event._DRMTechnologies == null ? new java.util.ArrayList<>() : event._DRMTechnologies));
        } catch (Exception e) {
            // the event goes out without its technologies
        }
        return json;
    }

    private static JSONObject toJson(String type, BaseEvent event) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("version", event._DAANDVersion);
            json.put("player", String.valueOf(event._playerType));
            json.put("secureDevice", String.valueOf(event._secureDeviceResult));
            json.put("rootCheckReport", event._rootCheckReport);
            if (event._additionalParameters != null) {
                for (Map.Entry<String, String> e : event._additionalParameters.entrySet()) {
                    // Additional parameters are put after the fixed keys, so one named like a
                    // fixed key, such as "type", replaces that value.
                    json.put(e.getKey(), e.getValue());
                }
            }
        } catch (Exception e) {
            // the fields added so far are sent
        }
        return json;
    }

    private void send(final JSONObject json) {
        // A reporter that was shut down takes no more work; without this check execute would throw
        // RejectedExecutionException.
        if (executor.isShutdown()) return;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String url = DRMAgentNativeBridge.nativeExtractAnalyticsUrl();
                // When the licence gives no URL, the event is dropped without notice.
                if (url == null || url.isEmpty()) return;
                try {
                    if (DRMAgentNativeBridge.nativeExtractAnonymizeIPAddressForAnalytics()) {
                        json.put("anonymizeIp", true);
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(json.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    // Reading the response code makes the request complete; the code itself is not
                    // used.
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (Exception e) {
                    // analytics are best effort
                }
            }
        });
    }
}
