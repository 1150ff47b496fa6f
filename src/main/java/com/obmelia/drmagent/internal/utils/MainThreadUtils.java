package com.obmelia.drmagent.internal.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Helper class to notify events in the Main UI Thread
 * 
 */
public final class MainThreadUtils {

	/**
	 * Utility API to run a runnable on the main (GUI) thread. It runs directly
	 * when already on the main thread, otherwise it is posted to the handler.
	 * 
	 * @param aRunnable
	 * @param p_handler
	 */
    public static void runOnMainThread(final Runnable aRunnable, final Handler p_handler) {
        // Code already on the main looper runs at once, so it finishes before this returns; from
        // other threads it only runs later, through the handler.
        if( Looper.myLooper() == Looper.getMainLooper() ) {
			aRunnable.run();
		} else {
			p_handler.post(aRunnable);
		}
    }
}
