/*
 * Reads the music stream volume through AudioManager and reports whether a wired headset or
 * Bluetooth A2DP output is active, using the output device list from Android O onward and the
 * older boolean queries below it. A shared instance, created on first request, holds one settings
 * content observer. getVolumeLevelChanges registers it, and each settings change re-reads the
 * volume and calls the listener only when the level differs from lastLevel. unregisterListener
 * removes the observer and resets lastLevel to -1. The static two-argument getCurrentVolumeLevel
 * reports the volume and a combined headset-or-Bluetooth flag in one callback.
 */
package com.lannebex.vdc;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

/**
 * Class for getting current volume level
 */
public class VolumeUtils {

    public static final String TAG = VolumeUtils.class.getSimpleName();
    private static VolumeUtils instance = null;

    private VolumeUtils.SettingsContentObserver mSettingsContentObserver;
    /**
     * -1 means no level reported yet; stream volumes are never negative, so the first change seen
     * after registering or after unregisterListener always reaches the listener.
     */
    private int lastLevel = -1;

    /**
     * Built on the first call and then reused, so the observer reference and lastLevel are shared
     * by every caller of getInstance.
     */
    public static VolumeUtils getInstance(){
        if (instance == null){
            instance = new VolumeUtils();
        }
        return instance;
    }

    /**
     * Returns the STREAM_MUSIC index on the device's own scale, from 0 up to that stream's
     * maximum, not a percentage.
     */
    public static int getCurrentVolumeLevel(Context context){
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Checks whether a wired headset output is reported
     * @param audioManager audio manager to query
     * @return true if a wired headset is reported
     */
    public static boolean isWiredHeadsetOn(AudioManager audioManager) {
        // API levels below 26 use AudioManager's boolean query; 26 and above scan the output
        // device list.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                ? isWiredHeadsetOnLegacy(audioManager)
                : isWiredHeadsetOnV26(audioManager);
    }

    public static boolean isWiredHeadsetOnLegacy(AudioManager audioManager){
        return audioManager.isWiredHeadsetOn();
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static boolean isWiredHeadsetOnV26(AudioManager audioManager){
        // A wired headset (with microphone) and wired headphones both count, and the first match
        // ends the scan.
        for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            int type = device.getType();
            if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBluetoothA2dpOn(AudioManager audioManager) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                ? isBluetoothA2dpOnLegacy(audioManager)
                : isBluetoothA2dpOnV26(audioManager);
    }

    public static boolean isBluetoothA2dpOnLegacy(AudioManager audioManager){
        return audioManager.isBluetoothA2dpOn();
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static boolean isBluetoothA2dpOnV26(AudioManager audioManager){
        for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            if (device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                return true;
            }
        }
        return false;
    }

    /**
     * Add observer for volume level changes.
     *
     * @param context -context
     * @param listener - OnChangeVolumeLevelListener with onLevelChanged
     */
    public void getVolumeLevelChanges(Context context, OnChangeVolumeLevelListener listener) {
        // new Handler() binds to the calling thread's Looper, so onChange runs on that thread,
        // which therefore needs a Looper.
        mSettingsContentObserver = new VolumeUtils.SettingsContentObserver(context, new Handler(), listener);
        // With notifyForDescendants true, a change to any Settings.System entry triggers onChange,
        // including unrelated ones; the lastLevel comparison filters those out.
        context.getContentResolver().registerContentObserver(
                android.provider.Settings.System.CONTENT_URI, true,
                mSettingsContentObserver);
    }

    /**
     * Remove observer.
     *
     * @param context - context of observer
     */
    public void unregisterListener(Context context){
        // unregister observer
        if (context != null && mSettingsContentObserver != null){
            try {
                context.getContentResolver().unregisterContentObserver(mSettingsContentObserver);
            } catch (Exception ex){
                Log.e(TAG, "Unregister error. Battery Receiver not registered");
            }
        }
        // Reset even when nothing was registered, so a later registration reports its first level.
        lastLevel = -1;
    }

    /**
     * Observes system settings and reports volume level changes
     */
    public class SettingsContentObserver extends ContentObserver {
        private Context context;
        private OnChangeVolumeLevelListener volumeLevelListener;

        public SettingsContentObserver(Context context, Handler handler, OnChangeVolumeLevelListener volumeLevelListener) {
            super(handler);
            this.context = context;
            this.volumeLevelListener = volumeLevelListener;
        }


        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            AudioManager audio = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
            int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);

            // Example: lastLevel 7 and a new reading of 7 gives no callback; a reading of 8 stores
            // 8 and passes 8 to the listener. lastLevel is the outer instance's field.
            if (lastLevel != currentVolume) {
                lastLevel = currentVolume;
                volumeLevelListener.onLevelChanged(currentVolume);
            }
        }
    }

    public interface OnChangeVolumeLevelListener{
        void onLevelChanged (int currentValue);
    }

    public interface OnChangeVolumeLevelListener2{
        void onLevelChanged (int currentValue, boolean isHeadsetOrBluetoothOn);
    }

    /**
     * Get current volume level and whether a wired headset or Bluetooth A2DP output is on
     */
    public static void getCurrentVolumeLevel(Context context, OnChangeVolumeLevelListener2 listener){

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        boolean isWiredHeadsetOn = isWiredHeadsetOn(audioManager);
        boolean isBluetoothA2dpOn =  isBluetoothA2dpOn(audioManager);

        if (listener != null){
            listener.onLevelChanged(volume, isWiredHeadsetOn || isBluetoothA2dpOn);
        }
    }
}
