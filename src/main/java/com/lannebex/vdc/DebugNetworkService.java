/*
 * Turns a debug request packed into intent extras into one HTTP GET, run on the IntentService
 * worker thread. onHandleIntent reads the event type and six parameters, then hands them to
 * sendDebug. sendDebug uses the debug server URL, or the MDS URL with a "log/" path when the debug
 * URL is empty. It adds a protocol when one is missing, appends the URL-encoded device id and a
 * time-stamped message query, and sends the request. Encoding errors and unexpected response codes
 * are only logged; nothing is returned or retried.
 */
package com.lannebex.vdc;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DebugNetworkService extends IntentService {

    public static final String TAG = DebugNetworkService.class.getSimpleName();

    public static final String EVENT_TYPE = "event_type";
    public static final String EVENT_PARAM_1 = "event_param_1";
    public static final String EVENT_PARAM_2 = "event_param_2";
    public static final String EVENT_PARAM_3 = "event_param_3";
    public static final String EVENT_PARAM_4 = "event_param_4";
    public static final String EVENT_PARAM_5 = "event_param_5";
    public static final String EVENT_PARAM_6 = "event_param_6";
    /**
     * The only event type onHandleIntent handles, so callers must put 9 under EVENT_TYPE or the
     * request is logged as unsupported.
     */
    public static final int FLAG_DEBUG_TO_SERVER = 9;

    public static final String[] EXCLUDED_DEBUG_PROPERTIES = {
            "consumptionMethod",
            "genericAttributes"
    };


    public DebugNetworkService() {
        super(DebugNetworkService.class.getSimpleName());
    }

    /**
     * The configuration is read from the agent on every call, so each protocol check sees whatever
     * configuration is current at that moment.
     */
    private Configuration getConfig() {
        return MonitorAgent.getInstance().getCurrentConfig();
    }

    @Override
    public void onHandleIntent(Intent workIntent) {

        // A missing type defaults to -1, which matches no case and falls through to the error log.
        int eventType = workIntent.getIntExtra(EVENT_TYPE, -1);

        switch (eventType) {
            case FLAG_DEBUG_TO_SERVER:
                String deviceId = workIntent.getStringExtra(EVENT_PARAM_1);
                String message = workIntent.getStringExtra(EVENT_PARAM_2);
                String serverUrl = workIntent.getStringExtra(EVENT_PARAM_3);
                String mdsUrl = workIntent.getStringExtra(EVENT_PARAM_4);
                // Absent extras give a 60000 timeout and a timestamp of 0, which sendDebug treats
                // as "use the current time".
                int connectTimeout = workIntent.getIntExtra(EVENT_PARAM_5, 60000);
                Long timestamp = workIntent.getLongExtra(EVENT_PARAM_6, 0);

                sendDebug(deviceId, message, serverUrl, mdsUrl, connectTimeout, timestamp);
                break;
            default:
                Log.e(TAG, "Unsupported event type " + eventType);
                break;
        }
    }

    public void sendDebug(String deviceId, String debugMessage, String debugServerUrl, String mdsServerUrl, int connectTimeout, Long timestamp) {

        StringBuilder urlBuilder = new StringBuilder();
        boolean send = false;

        if (!TextUtils.isEmpty(debugServerUrl)) {

            Log.d(TAG, "Debug original server url: " + debugServerUrl);
            send = true;

            // If server url has no protocol, use the login protocol or http
            if (!NetworkUtils.containsProtocol(debugServerUrl))
                if (getConfig().hasLoginProtocol()) {
                    debugServerUrl = new StringBuilder().append(getConfig().getLoginProtocol()).append("://").append(debugServerUrl).toString();
                } else {
                    debugServerUrl = "http://" + debugServerUrl;  // TODO Get it from Configuration
                }

            // Append server url to url to string builder instance
            urlBuilder.append(debugServerUrl);

            // make sure the url ends with "/"
            if (!debugServerUrl.substring(debugServerUrl.length() - 1).equals("/")) {
                // A slash is needed here because the device id is appended directly as the next
                // path segment.
                urlBuilder.append("/");
            }

        } else if (!TextUtils.isEmpty(mdsServerUrl)) {

            Log.d(TAG, "MDS original server url: " + mdsServerUrl);
            send = true;

            // If server url has no protocol, use the login protocol or http
            if (!NetworkUtils.containsProtocol(mdsServerUrl))
                if (getConfig().hasLoginProtocol()) {
                    mdsServerUrl = new StringBuilder().append(getConfig().getLoginProtocol()).append("://").append(mdsServerUrl).toString();
                } else {
                    mdsServerUrl = "http://" + mdsServerUrl;  // TODO Get it from Configuration
                }

            // Append server url to url to string builder instance
            urlBuilder.append(mdsServerUrl);

            // add "log/" path to url string builder instance
            if (!mdsServerUrl.substring(mdsServerUrl.length() - 1).equals("/")) {
                urlBuilder.append("/log/");
            } else {
                urlBuilder.append("log/");
            }
        }

        if (send) {

            Log.d(TAG, "Send DEBUG TO SERVER. Message: " + debugMessage);

            // Append device id if provided
            if (!TextUtils.isEmpty(deviceId)) {
                try {
                    // If encoding fails, the device id segment is dropped and the request is still
                    // sent with the remaining parts.
                    urlBuilder.append(MonitorUtils.urlEncode(deviceId));
                } catch (UnsupportedEncodingException e) {
                    Log.e(TAG, "Error while encoding param 'device_id'", e);
                }
            }

            // If debug message is provided, append it as message param
            if (!TextUtils.isEmpty(debugMessage)) {
                try {
                    // Append date/time prefix to message, so user will know when the debug event occurred
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd:kk:mm:ss.SSS z", Locale.ENGLISH);

                    Date date;
                    // Only a positive timestamp is used; the 0 default from the intent falls back
                    // to the current time.
                    if (timestamp != null && timestamp > 0) {
                        date = new Date(timestamp);
                    } else {
                        date = new Date(System.currentTimeMillis());
                    }

                    String formattedMessage = format.format(date) + " " + debugMessage;

                    // The message is the only query parameter, which is why it starts with "?"
                    // rather than "&".
                    urlBuilder.append("?message=").append(MonitorUtils.urlEncode(formattedMessage));
                } catch (UnsupportedEncodingException e) {
                    Log.e(TAG, "Error while encoding param 'message'", e);
                }
            }

            // Log final url
            Log.d(TAG, "sendDebug url: " + urlBuilder.toString());

            // Send debug event to debug logger on server
            NetworkUtils.Response response = NetworkUtils.doGetRequest(urlBuilder.toString(), connectTimeout, "application/json");

            // Apart from this log line, the response is ignored; codes -2 and 200 produce no error
            // log.
            if (response.code != -2 && response.code != 200) {
                Log.e(TAG, "Bad HTTP answer: statusCode=" + response.code);
            }

        } else {
            // Reached when both URLs are null or empty, so no request is made.
            Log.d(TAG, "No debug logging server configured");
        }
    }
}
