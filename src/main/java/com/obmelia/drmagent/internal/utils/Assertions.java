/*
 * Static precondition checks that throw IllegalArgumentException or IllegalStateException when a
 * condition is false; the class has no instances.
 */
package com.obmelia.drmagent.internal.utils;

import android.os.Looper;

/** Argument and state checks of the agent. */
public final class Assertions {
    private Assertions() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkNotMainThread() {
        // The main thread is recognized by comparing the calling thread's Looper with the main
        // one; a thread without a Looper passes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Not allowed on the main thread");
        }
    }
}
