/*
 * Static entry points that route monitoring work according to configuration flags. Events are
 * stored in the database and pushed to the network only while a login session exists. The periodic
 * monitoring service is started with the heartbeat interval after logging which checks are
 * enabled. Location checks run periodically, once, or not at all depending on the configured
 * interval.
 */
package com.lannebex.vdc;

import android.content.Context;
import android.util.Log;

final class MonitorCore
{
    public static final String TAG = MonitorCore.class.getSimpleName();

    private MonitorCore()
    {

    }

    public static void init(final Context context)
    {
        Log.d(TAG, "init() called");
    }

    /**
     * When the monitor server flag is off, the event is only logged and dropped. Otherwise it is
     * stored with limit_value passed to the database. A database failure is logged and the method
     * continues, so collected data is still sent whenever the login manager reports a session.
     */
    public static void addEventToQueue(final Context context, final Configuration config, final SendEvent event)
    {
        if (!config.is("monitor_server_active")) {
            MonitorLog.info(context, config, "Event '" + event.getName() + "' not added to queue: monitor server is not active");
            return;
        }

        try {
            final DatabaseManager databaseManager = DatabaseManager.getInstance();
            databaseManager.addEvent(event, config.getInt("limit_value"));
        } catch (IllegalStateException e) {
            Log.e(TAG, "Call MonitorAgent.init() method before use library", e);
        }

        final MonitorAgent agent = MonitorAgent.getInstance();
        if (agent.getLoginManager().isLoggedIn()) {
            NetworkManager.sendCollectedData(context);
        }
    }

    public static void startMonitoringService(final Context context, final Configuration config) {
        if (config.is("heartbeat_active")) {
            MonitorLog.info(context, config, "Starting heartbeat");
        }

        if (config.is("cpu_active")) {
            MonitorLog.info(context, config, "Starting load average check");
        }

        if (config.is("memory_active")) {
            MonitorLog.info(context, config, "Starting memory usage check");
        }

        if (config.is("network_active")) {
            MonitorLog.info(context, config, "Starting network stats check");
        }

        // Runs whatever the flags above say; they only decide which log lines appear.
        MonitoringService.start(context, config.getLong("heartbeat_interval"));
    }

    public static void stopMonitoringService(final Context context) {
        MonitoringService.cancel(context);
    }

    public static void startLocationService(final Context context, final Configuration config) {
        long locationInterval = config.getLong("location_interval");
        // A positive interval starts a repeating check and zero requests one update now, while a
        // negative value matches neither branch and does nothing. For example, 60000 starts the
        // service every 60000 ms and -1 skips both branches.
        if (0 < locationInterval) {
            MonitorLog.info(context, config, "Periodic location check (" + locationInterval + " ms)");
            LocationService.start(context, locationInterval);
        } else if (0 == locationInterval) {
            MonitorLog.info(context, config, "Single location check");
            MonitorAgent.getInstance().locationUpdate(context);
        }
    }

    public static void stopLocationService(final Context context)
    {
        LocationService.cancel(context);
    }
}
