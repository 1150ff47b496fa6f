/*
 * Reacts to connectivity broadcasts and to its own alarm by sending collected data once per
 * reconnection, after a settle delay. The first online event schedules an exact alarm that
 * rebroadcasts to this same receiver. If that alarm fires while the device is still online, data
 * is sent when the user is logged in and the cycle closes. Going offline cancels the alarm and
 * rearms the cycle. The two static flags carry this state between receiver instances.
 */
package com.lannebex.vdc;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;

public class ConnectivityChangeReceiver extends BroadcastReceiver
{
	public static final String TAG = ConnectivityChangeReceiver.class.getSimpleName();
	private static boolean  firstConnect           = true;
	private static boolean  timerWasStarted        = false;
	/**
	 * cancel and scheduleAlarm both use this code, so they build matching PendingIntents and
	 * cancel can find the scheduled alarm.
	 */
	private static final int REQUEST_CODE  = 941012596;

	public static void cancel(Context context)
	{
		Log.d(TAG, "cancel");
		final Intent intent = new Intent(context, ConnectivityChangeReceiver.class);
		final PendingIntent pending_intent = PendingIntent.getBroadcast(context, REQUEST_CODE, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		((AlarmManager)context.getSystemService(Context.ALARM_SERVICE)).cancel(pending_intent);
		context.stopService(intent);
	}

	private void scheduleAlarm(Context context, long tics)
	{
		final AlarmManager alarm_mgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		final Intent intent = new Intent(context, ConnectivityChangeReceiver.class);
		final PendingIntent pending_intent = PendingIntent.getBroadcast(context, REQUEST_CODE, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManagerStartNewApiWrapper.start(alarm_mgr, tics, pending_intent);
	}

	@Override
	public void onReceive(final Context context, Intent intent)
	{
		Log.i(TAG, "CONNECTIVITY_CHANGE");
		if(MonitorUtils.isOnline(context))
		{
			if(firstConnect)
			{
				if(timerWasStarted)
				{
					Log.i(TAG, "CONNECTIVITY_CHANGE start send cached events");
					if(MonitorAgent.getInstance().getLoginManager().isLoggedIn())
					{
						NetworkManager.sendCollectedData(context);
					}
					cancel(context);
					firstConnect    = false;
					timerWasStarted = false;
				}
				else
				{
					final long timer = MonitorAgent.getInstance().getCurrentConfig().getLong("delay_playback_settle");
					scheduleAlarm(context, timer);
					timerWasStarted = true;
				}
			}
		}
		else
		{
			// timerWasStarted is left unchanged, so a reconnect after an interrupted wait goes
			// straight to the send branch.
			firstConnect  = true;
			cancel(context);
		}
	}

	@TargetApi(19)
	public static class AlarmManagerStartNewApiWrapper {
		public static void start(AlarmManager alarm_mgr, long tics, PendingIntent pending_intent) {
			// RTC uses wall-clock time and does not wake the device; tics is added to the current
			// milliseconds, and setExact needs API 19, hence the annotated wrapper.
			alarm_mgr.setExact(AlarmManager.RTC, Calendar.getInstance().getTimeInMillis() + tics, pending_intent);
		}
	}
}
