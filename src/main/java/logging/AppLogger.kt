/*
 * Wraps android.util.Log so that every message except those from logWithTag goes out under one
 * fixed tag, at debug, verbose or error level.
 */
package logging

import android.util.Log

/**
 * The app's own logger: writes to logcat under one tag.
 */
object AppLogger {
    private const val TAG = "RTV"

    fun log(message: Any?, vararg args: Any?) {
        // Formats only when arguments are given, so a message with a literal percent sign and no
        // arguments is logged as is; a null message logs as the text null.
        Log.d(TAG, if (args.isEmpty()) message.toString() else String.format(message.toString(), *args))
    }

    fun logWithTag(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun v(message: String) {
        Log.v(TAG, message)
    }

    fun debug(message: String, vararg args: Any?) {
        Log.d(TAG, if (args.isEmpty()) message else String.format(message, *args))
    }

    fun debug(throwable: Throwable, message: String) {
        Log.d(TAG, message, throwable)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }

    fun error(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }

    /**
     * logError and logException are aliases of error(throwable) and log the same way.
     */
    fun logError(throwable: Throwable) = error(throwable)

    fun logException(throwable: Throwable) = error(throwable)
}
