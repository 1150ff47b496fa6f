/*
 * Keeps two boolean flags, crash-on-finish and sending-in-progress, in one private
 * SharedPreferences file named from the package name plus a fixed suffix. getInstance lazily
 * creates a single shared instance, and each setter writes through apply(), which updates the
 * in-memory values at once and saves them to disk in the background. Both getters default to
 * false.
 */
package com.lannebex.vdc;

import android.content.Context;
import android.content.SharedPreferences;

class Preferences {
    /**
     * Volatile, so the unlocked first read in getInstance never sees a partly built instance.
     */
    private static volatile Preferences instance;

    private static final String KEY_FINISHED_WITH_CRASH = "finished_with_crash";
    private static final String KEY_SENDING_IN_PROGRESS = "sending_in_progress";

    private SharedPreferences settings;

    public Preferences(Context context) {
        settings = context.getSharedPreferences(context.getPackageName() + ".myverspective.vdc",
                Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking: only the first call locks and builds the instance, and later calls
     * ignore their context argument.
     */
    static public Preferences getInstance(Context context) {
        Preferences instance = Preferences.instance;

        if (instance == null) {
            synchronized (Preferences.class) {
                instance = Preferences.instance;

                if (instance == null) {
                    Preferences.instance = instance = new Preferences(context);
                }
            }
        }

        return instance;
    }

    public boolean isFinishedWithCrash() {
        return settings.getBoolean(KEY_FINISHED_WITH_CRASH, false);
    }

    public void setFinishedWithCrash(boolean finishedWithCrash) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(KEY_FINISHED_WITH_CRASH, finishedWithCrash);
        editor.apply();
    }

    public boolean isSendingInProgress() {
        return settings.getBoolean(KEY_SENDING_IN_PROGRESS, false);
    }

    public void setSendingInProgress(boolean value) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(KEY_SENDING_IN_PROGRESS, value);
        editor.apply();
    }

}
