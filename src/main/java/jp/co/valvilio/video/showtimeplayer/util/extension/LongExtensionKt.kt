package jp.co.valvilio.video.showtimeplayer.util.extension

import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

/**
 * Convert total seconds to hours, minutes and seconds.
 *
 * @return total time as string in format HH:MM:SS, e.g. 00:04:25
 */
fun Long.formatDuration(): String =
    (this / 60).run {
       // Example: 3925 seconds is 65 minutes, giving 1 hour and 5 minutes, so the result is
       // 01:05:25.
       if (this >= 60) {
           div(60) to this.rem(60)
       } else {
           0 to this
       }
    }.run {
       "%02d:%02d:%02d".format(first, second, this@formatDuration % 60)
    }

fun Long.formattedDownloadSize(): String {
    // Zero and negative sizes show as "0 MB".
    if (this <= 0) return "0 MB"
    val units = arrayOf("B", "KB", "MB", "GB", "TB")
    // Picks the 1024-based unit. For example, 1536 gives log1024 of about 1.06, which becomes 1,
    // so the result is "1.5 KB".
    val digitGroups = (log10(this.toDouble()) / log10(1024.0)).toInt()
    return DecimalFormat("#,##0.#").format(this / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
}
/**
 * Format the duration, treating negative values as zero.
 */
fun Long.formatDurationClamped(): String {
    return if (this < 0) {
        0L.formatDuration()
    } else {
        this.formatDuration()
    }
}
