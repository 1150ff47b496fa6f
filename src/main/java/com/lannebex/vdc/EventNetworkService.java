/*
 * An IntentService that, when started with the send-events flag, loads the stored events and posts
 * each one to the monitor server. Each event goes out as a query-string URL with a JSON body, and
 * the event is deleted from the database once the server confirms it. A failed send is retried
 * after a fixed sleep until the summed hold-off reaches a configured cap. After that, the current
 * event and every later event in the list are left in the database for a later run. The
 * in-progress preference is cleared at the end of each pass and again when the service is
 * destroyed.
 */
package com.lannebex.vdc;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class EventNetworkService extends IntentService
{

    public static final String TAG = EventNetworkService.class.getSimpleName();

    public static final String EVENT_TYPE = "event_type";

    /**
     * The only EVENT_TYPE value onHandleIntent acts on; any other value is only logged, including
     * the -1 default used when the extra is absent.
     */
    public static final int FLAG_SEND_EVENTS = 2;

    public EventNetworkService() {
        super("EventNetworkService");
    }

    @Override
    public void onDestroy() {
        // Resets the in-progress flag as the service stops, on top of the reset at the end of
        // sendCollectedData.
        Preferences.getInstance(getApplicationContext()).setSendingInProgress(false);

        super.onDestroy();
    }

    @Override
    public void onHandleIntent(Intent intent) {

        final int type = intent.getIntExtra(EVENT_TYPE, -1);

        if (type == FLAG_SEND_EVENTS) {
            // Runs on the IntentService worker thread, so the retry sleeps below block only that
            // thread and queued intents are handled one at a time.
            sendCollectedData(getBaseContext(), MonitorAgent.getInstance().getCurrentConfig());
        }
        else
            Log.e(TAG, "Unsupported event type " + type);
    }

    /***
     * Send collected data to corresponding endpoints.
     *
     * @param context application context.
     * @param config current config reference.
     */
    public void sendCollectedData(Context context, Configuration config) {
        // Starts empty so that, if the database lookup throws IllegalStateException, the isEmpty
        // check below skips sending instead of reading a null list.
        List<SendEvent> eventList = new ArrayList<>();

        try {
            eventList = DatabaseManager.getInstance().getEvents(context, config);
            for (SendEvent sendEvent : eventList) {
                Log.i(TAG + " retrieve : ", String.valueOf(sendEvent.getEventId()));
            }
        }
        catch (IllegalStateException e) {
            Log.e(TAG,"Call MonitorAgent.init() method before use library", e);
        }

        if (!eventList.isEmpty()) {

            boolean timeOut = false;

            for (SendEvent event : eventList) {
                boolean result = false;
                int retriesCount = 0;
                while (!result && !timeOut) {
                    result = sendEvent(context, event, config);

                    if (!result) {
                        retriesCount++;

                        long holdOff = config.getLong("holdoff");
                        long holdOffLimit = config.getLong("holdoff_limit");
                        // The hold-off is linear. With holdoff 1000, holdoff_limit 5000 and a
                        // larger delay_communication, four failures sleep 1000 ms each, with sums
                        // 1000 to 4000. The fifth failure gives 5000, which reaches the limit, so
                        // the event gets five attempts in all.
                        long holdOffAcc = retriesCount * config.getLong("holdoff");
                        long holdOffPeriod = config.getLong("delay_communication");

                        // Setting timeOut also makes the while condition false for every remaining
                        // event, so none of them is sent in this pass; break leaves the loop
                        // before sleeping.
                        if (holdOffAcc >= holdOffLimit || holdOffAcc >= holdOffPeriod) {
                            MonitorLog.communications(context, config, "EVENT TIMEOUT: " + holdOffAcc + " ms");
                            timeOut = true;
                            break;
                        }
                        MonitorLog.communications(context, config, "EVENT HOLDOFF: " + holdOffAcc + " ms");
                        SystemClock.sleep(holdOff);
                        MonitorLog.communications(context, config, "EVENT RETRIED: " + retriesCount + ": name=" + event.getName());
                    }
                }

                // Only events the server confirmed are deleted; the rest stay stored and are
                // picked up by the next pass.
                if (result) {
                    try {
                        DatabaseManager.getInstance().deleteEvent(event);
                    } catch (IllegalStateException e) {
                        Log.e(TAG,"Call MonitorAgent.init() method before use library", e);
                    }
                }
            }
        }

        // Cleared whether all events were delivered, some timed out, or the list was empty.
        Preferences.getInstance(context).setSendingInProgress(false);
    }

    /***
     * Send event to server.
     *
     * @param context application context.
     * @param event object with all required event data.
     * @param config current config reference.
     * @return true if event successfully delivered.
     */
    public boolean sendEvent(Context context, SendEvent event, Configuration config) {
        Log.d(TAG, "SendEvent request (" + event.getName() + " ts=" + event.getTimestamp() + ")");

        StringBuilder requestBuilder = new StringBuilder();
        String monitorIp = config.get("monitor_server_ip");
        if (!NetworkUtils.containsProtocol(monitorIp)) {
            if (config.hasLoginProtocol()) {
                monitorIp = config.getLoginProtocol() + "://" + monitorIp;
            } else {
                monitorIp = "http://" + monitorIp;
            }
        }
        requestBuilder.append(monitorIp);

        // Adds the slash only when missing, so "host" and "host/" both yield "host/mirimon/...".
        if (!monitorIp.endsWith("/")) {
            requestBuilder.append("/");
        }
        requestBuilder.append("mirimon/cgi-bin/").append("sigevent.pl").append("?a=")
                .append("se")
                .append("&m=").append(config.getMeId())
                .append("&di=").append(event.getEventId())
                .append("&df=");

        // The df value is the hex of flags plus the addition, e.g. flags 0x10 with addition 2
        // gives "12". A zero or negative addition is ignored.
        if (event.getFlagsAddition() > 0) {
            requestBuilder.append(Long.toHexString(event.getFlags() + event.getFlagsAddition()));
        } else {
            requestBuilder.append(Long.toHexString(event.getFlags()));
        }
        requestBuilder
                .append("&dt=").append(event.getDt())
                .append("&dms=").append(event.getDms())
                .append("&d0=").append(formatDValue(event.getD0()))
                .append("&d1=").append(formatDValue(event.getD1()))
                .append("&d2=").append(formatDValue(event.getD2()))
                .append("&d3=").append(formatDValue(event.getD3()))
                .append("&r0=").append(formatRValue(event.getR0()))
                .append("&r1=").append(formatRValue(event.getR1()))
                .append("&r2=").append(formatRValue(event.getR2()))
                .append("&r3=").append(formatRValue(event.getR3()));

        // The event's age in ms at send time, clamped to 0 when its timestamp is later than the
        // current clock.
        long dlt = System.currentTimeMillis() - event.getTimestamp();
        if (dlt < 0) {
            dlt = 0;
        }
        requestBuilder.append("&dlt=").append(dlt);

        // If JSON conversion fails, the body stays empty and the request is still sent.
        String eventJson = "";
        try {
            eventJson = JsonUtils.mapToJson(event.getProperties()).toString();
        } catch (Exception e) {
            Log.e(TAG, "Error in sendEvent method. mapToJson error", e);
        }
        Log.d(TAG, "sendEvent url: " + requestBuilder.toString());
        // delay_communication is read here as an int and passed to doPostRequest; the retry loop
        // also uses it as one of its hold-off caps.
        int delayValue = config.getInt("delay_communication");
        NetworkUtils.Response httpClientResponse =
                NetworkUtils.doPostRequest(requestBuilder.toString(), delayValue, eventJson, "application/x-www-form-urlencoded");
        // Only a 200 reply whose parsed XML status is "success" counts as delivered. A -2 code,
        // any other code, or any other status returns false, which triggers a retry in
        // sendCollectedData.
        switch (httpClientResponse.code) {
            case 200:
                XmlParser.EventSendResponse response = XmlParser.parseEventSendResponse(httpClientResponse.responseString);
                if (!TextUtils.isEmpty(response.status) && "success".equals(response.status)) {
                    Log.d(TAG, "send event to server success (" + event.getName() + ")");
                    // "kk" prints the hour as 1 to 24 rather than 0 to 23.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd:kk:mm:ss.SSS z", Locale.ENGLISH);

                    MonitorLog.communications(context, config, "Event sent: " + event.getName() + " [timestamp: " +
                            event.getTimestamp() + ", date: " + sdf.format(new Date(event.getTimestamp())) +
                            ", severity: " + event.getFlags() + ",id:" + event.getEventId() + ", f:" + event.getFlagName() + "] [" + MonitorLog.formatDataArray(event) + "][" + MonitorLog.formatRegisterArray(event) + "]",
                            // sub items
                            new String[]{"d:[" + MonitorLog.formatDataArray(event) + "]", "r:[" + MonitorLog.formatRegisterArray(event) + "]"});

                    return true;
                }
                Log.d(TAG, "send event to server error (" + event.getName() + ")");
                break;
            case -2:
                Log.d(TAG, "send event to server error (" + event.getName() + ")");
                break;
            default:
                Log.e(TAG, "Bad HTTP answer: statusCode=" + httpClientResponse.code);
                Log.d(TAG, "send event to server error (" + event.getName() + ")");
                break;
        }

        return false;
    }

    /**
     * Format D value to string.<br>
     * Format output string value to have 8 hex numbers. (xxxxxxxx)<br>
     * e.g. d0: ...&d0=xxxxxxxx&...
     * x is d0 parameter value.
     *
     * @param data integer value to format.
     * @return string with 8 hex numbers.
     */
    public static String formatDValue(long data) {
        String ret = Long.toHexString(data);

        // Pads to 8 hex digits and keeps only the last 8. For 0x1f, "000000001f".substring(2)
        // gives "0000001f". For -1, the 16-digit "ffffffffffffffff" becomes "ffffffff".
        return ("00000000" + ret).substring(ret.length()); // get only last 8 values
    }

    /**
     * Format R value to string.<br>
     * Format output string value to have 8 hex numbers. (xxxxxxxx)<br>
     * e.g.: &r0=xxxxxxxx&r1=...
     * x is r0 parameter value.
     *
     * @param data integer value to format.
     * @return string with 8 hex numbers.
     */
    public static String formatRValue(long data) {
        String ret = Long.toHexString(data);

        // Same padding and truncation as formatDValue, so larger values lose their high digits.
        return ("00000000" + ret).substring(ret.length()); // get only last 8 values
    }
}
