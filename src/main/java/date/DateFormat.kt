/*
 * Formats epoch milliseconds with a fixed US locale and the default time zone; a malformed pattern
 * yields null.
 */
package date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** This time in milliseconds written with the pattern (for example "yyyyMMdd"), or null if the pattern is bad. */
fun Long.formatToYMD(pattern: String): String? = try {
    SimpleDateFormat(pattern, Locale.US).format(Date(this))
} catch (e: IllegalArgumentException) {
    null
}
