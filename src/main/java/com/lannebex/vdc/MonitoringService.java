/*
 * Runs periodic monitoring as a self-rescheduling alarm. start arms a one-shot exact alarm that
 * broadcasts to this receiver. Each onReceive arms the next alarm from the heartbeat_interval
 * setting, then runs whichever of the heartbeat, CPU, memory and network updates the current
 * configuration enables. cancel removes the pending alarm.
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

public class MonitoringService extends BroadcastReceiver {

	public static final String TAG = MonitoringService.class.getSimpleName();

	/**
	 * start and cancel build the same intent with this request code, so their PendingIntents match
	 * and cancel can remove the alarm that start armed.
	 */
	private static final int SERVICE_REQUEST_CODE = 654138898;

	public static void cancel(Context context) {
		Log.d(TAG, "cancel");
		Intent intent = new Intent(context, MonitoringService.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, SERVICE_REQUEST_CODE, intent, PendingIntent.FLAG_CANCEL_CURRENT);

		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(pendingIntent);
		context.stopService(intent);
	}

	/**
	 * A non-positive interval, such as 0, cancels the chain instead of scheduling.
	 * FLAG_CANCEL_CURRENT replaces any earlier pending intent, so only one alarm is live at a
	 * time.
	 */
	public static void start(Context context, long interval) {
		Log.d(TAG, "scheduled (interval=" + interval + ")");
		if (0 < interval) {
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent(context, MonitoringService.class);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, SERVICE_REQUEST_CODE, intent, PendingIntent.FLAG_CANCEL_CURRENT);
			AlarmManagerStartNewApiWrapper.start(alarmManager, interval, pendingIntent);
		} else {
			Log.w(TAG, "Wrong update interval " + interval + ". Service will be stopped");
			cancel(context);
		}
	}

	@TargetApi(19)
	public static class AlarmManagerStartNewApiWrapper {
		public static void start(AlarmManager alarmManager, long interval, PendingIntent pendingIntent) {
			// RTC uses wall-clock time and does not wake a sleeping device. An interval of 60000
			// fires about one minute after the current time.
			alarmManager.setExact(AlarmManager.RTC, Calendar.getInstance().getTimeInMillis() + interval, pendingIntent);
		}
	}

	@Override
	public void onReceive(final Context context, Intent intent) {

		// Rescheduling comes first, so an exception in one of the updates does not break the chain
		// of alarms.
		Configuration config = MonitorAgent.getInstance().getCurrentConfig();
		start(context, config.getLong("heartbeat_interval"));

		if (config.is("heartbeat_active")) {
			MonitorAgent.getInstance().heartbeatUpdate(context);
		}

		if (config.is("cpu_active")) {
			MonitorAgent.getInstance().cpuLoadUpdate(context);
		}

		if (config.is("memory_active")) {
			MonitorAgent.getInstance().memoryUsageUpdate(context);
		}

		if (config.is("network_active")) {
			MonitorAgent.getInstance().networkStatsUpdate(context);
		}

	}

}
