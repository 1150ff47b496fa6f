/*
 * Sends one HTTP request on its own background thread and reports the outcome to listeners through
 * that thread's looper. The URL is built from the base URL, the path and the query parameters;
 * headers are always sent, and a body is sent for POST. Each failed attempt posts a listener
 * callback, then sleeps and retries on the same thread while attempts remain. A success posts a
 * ResponseDispatcher carrying the body. The looper starts only after all attempts return, so the
 * posted callbacks run afterwards in posting order, and the last one quits the looper.
 */
package http;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import android.net.TrafficStats;

import app.log.Logger2;
import util.ParamFormatter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpRequest {
    public String baseUrl;
    // Path appended to the base URL
    public String path;

    /**
     * Sent as request properties, one per entry, before any body is written.
     */
    public Map<String, String> headers;
    /**
     * Query parameters read by buildUrl; created lazily by addParam.
     */
    public Map<String, Object> params;
    /**
     * Written as UTF-8, but only when it is non-empty and the method is exactly "POST".
     */
    public String body;

    public String method = "GET";

    public List<ResponseListener> responseListeners = new ArrayList<>(1);
    public List<RequestListener> requestListeners = new ArrayList<>(1);

    // Retry state and settings
    public int retriesLeft;
    /**
     * Allows maxRetries + 1 attempts in total, because execute sets retriesLeft one higher than
     * this value.
     */
    public int maxRetries = 3;
    /**
     * Pause before each retry, in milliseconds; the request thread blocks for the whole delay.
     */
    public int retryDelayMs = 5000;
    /**
     * Handed unchanged to every response listener; starts empty.
     */
    public Map<String, Object> defaultParams;

    public HttpRequest(String baseUrl, String path) {
        this.baseUrl = baseUrl;
        this.path = path;
        defaultParams = new HashMap<>(0);
    }

    /**
     * Joins the base URL, the path and the query parameters (all except "events").
     *
     * @return the URL after joining the paths
     */
    public String buildUrl() {
        StringBuilder content = new StringBuilder();

        if (baseUrl != null)
            content.append(baseUrl);

        if (path != null)
            content.append(path);

        String query = "";

        if ((params != null) && !params.isEmpty()) {
            // Parsing "?" gives a builder whose string form is only the encoded query, so it can
            // follow the path directly.
            Uri.Builder uriBuilder = Uri.parse("?").buildUpon();

            for (Map.Entry<String, Object> entry : params.entrySet()) {
                String value = null;

                // Maps and Bundles are flattened by ParamFormatter, other values use toString, and
                // a null value stays null.
                if (entry.getValue() instanceof Map)
                    value = ParamFormatter.formatMap((Map) entry.getValue());
                else if (entry.getValue() instanceof Bundle)
                    value = ParamFormatter.formatBundle((Bundle) entry.getValue());
                else if (entry.getValue() != null)
                    value = entry.getValue().toString();

                // Null or empty values are skipped, as is the "events" key whatever its value; for
                // example {a=1, b="", events=x} yields only a=1.
                if (value != null && value.length() > 0)
                    if (!entry.getKey().equals("events"))
                        uriBuilder.appendQueryParameter(entry.getKey(), value);
            }
            query = uriBuilder.toString();
        }

        if (query != null)
            content.append(query);

        return content.toString();
    }

    /**
     * Starts the request on a new thread, allowing up to maxRetries retries.
     */
    public void execute() {
        // One more than maxRetries because performRequest decrements before each attempt; with the
        // default 3 the count goes 4→3→2→1→0, which gives four attempts.
        retriesLeft = maxRetries + 1;
        new RequestThread().start();
    }

    /**
     * Add a parameter to the request.
     *
     * @param name        name of the param
     * @param paramObject - as an Object that has toString() method.
     */
    public void addParam(String name, Object paramObject) {
        // The map is created on first use, and a repeated name replaces the earlier value.
        if (params == null)
            params = new HashMap<>();
        params.put(name, paramObject);
    }

    /**
     * Response listener: called on the request thread's looper after a successful response.
     */
    public interface ResponseListener {
        /**
         * @param response the body of the response
         */
        void onResponse(HttpURLConnection connection, String response, Map<String, Object> defaultParams);
    }

    public interface RequestListener {
        /**
         * Called after a failed attempt.
         *
         * @param c the connection of the attempt
         */
        void onConnection(HttpURLConnection c);

        /**
         * Called when no retries are left
         */
        void onError();
    }

    /**
     * Runs every attempt on a single thread and owns that thread's looper and handler; the posted
     * callbacks read its connection and response fields.
     */
    public class RequestThread extends Thread {

        /**
         * Gives ResponseDispatcher access to the outer request's listeners and defaultParams.
         */
        public final HttpRequest httpRequest = HttpRequest.this;

        public HttpURLConnection connection;

        public String response;
        public Handler handler;

        @Override
        public void run() {
            // The looper must be prepared before the handler is created, so that the handler posts
            // to this thread.
            Looper.prepare();
            handler = new Handler();
            performRequest();
            // Posted callbacks start running only here, after every attempt has returned; this
            // call blocks until one of them calls quitLooper.
            Looper.loop();
        }

        public final void performRequest() {
            // Decremented first, so deliverResult sees how many attempts remain after this one.
            retriesLeft--;
            try {
                URL url = new URL(buildUrl());
                url.toExternalForm();
                TrafficStats.setThreadStatsTag(6);

                if (body != null && !body.equals("") && method.equals("POST")) {
                    Logger2.debug("Req body: " + body);
                }

                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod(method);

                if (headers != null)
                    for (Map.Entry<String, String> entry : headers.entrySet())
                        connection.setRequestProperty(entry.getKey(), entry.getValue());

                if (body != null && !body.equals("") && method.equals("POST")) {
                    connection.setDoOutput(true);
                    OutputStream os = connection.getOutputStream();
                    os.write(body.getBytes("UTF-8"));
                    os.close();
                }

                int responseCode = connection.getResponseCode();
                Logger2.debug("Response code for: " + path + " " + responseCode);
                // Any 2xx or 3xx code counts as success: a 304 is read as a body, while a 404 goes
                // to deliverResult.
                boolean success = responseCode >= 200 && responseCode < 400;

                if (success) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

                    StringBuilder builder = new StringBuilder();
                    // Lines are rejoined with '\n' and their terminators dropped, so "a\r\nb\n"
                    // becomes "a\nb".
                    String firstLine = reader.readLine();
                    if (firstLine != null) {
                        builder.append(firstLine);
                    }
                    for (String line; (line = reader.readLine()) != null; ) {
                        builder.append('\n').append(line);
                    }
                    reader.close();
                    response = builder.toString();

                    // Posted rather than called directly, so listeners run on this thread's looper
                    // once it starts.
                    handler.post(new ResponseDispatcher(this));
                } else {
                    deliverResult();
                }
            } catch (UnknownHostException e) {
                // An unknown host counts as a failed attempt like any other; the warning is logged
                // only after deliverResult returns, which includes any retries.
                deliverResult();
                Logger2.warn(e.getMessage());
            } catch (Exception e) {
                deliverResult();
                Logger2.errorThrowable(e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        /**
         * Queues this attempt's listener callbacks, then retries recursively on this thread while
         * retriesLeft is positive.
         */
        public final void deliverResult() {
            // The runnable reads connection when it runs, not when it is posted.
            final boolean lastAttempt = retriesLeft <= 0;
            // Because lastAttempt is captured here, only the callback from the final attempt calls
            // onError and quits the looper.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (requestListeners != null) {
                        for (RequestListener listener : requestListeners) {
                            listener.onConnection(connection);

                            if (lastAttempt) {
                                listener.onError();
                            }
                        }
                    }

                    if (lastAttempt)
                        HttpRequest.this.quitLooper();
                }
            });

            if (retriesLeft > 0) {
                // With maxRetries 3, the first failure leaves retriesLeft at 3 and logs retry 1 of
                // 3; the third failure logs retry 3 of 3.
                Logger2.error("Request \"" + path + "\" failed. Retry \"" + (maxRetries + 1 - retriesLeft) + "\" of " + maxRetries + " in " + retryDelayMs + "ms.");
                try {
                    // An interrupt only cuts the wait short; the retry still happens.
                    Thread.sleep(retryDelayMs);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Recursive rather than looping: each retry adds stack frames until an attempt
                // succeeds or the last one fails.
                performRequest();
            }
        }
    }

    // Stops the looper of the calling request thread.
    void quitLooper() {
        // Looper.myLooper returns the calling thread's looper, so this has to run on the request
        // thread, which is where the posted callbacks run.
        Looper looper = Looper.myLooper();
        if (looper != null) {
            looper.quit();
        }
    }
}
