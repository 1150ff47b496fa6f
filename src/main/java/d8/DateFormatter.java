/*
 * Wraps one SimpleDateFormat fixed at construction to a pattern, a time zone and a locale, with
 * nulls replaced by the JVM defaults. It appends formatted calendars to the caller's StringBuffer.
 */
package d8;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats a calendar by a date pattern (SimpleDateFormat's letters) into a buffer.
 */
public final class DateFormatter {
    /** A size for the buffer the text goes into: the pattern's length, which its numeric fields fill. */
    public final int maxLengthEstimate;
    private final SimpleDateFormat format;

    private DateFormatter(String pattern, TimeZone timeZone, Locale locale) {
        format = new SimpleDateFormat(pattern, locale);
        format.setTimeZone(timeZone);
        // Counts every pattern character, quotes included, so text fields such as a full month
        // name can run past it.
        maxLengthEstimate = pattern.length();
    }

    /** A null time zone or locale stands for the default one. */
    public static DateFormatter getInstance(String pattern, TimeZone timeZone, Locale locale) {
        return new DateFormatter(pattern, timeZone != null ? timeZone : TimeZone.getDefault(),
                locale != null ? locale : Locale.getDefault());
    }

    /** Appends the calendar's time, in this formatter's time zone, to the buffer. */
    public StringBuffer format(Calendar calendar, StringBuffer buffer) {
        // Only the calendar's instant is read. The FieldPosition is required by
        // SimpleDateFormat.format, and its result is discarded.
        return format.format(calendar.getTime(), buffer, new FieldPosition(0));
    }
}
