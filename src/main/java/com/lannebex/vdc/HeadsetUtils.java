/*
 * Detects whether a wired or Bluetooth headset is connected and reports changes to a listener.
 * Bluetooth state is queried once through a headset profile proxy, then tracked by a receiver for
 * connection-state broadcasts. Wired state is read from the sticky headset-plug broadcast, then
 * tracked by a second receiver. The cached flags headsetBluetoothOn (static) and headsetOn (per
 * instance) let each receiver report only real changes. unregisterListeners removes both receivers
 * and resets both caches, and a "once" argument makes a receiver unregister itself after a
 * broadcast.
 */
package com.lannebex.vdc;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.util.Log;

import java.util.List;
import java.util.concurrent.ExecutorService;

public class HeadsetUtils {
	public static final String TAG = HeadsetUtils.class.getSimpleName();
	private static HeadsetUtils instance;
	private static ExecutorService executor;

	public static HeadsetUtils getInstance() {
		if (instance == null) {
			instance = new HeadsetUtils();
		}
		return instance;
	}

	private HeadsetUtils() {

	}

	/**
	 * Shared by the one-shot profile query, through reportHeadsetConnectStatus, and by the
	 * Bluetooth receiver; both write it.
	 */
	private static boolean headsetBluetoothOn;

	/***
	 * Check if BT earphones connected.
	 */
	public static void isHeadsetBluetoothOn(Context context, OnChangeHeadsetStatusListener onChangeHeadsetStatusListener) {

		try {
			BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			// With no adapter, or an adapter that is not on, false is reported at once. Otherwise
			// the result arrives later through the ServiceListener, after this method has
			// returned.
			if (mBluetoothAdapter != null && mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
				mBluetoothAdapter.getProfileProxy(context, new BluetoothProfile.ServiceListener() {
					// Set before the scan closes the proxy, as closing it also calls
					// onServiceDisconnected.
					private boolean closed;

					@Override
					public void onServiceDisconnected(int profile) {
						if (profile == BluetoothProfile.HEADSET && !closed) {
							reportHeadsetConnectStatus(false, onChangeHeadsetStatusListener);
						}
					}

					@Override
					public void onServiceConnected(int profile, BluetoothProfile proxy) {
						if (profile == BluetoothProfile.HEADSET) {
							boolean isConnected = false;
							BluetoothHeadset headset = (BluetoothHeadset) proxy;
							List<BluetoothDevice> devices = headset.getConnectedDevices();

							// Stops at the first device in STATE_CONNECTED, so true is reported
							// once however many headsets are connected.
							for (BluetoothDevice device : devices) {
								if (headset.getConnectionState(device) == BluetoothHeadset.STATE_CONNECTED) {
									reportHeadsetConnectStatus(true, onChangeHeadsetStatusListener);
									isConnected = true;
									break;
								}
							}
							closed = true;
							mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, headset);

							// Reported only after the proxy is closed, so the closed guard keeps
							// onServiceDisconnected from adding a second false report.
							if (!isConnected) {
								reportHeadsetConnectStatus(false, onChangeHeadsetStatusListener);
							}
						}
					}
				}, BluetoothProfile.HEADSET);
			} else {
				reportHeadsetConnectStatus(false, onChangeHeadsetStatusListener);
			}
		} catch (SecurityException e) {
			Log.e(TAG, "Please add permission '" + Manifest.permission.BLUETOOTH + "'", e);
			if (onChangeHeadsetStatusListener != null) {
				onChangeHeadsetStatusListener.onStatusChanged(false);
			}
		}
	}

	/***
	 * Checks if wired headphones attached.
	 *
	 * @param context application context.
	 * @return true if headphones connected otherwise false.
	 */
	public static boolean isHeadsetOn(Context context) {
		// Registering a null receiver only returns the last sticky ACTION_HEADSET_PLUG intent, or
		// null if none was sent; nothing stays registered.
		Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
		return isHeadsetOn(intent);
	}

	private static boolean isHeadsetOn(Intent intent) {
		// A "state" extra of 1 means plugged; a null intent or a missing extra counts as
		// unplugged.
		return intent != null && intent.getIntExtra("state", 0) == 1;
	}

	private static void reportHeadsetConnectStatus(boolean connected, OnChangeHeadsetStatusListener onChangeHeadsetStatusListener) {
		// The cache is written before the callback, so the listener may be null when only the
		// state needs seeding.
		headsetBluetoothOn = connected;

		if (onChangeHeadsetStatusListener != null) {
			onChangeHeadsetStatusListener.onStatusChanged(connected);
		}
	}

	private void unregisterBluetoothListener(Context context) {
		if (context != null && headsetBluetoothReceiver != null) {
			try {
				context.unregisterReceiver(headsetBluetoothReceiver);
			}
			catch (Exception e) {
				Log.e(TAG, "Unregister error. Headset Bluetooth Receiver not registered");
			}
		}
		// Resets the cached state; a later registration seeds it again from the profile query.
		headsetBluetoothOn = false;
	}

	/**
	 * Unregister errors, such as a receiver that was never registered, are logged, and the cache
	 * is reset in every case.
	 */
	private void unregisterListener(Context context) {
		if (context != null && headsetReceiver != null) {

			try {
				context.unregisterReceiver(headsetReceiver);
			} catch (Exception e) {
				Log.e(TAG, "Unregister error. Headset Receiver not registered");
			}
		}
		// The next getHeadsetStatusChanges call seeds this again from the sticky broadcast.
		headsetOn = false;
	}

	private BroadcastReceiver headsetBluetoothReceiver;

	public void getHeadsetBluetoothStatusChanges(Context context,
	                                             final OnChangeHeadsetStatusListener headsetLevelListener,
	                                             boolean once) {

		// Seeds the state from the profile query, as the connection broadcast is not sticky, so
		// that a headset connected before the registration is reported when it disconnects.
		isHeadsetBluetoothOn(context, null);

		headsetBluetoothReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(final Context context, Intent intent) {
				String action = intent.getAction();

				// Starts from the cached value, so any action other than a connection-state change
				// leaves the state unchanged and reports nothing.
				boolean connectStatus = headsetBluetoothOn;
				if(action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
					final int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE,
							BluetoothHeadset.STATE_DISCONNECTED);
					// Only STATE_CONNECTED counts as on; connecting, disconnecting and a missing
					// extra all count as off.
					connectStatus = state == BluetoothProfile.STATE_CONNECTED;
				}

				// The cache is updated at once, while the listener runs on a new thread 3 seconds
				// later with the value captured here. The listener is called without a null check,
				// so it must be non-null.
				if(headsetBluetoothOn != connectStatus) {
					headsetBluetoothOn = connectStatus;
					final boolean reportStatus = connectStatus;
					new Thread(new Runnable() {
						@Override
						public void run() {
							SystemClock.sleep(3000);
							headsetLevelListener.onStatusChanged(reportStatus);
						}
					}).start();
				}

				// With once set, the receiver unregisters after the first broadcast, even one that
				// changed nothing.
				if(once && context != null) {
					unregisterBluetoothListener(context);
				}
			}
		};

		IntentFilter headsetBluetoothSdpFilter = new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);

		context.registerReceiver(headsetBluetoothReceiver, headsetBluetoothSdpFilter);
	}
	
	private boolean headsetOn = false;

	private BroadcastReceiver headsetReceiver;

	/***
	 * Register listener to get headphones attached/removed event callback.<br>
	 * Note: Be sure that you call unregisterListeners() method to unregister listeners
	 * when they will not be used.
	 *
	 * @param context application context.
	 * @param headsetLevelListener callback to set headphones connection status.
	 */
	public void getHeadsetStatusChanges(Context context ,
										final OnChangeHeadsetStatusListener headsetLevelListener,
										final boolean once) {

		// Seeding from the sticky intent means the sticky copy delivered on registration matches
		// the cache and reports nothing.
		headsetOn = isHeadsetOn(context);

		headsetReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(final Context context, Intent intent) {
				boolean currentHeadset = isHeadsetOn(intent);

				if( headsetOn != currentHeadset) {
					headsetOn = currentHeadset;
					// Called on the thread that delivers the broadcast, with no null check, so the
					// listener must be non-null.
					headsetLevelListener.onStatusChanged(currentHeadset);
				}

				// Registering for a sticky action delivers the current sticky intent at once.
				// Skipping it makes "once" wait for a real plug or unplug.
				if(once && context != null && !isInitialStickyBroadcast()) {
					unregisterListener(context);
				}
			}
		};

		IntentFilter headsetIntentFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);

		context.registerReceiver(headsetReceiver, headsetIntentFilter);
	}

	/***
	 * Unregister previously registered receiver for headphones.
	 *
	 * @param context application context.
	 */
	public void unregisterListeners(Context context) {
		// Each call tolerates a receiver that is not registered, so this can be called after
		// either or neither registration.
		unregisterListener(context);
		unregisterBluetoothListener(context);
	}

	/***
	 * Interface to get headphones connect/disconnect status.
	 */
	public interface OnChangeHeadsetStatusListener {
		void onStatusChanged(boolean isOn);
	}

}
