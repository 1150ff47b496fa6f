// Stand-in for the KARTE SDK's logger (not served by any registry here): writes to logcat.
package io.karte.android.core.logger

import android.util.Log

object Logger {
    fun e(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }
}
