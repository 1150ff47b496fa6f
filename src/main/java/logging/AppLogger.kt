package logging

import android.util.Log

/**
 * The app's debug logger, written from its callers: every call goes to logcat under one tag.
 */
object AppLogger {
    private const val TAG = "RTV"

    fun log(message: String?, vararg args: Any?) { debug(message, *args) }

    fun d(message: String?) { Log.d(TAG, message.toString()) }

    fun v(message: String?) { Log.v(TAG, message.toString()) }

    fun debug(message: String?, vararg args: Any?) {
        Log.d(TAG, if (args.isEmpty()) message.toString() else String.format(message.toString(), *args))
    }

    fun debug(t: Throwable, message: String?) { Log.d(TAG, message.toString(), t) }

    fun error(message: String?) { Log.e(TAG, message.toString()) }

    fun error(t: Throwable) { Log.e(TAG, t.message, t) }

    fun logError(t: Throwable) { Log.e(TAG, t.message, t) }

    fun logException(t: Throwable) { Log.e(TAG, t.message, t) }

    fun logWithTag(tag: String, message: String?) { Log.d(tag, message.toString()) }
}
