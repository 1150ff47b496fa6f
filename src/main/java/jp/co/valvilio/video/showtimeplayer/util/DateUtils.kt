/*
 * Converts between date strings and Date or millisecond values using the DateFormat patterns,
 * building a fresh SimpleDateFormat on every call so no formatter is shared between threads.
 * Parsing goes through parseDate, which turns malformed text into null, and getSecondsBetween
 * builds on it. convertUtcToLocal reads UTC text and rewrites it in the device's default zone.
 */
package jp.co.valvilio.video.showtimeplayer.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {
    private const val SECOND_IN_MILLIS = 1000L
    private const val MINUTE_IN_MILLIS = SECOND_IN_MILLIS * 60
    private const val HOUR_IN_MILLIS = MINUTE_IN_MILLIS * 60
    private const val DAY_IN_MILLIS = HOUR_IN_MILLIS * 24
    private const val WEEK_IN_MILLIS = DAY_IN_MILLIS * 7
    private const val MONTH_IN_MILLIS = DAY_IN_MILLIS * 30
    private const val YEAR_IN_MILLIS = DAY_IN_MILLIS * 364

    fun getSecondsBetween(serverTimeSt: String, liveStartedAt: String): Long {
        // Text that fails to parse becomes 0 ms, the epoch, so the difference is then measured
        // from 1970 instead of failing.
        val serverTime = parseDate(serverTimeSt, DateFormat.YYYY_MM_DD_HH_MM_SS)?.time ?: 0L
        val liveStartedAtInMillis =
            parseDate(liveStartedAt, DateFormat.YYYY_MM_DD_HH_MM_SS)?.time ?: 0L
        // Positive when the live start lies after the server time; integer division truncates
        // toward zero, so 1999 ms gives 1 and -1999 ms gives -1.
        return (liveStartedAtInMillis - serverTime) / SECOND_IN_MILLIS //milliseconds in seconds
    }

    fun formatDate(format: DateFormat, date: Date): String {
        val sdf = SimpleDateFormat(format.format, Locale.JAPAN)
        return sdf.format(date) ?: ""
    }

    fun getCurrentDateTime(): String {
        val formatter = SimpleDateFormat(DateFormat.YYYY_MM_DD_HH_MM_SS.format, Locale.JAPAN)
        return formatter.format(Date())
    }

    fun convertUtcToLocal(time: String): String {
        return try {
            /*e.g 2024-01-12T15:20:51.744Z*/
            val utcTimeChatFormat =
                SimpleDateFormat(DateFormat.NEW_LIVE_DATE_FORMAT.format).apply {
                    timeZone =
                        TimeZone.getTimeZone("UTC")
                }
            val utcDate = utcTimeChatFormat.parse(time)
            // No time zone is set here, so the Date is printed in the device's default zone; in
            // UTC+9, 15:20 UTC prints as 00:20 on the following day.
            val localDate = SimpleDateFormat(DateFormat.YYYY_MM_DD_HH_MM_SS.format, Locale.JAPAN)
            // SimpleDateFormat.parse throws ParseException on bad text, and the catch turns that,
            // or any other failure, into an empty string.
            localDate.format(utcDate!!)
        } catch (e: Exception) {
            ""
        }
    }

    fun getCurrentTimeMillis(): Long {
        return Calendar.getInstance().timeInMillis
    }

    /**
     * Whole calendar months from the given time to now; a month counts once its day of month is
     * reached again.
     */
    fun getMonthsSince(timeMillis: Long): Int {
        val then = Calendar.getInstance().apply { this.timeInMillis = timeMillis }
        val now = Calendar.getInstance()
        val months = (now.get(Calendar.YEAR) - then.get(Calendar.YEAR)) * 12 +
            now.get(Calendar.MONTH) - then.get(Calendar.MONTH)
        // From the 31st of one month to the 28th of the next gives 1 - 1 = 0; a time in the future
        // gives a negative count.
        return if (now.get(Calendar.DAY_OF_MONTH) < then.get(Calendar.DAY_OF_MONTH)) months - 1 else months
    }

    fun parseDate(dateText: String, dateFormat: DateFormat): Date? {
        val format = SimpleDateFormat(dateFormat.format, Locale.JAPAN)
        return try {
            // parse(String) reads from the start of the text and may ignore trailing characters;
            // only a ParseException is turned into null.
            format.parse(dateText)
        } catch (exception: ParseException) {
            return null
        }
    }
}
