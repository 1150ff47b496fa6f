/*
 * Reads the battery charge percentage from the sticky ACTION_BATTERY_CHANGED broadcast and,
 * through one shared instance, watches it for changes. getBatteryLevelChanges seeds lastLevel and
 * registers one receiver that calls the listener only when the percentage differs from the last
 * value. unregisterListener removes that receiver and resets lastLevel to -1. Only one receiver is
 * kept, so a second start replaces the stored one and a later unregister removes only the newest.
 */
package com.lannebex.vdc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.Log;

/**
 * Utility to work with device battery.
 *
 * */
public class BatteryUtils
{
    public static final String TAG = BatteryUtils.class.getSimpleName();

    private static BatteryUtils instance;
    /**
     * Holds the last percentage that was seeded or reported; it is -1 before monitoring starts and
     * after unregistering.
     */
    private       int           lastLevel = -1;

    private BroadcastReceiver receiver;

    /**
     * Interface to notify on battery level change.
     * */
    public interface OnChangeBatteryLevelListener
    {
        /**
         * Called when change battery level in percent.
         *
         * @param levelInPercent battery level
         * */
        void onLevelChanged(int levelInPercent);
    }

    private BatteryUtils() {}

    /**
     * Gets level of charging in percent.
     *
     * @param intent {@link Intent} for chargin monitor.
     * @return level in percent
     * */
    public static int getBatteryLevelInPercent(final Intent intent)
    {
        final int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        final int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Integer division truncates: level 37 on scale 50 gives 74, and level 2 on scale 3 gives
        // 66.
        return (level * 100) / scale;
    }

    /**
     * Returns current battery level in percent.
     *
     * @param context for check battery level.
     * @return battery level in percent.
     * */
    public static int getCurrentBatteryLevel(final Context context)
    {
        // Passing a null receiver returns the current sticky intent without registering anything,
        // so this is a one-off read.
        final Intent  batteryStatus      = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return getBatteryLevelInPercent(batteryStatus);
    }

    /**
     * Gets static instance of {@link BatteryUtils} class.
     *
     * @return {@link BatteryUtils} instance.
     * */
    public static BatteryUtils getInstance()
    {
        if (instance == null) instance = new BatteryUtils();
        return instance;
    }

    /**
     * Starts battery charging level monitoring.
     *
     * @param context                  for check battery level.
     * @param batteryLevelListener     for receive notify on battery level change.
     * @param unregisterAfterReceiving notify only once. If it sets to {@code true}
     *                                 after first notification changes unregisters listener
     *                                 and no need to call {@link #unregisterListener} manually.
     * */
    public void getBatteryLevelChanges(final Context context,
                                       final OnChangeBatteryLevelListener batteryLevelListener,
                                       final boolean unregisterAfterReceiving)
    {
        // Seeding from the current level means the sticky intent delivered right after
        // registration fires the listener only if the level has already moved.
        lastLevel = getCurrentBatteryLevel(context);
        receiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(final Context context, final Intent intent)
            {
                final int levelInPercent = getBatteryLevelInPercent(intent);
                if (lastLevel != levelInPercent)
                {
                    lastLevel = levelInPercent;
                    batteryLevelListener.onLevelChanged(levelInPercent);
                    if (unregisterAfterReceiving && context != null)
                    {
                        unregisterListener(context);
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        context.registerReceiver(receiver, filter);
    }

    /**
     * Finishes battery level monitoring.
     *
     * @param context {@link Context} needs for unregister listener.
     * */
    public void unregisterListener(final Context context)
    {
        if (context != null && receiver != null)
        {
            try
            {
                // Unregistering a receiver that is not registered throws, e.g. after an earlier
                // one-shot unregister, because the receiver field is never cleared; the exception
                // is only logged.
                context.unregisterReceiver(receiver);
            }
            catch (Exception e)
            {
                Log.e(TAG, "Unregister error. Battery Receiver not registered");
            }
        }
        // lastLevel is reset even when nothing was unregistered, so the next start always seeds
        // afresh.
        lastLevel = -1;
    }
}
