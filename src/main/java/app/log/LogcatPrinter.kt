/*
 * Writes messages to Android logcat, splitting text longer than 2000 characters into numbered
 * chunks and choosing the Log call by level; it returns the sum of what those Log calls return.
 */
package app.log

import android.util.Log
import java.util.Locale

class LogcatPrinter : LogSink {
    override fun print(level: LogLevel, tag: String, msg: String): Int {
        var startIndex = 0
        var chunkedIndex = 0
        var printed = 0

        // An empty message skips the loop, so nothing is written and 0 is returned.
        while (startIndex < msg.length) {
            // Example: 4500 characters give chunks of 2000, 2000 and 500, the last two prefixed
            // "Cont(1) " and "Cont(2) ".
            val chunkSize = minOf(msg.length - startIndex, 2000)
            printed += when (level) {
                LogLevel.VERBOSE ->
                    Log.v(tag, buildString {
                        // Locale.US keeps the chunk number in ASCII digits whatever the device
                        // locale is.
                        if (chunkedIndex > 0) append(String.format(Locale.US, "Cont(%d) ", chunkedIndex))
                        append(msg, startIndex, startIndex + chunkSize)
                    })

                // DEV and INTERNAL have no logcat priority of their own, so they print at debug;
                // NONE falls to the else branch and throws.
                LogLevel.DEBUG,
                LogLevel.DEV,
                LogLevel.INTERNAL ->
                    Log.d(tag, buildString {
                        if (chunkedIndex > 0) append(String.format(Locale.US, "Cont(%d) ", chunkedIndex))
                        append(msg, startIndex, startIndex + chunkSize)
                    })

                LogLevel.INFO ->
                    Log.i(tag, buildString {
                        if (chunkedIndex > 0) append(String.format(Locale.US, "Cont(%d) ", chunkedIndex))
                        append(msg, startIndex, startIndex + chunkSize)
                    })

                LogLevel.WARN ->
                    Log.w(tag, buildString {
                        if (chunkedIndex > 0) append(String.format(Locale.US, "Cont(%d) ", chunkedIndex))
                        append(msg, startIndex, startIndex + chunkSize)
                    })

                LogLevel.ERROR ->
                    Log.e(tag, buildString {
                        if (chunkedIndex > 0) append(String.format(Locale.US, "Cont(%d) ", chunkedIndex))
                        append(msg, startIndex, startIndex + chunkSize)
                    })

                else -> throw IllegalArgumentException("unexpected level %s in print.".format(level as Any))
            }.also {
                chunkedIndex++
                startIndex += chunkSize
            }
        }
        return printed
    }
}
