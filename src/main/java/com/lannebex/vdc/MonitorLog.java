/*
 * Builds timestamped log events with a category prefix and writes them to logcat. When an IUID is
 * set, it also stores them in the database and forwards a debug copy. The info, event,
 * communications and methodCall entry points each wrap the message in a LogEvent and pass it to
 * the private log method. That method decides whether to send the debug text now, queue it behind
 * a login in progress, or skip it. Helpers turn maps and SendEvent fields into "key:value" strings
 * and derive snake_case method names from the call stack, and methodErrorCall reports bad
 * parameters to logcat only.
 */
package com.lannebex.vdc;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

final class MonitorLog
{
    private static final String MONITOR_ERROR_DESCRIPTION = " Method call with wrong params(Null object or empty string on required params):";

    private static final String MONITOR_ERROR_DIVIDER = "\n_____________________________________________________________________________";

    private static final String MONITOR_ERROR_TAG = "MonitorAgent";

    private static final String PROPERTY_FORMAT = "%s:%s";

    private static final String TAG = MonitorLog.class.getSimpleName();

    private static final String UNDERSCORE_SYMBOL = "_";

    public static final String VDC_API_CALL_TAG = "VDC_API CALL: ";

    private MonitorLog()
    {
    }

    public static void communications(final Context context,
                                      final Configuration config,
                                      final String message)
    {
        // Passes an empty array so the event carries no properties.
        communications(context, config, message, new String[0]);
    }

    public static void communications(final Context context,
                                      final Configuration config,
                                      final String message,
                                      final String... params)
    {
        final long currentTime = System.currentTimeMillis();
        log(context, config, new LogEvent("[comms] " + message, currentTime, params));
    }

    public static void event(final Context context,
                             final Configuration config,
                             final String message)
    {
        event(context, config, message, new String[0]);
    }

    public static void event(final Context context,
                             final Configuration config,
                             final String message,
                             final String... params)
    {
        final long currentTime = System.currentTimeMillis();

        log(context, config, new LogEvent("[EVENT] " + message, currentTime, params));
    }

    public static String formatDataArray(final SendEvent event)
    {
        return event.getD0() + ":" + event.getD1() + ":" + event.getD2() + ":" + event.getD3();
    }

    public static String formatRegisterArray(final SendEvent event)
    {
        return event.getR0() + ":" + event.getR1() + ":" + event.getR2() + ":" + event.getR3();
    }

    private static String getFormattedMethodName(String methodName) {
        // Splits before every uppercase letter with a zero-width lookahead, so "addEventToQueue"
        // yields add, Event, To, Queue and is joined as "add_event_to_queue". Consecutive capitals
        // split one by one, so "getIUID" gives "get_i_u_i_d".
        final String[] words = methodName.split("(?=\\p{Upper})");
        StringBuilder builder = new StringBuilder();
        for (String word : words) {
            // The underscore goes between words only, never before the first.
            if (builder.length() != 0) builder.append(UNDERSCORE_SYMBOL);
            builder.append(word.toLowerCase());
        }
        return builder.toString();
    }

    /**
     * Produces one "NAME:value" string per entry using the enum constant name, in the map's
     * iteration order. A null or empty map gives an empty array, and a null value is formatted as
     * the text null.
     */
    public static String[] getLoginProperties(final Map<Monitor.LoginAttribute, Object> attributes) {
        final String[] properties;
        if (attributes == null || attributes.isEmpty()) {
            properties = new String[0];
        } else {
            properties = new String[attributes.size()];
            int i = 0;
            for (Map.Entry<Monitor.LoginAttribute, Object> attribute : attributes.entrySet()) {
                String property = String.format(PROPERTY_FORMAT, attribute.getKey().name(), attribute.getValue());
                properties[i] = property;
                i++;
            }
        }
        return properties;
    }

    /**
     * Returns an empty string when the stack is too shallow or the frame has no name; otherwise it
     * returns the caller's name in snake_case. Because the frame index is fixed, the result names
     * the right method only when getMethodName is invoked straight from it; calling it through
     * another helper shifts the frame.
     */
    public static String getMethodName() {
        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        String methodName = "";
        // Index 3 is the method that called getMethodName()
        if (stackTrace.length > 3) {
            methodName = stackTrace[3].getMethodName();
            if (!TextUtils.isEmpty(methodName)) {
                methodName = getFormattedMethodName(methodName);
            }
        }
        return methodName;
    }

    /**
     * Same as getLoginProperties, but keys are formatted with their string form, so any key type
     * is accepted.
     */
    public static String[] getProperties(final Map<?, String> attributes) {
        final String[] properties;
        if (attributes == null || attributes.isEmpty()) {
            properties = new String[0];
        } else {
            properties = new String[attributes.size()];
            int i = 0;
            for (Map.Entry<?, String> attribute : attributes.entrySet()) {
                String property = String.format(PROPERTY_FORMAT, attribute.getKey(), attribute.getValue());
                properties[i] = property;
                i++;
            }
        }
        return properties;
    }

