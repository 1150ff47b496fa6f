/*
 * Drives periodic location updates through a chain of one-shot exact alarms aimed at this
 * receiver. start arms an alarm for now plus the interval. Each onReceive re-arms it using the
 * configured "location_interval" and then requests a location update from MonitorAgent if
 * "location_active" is set. cancel and start build the same intent and request code, so the
 * PendingIntent they create matches and am.cancel removes the pending alarm.
 */
package com.lannebex.vdc;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.util.Calendar;

public class LocationService extends BroadcastReceiver
{
	private static final int SERVICE_REQUEST_CODE = 654138899;
	public static final String TAG = "LocationService";
	
	/**
	 * Cancels the scheduled location updates.
	 * @param context
	 */
	public static void cancel(Context context)
	{
		Log.d(TAG,"cancel");
		// Stopping periodic location using an intent
		Intent intent = new Intent(context, LocationService.class);
		
		PendingIntent sender = PendingIntent
			.getBroadcast(context, SERVICE_REQUEST_CODE , intent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(sender);
		context.stopService(intent);
		
	}

	/** 
	 * Schedule till next location update
	 */
	public static void start(Context context, long interval)
	{
		Log.d(TAG,"scheduled (interval=" + interval + ")");

		// Only a positive interval keeps the chain alive; zero or a negative value cancels any
		// pending alarm instead.
		if(0L < interval)
		{
			// Periodic update location intent
			Intent intenttwo = new Intent(context, LocationService.class);	
			PendingIntent senderTwo = PendingIntent
					.getBroadcast(context, SERVICE_REQUEST_CODE, intenttwo, PendingIntent.FLAG_CANCEL_CURRENT);
			
			AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	        AlarmManagerStartNewApiWrapper.start(am, interval, senderTwo);
		}
		else
		{
			Log.w(TAG,"Wrong update interval " + interval + ". Service will be stopped");
			cancel(context);
		}
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Configuration config = MonitorAgent.getInstance().getCurrentConfig();
		// Register again for next update
		long updateInterval = config.getLong("location_interval");

		// Re-arming happens before the update, so the next alarm is already set whatever
		// locationUpdate does.
		start(context, updateInterval);
		
		if(config.is("location_active") )
		{
			MonitorAgent.getInstance().locationUpdate(context);
		}
	}
	
	/**
	 * setExact needs API level 19, hence the KITKAT target on this wrapper.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static class AlarmManagerStartNewApiWrapper
	{
		public static void start(AlarmManager am, long interval, PendingIntent senderTwo)
		{
			// RTC uses wall-clock time and does not wake the device. With an interval of 60000,
			// the alarm fires one minute from now, once, which is why onReceive must re-arm it.
			am.setExact(AlarmManager.RTC, Calendar.getInstance().getTimeInMillis()+interval, senderTwo);
		}		
	}
	
}