    public static void info(final Context context,
                            final Configuration config,
                            final String message)
    {
        info(context, config, message, new String[0]);
    }

    public static void info(final Context context,
                            final Configuration config,
                            final String message,
                            final String... params)
    {
        final long currentTime = System.currentTimeMillis();

        log(context, config, new LogEvent("[info] " + message, currentTime, params));
    }

    /**
     * Always writes the logcat line first. The debug message and the database and network steps
     * follow, but only when the agent has a non-empty IUID.
     */
    private static void log(final Context context,
                            final Configuration config,
                            final LogEvent logEvent) {
        boolean isForeground;
        try {
            isForeground = Foreground.get().isForeground();
        } catch (IllegalStateException | NullPointerException e) {
            Log.d(TAG, "Can't detect parent application foreground state");
            // If foreground state cannot be read, the event is treated as foreground, so no
            // background marker is added.
            isForeground = true;
        }
        String logMessage = logEvent.getName() + " " + Arrays.toString(logEvent.getProperties());
        if (!isForeground) {
            logMessage += " (application in background)";
        }
        Log.i(TAG, logMessage);

        String logDebugMessage;
        // For API-call events, a property is dropped from the debug copy when its lowercased text
        // begins with any excluded debug prefix, compared case-insensitively. For example, a
        // prefix "pass" would remove "Password:x". The logcat line and the stored event still keep
        // every property.
        if (logEvent.getName() != null && logEvent.getName().startsWith(VDC_API_CALL_TAG)) {
            final ArrayList<String> eventProperties = new ArrayList<>();
            if (logEvent.getProperties() != null && logEvent.getProperties().length > 0) {
                for (String property : logEvent.getProperties()) {
                    boolean isExclusive = false;
                    for (String excludedProperty : DebugNetworkService.EXCLUDED_DEBUG_PROPERTIES) {
                        if (property.toLowerCase().startsWith(excludedProperty.toLowerCase())) {
                            isExclusive = true;
                        }
                    }
                    if (!isExclusive) {
                        eventProperties.add(property);
                    }
                }
            }
            logDebugMessage = logEvent.getName() + " " + Arrays.toString(eventProperties.toArray());
        } else {
            logDebugMessage = logEvent.getName() + " " + Arrays.toString(logEvent.getProperties());
        }

        final MonitorAgent agent = MonitorAgent.getInstance();
        final String currentIUID = agent.getIUID();
        // Without an IUID nothing is stored or sent; only the logcat line above is written.
        if (!TextUtils.isEmpty(currentIUID)) {
            try {
                final DatabaseManager databaseManager = DatabaseManager.getInstance();
                // An uninitialised database manager is logged and ignored, and the debug handling
                // below still runs.
                databaseManager.addLogEvent(logEvent, config.getInt("limit_value"));
            } catch (IllegalStateException e) {
                Log.e(TAG, "Call MonitorAgent.init() method before use library", e);
            }

            // When logged in, debug text is sent right away only if debug_active is set. During a
            // login in progress it is queued without checking debug_active. In any other state it
            // is dropped.
            if (MonitorAgent.getInstance().getLoginManager().isLoggedIn()) {
                if (config.is("debug_active")) {
                    NetworkManager.sendDebug(context, currentIUID, logDebugMessage, config);
                }
            } else if (MonitorAgent.getInstance().getLoginManager().isLoginInProgress()) {
                RequestQueue.getInstance().add(new RequestQueue.DebugRequest(currentIUID, logDebugMessage));
            }
        }
    }

    public static void methodCall(final Context context,
                                  final Configuration config,
                                  final String message)
    {
        methodCall(context, config, message, new String[0]);
    }

    public static void methodCall(final Context context,
                                  final Configuration config,
                                  final String message,
                                  final String... params)
    {
        final long currentTime = System.currentTimeMillis();

        // A null params array becomes an empty one here, whereas the other entry points pass
        // params through as given.
        log(context, config, new LogEvent(VDC_API_CALL_TAG + message, currentTime, params == null ? new String[0] : params));
    }

    /**
     * Writes only to logcat, never to the database or the network.
     */
    public static void methodErrorCall(final String methoName, final String... params) {
        final StringBuilder errorBuilder = new StringBuilder();
        errorBuilder.append(MONITOR_ERROR_DESCRIPTION);
        errorBuilder.append("\n Method: ");
        errorBuilder.append(methoName);

        if (params != null && params.length != 0) {
            // Marks empty values after a colon with a pair of quotes so blank parameters stand
            // out. For example, [name:, id:5] becomes [name:"", id:5] and [id:] becomes [id:""].
            final String paramDescription = Arrays.toString(params).replaceAll(":\\s*,", ":\"\",").replaceAll(":\\s*]", ":\"\"]");
            errorBuilder.append(", params:");
            errorBuilder.append(paramDescription);
        }

        errorBuilder.append(MONITOR_ERROR_DIVIDER);

        Log.e(MONITOR_ERROR_TAG, errorBuilder.toString());
    }
}
