@file:JvmName("StringExtensionKt")

package jp.co.valvilio.video.showtimeplayer.util.extension

import android.net.Uri
import java.net.MalformedURLException
import java.net.URL
import java.text.BreakIterator
import jp.co.valvilio.video.showtimeplayer.data.enums.WebContent
import jp.co.valvilio.video.showtimeplayer.util.DateFormat
import jp.co.valvilio.video.showtimeplayer.util.DateUtils
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import logging.AppLogger

private const val ESCAPE_JSON_REGEX = "(\\\\|\"|/|\b|\n|\r|\t)"
/**
 * Matches each escape produced by escapeStringForJsonString (a backslash followed by one of the
 * same seven characters), so the two functions round-trip.
 */
private const val RECOVERY_ESCAPE_JSON_REGEX = "(\\\\\\\\|\\\\\"|\\\\/|\\\\\b|\\\\\n|\\\\\r|\\\\\t)"
private const val PATTERN_MM_SS = "^[0-5][0-9]:[0-5][0-9]$"
private const val PATTERN_H_MM_SS = "^[0-9]:[0-5][0-9]:[0-5][0-9]$"
private const val PATTERN_HH_MM_SS = "^[0-9][0-9]:[0-5][0-9]:[0-5][0-9]$"
private const val UNKNOWN_VALUE = -1
private const val INITIAL_LONG_VALUE = 0L

/**
 * Build the url with its query parameters included
 *
 * @param query query param
 */
internal fun String.buildUrlWithParameters(query: HashMap<String, String>): String {
    val uriBuilder = Uri.parse(this).buildUpon()
    query.entries.forEach { entry ->
        uriBuilder.appendQueryParameter(entry.key, entry.value)
    }
    try {
        // Passing the result through URL rejects strings without a valid protocol; on failure the
        // original string is returned without the parameters.
        return URL(uriBuilder.build().toString()).toString()
    } catch (e: MalformedURLException) {
        CrashlyticsHelper.recordException(e)
    }
    // Reached only when the URL check fails; the exception is recorded rather than thrown.
    return this
}

/**
 * Escape the current json string, to prevent escaped debug string characters
 */
internal fun String.escapeStringForJsonString(): String {
    // Every match gets a backslash prepended, e.g. a"b becomes a\"b and a\b becomes a\\b.
    return ESCAPE_JSON_REGEX.toRegex().replace(this) { m ->
        return@replace "\\" + m.value
    }
}

/**
 * Count the string character based on its char display unit, rather than java char.
 */
internal fun String.countCharacters(): Int {
    var characterCount = 0
    // Counts grapheme clusters, so an emoji built from several chars, or a letter plus a combining
    // mark, counts as one.
    val breakIterator = BreakIterator.getCharacterInstance()
    breakIterator.setText(this)
    while (breakIterator.next() != BreakIterator.DONE) {
        characterCount++
    }
    return characterCount
}

/**
 * Check if the string is considered a blank string (empty or all whitespaces)
 *
 * @return true if empty or all whitespaces, else false
 */
internal fun String.isBlankString(): Boolean {
    var len = length - 1
    var st = 0
    var startFound = false

    // Trim characters up to and including ' ' from both ends
    while (st <= len) {
        val currentChar = if (!startFound) st else len
        // Any char with code up to the space, control characters included, counts as padding,
        // matching String.trim().
        val paddingChecked = this[currentChar].code <= (' ').code
        if (!startFound) {
            if (!paddingChecked) startFound = true else st++
        } else {
            if (!paddingChecked) break else len--
        }
    }

    // On an empty string st is 0 and len is -1, so the substring is empty and the result is true.
    return subSequence(st, len + 1).toString().isEmpty()
}

/**
 * Alternative way of checking by using regex if whitespaces only exists.
 *
 * @return true if the string is not empty and contains only whitespace characters
 */
internal fun String.isWhitespaceOnly(): Boolean {
    // The + makes an empty string return false, unlike isBlankString.
    return this.matches("^(\\s)+\$".toRegex())
}

/**
 * Returns true if this [String] exists in [WebContent.UNEXT_PACK]
 *
 * @return true if this [String] exists in [WebContent.UNEXT_PACK]
 */
internal fun String.isUnextPackContent(): Boolean {
    return this.parseIntOrMinusOne() == WebContent.UNEXT_PACK.contentId
}

/**
 * Returns true if this [String] exists in one of the [WebContent] IDs
 *
 * @return true if this [String] exists in one of the [WebContent] IDs
 */
internal fun String.isWebContentId(): Boolean {
    // An unparsable string becomes -1, so it matches only a WebContent whose contentId is -1.
    val contentId = this.parseIntOrMinusOne()
    return WebContent.values().any {
        it.contentId == contentId
    }
}

/**
 * Recover the json debug escaped character, for json string.
 *
 * Note: use [escapeStringForJsonString] to convert to debug string.
 * and call convert back to debug [recoveryEscapedStringFromJson].
 */
internal fun String.recoveryEscapedStringFromJson(): String {
    // Only the first backslash is removed, so \\ becomes \ and \" becomes ".
    return RECOVERY_ESCAPE_JSON_REGEX.toRegex().replace(this) { m ->
        return@replace m.value.removePrefix("\\")
    }
}

/**
 * Parses a [boolean] value from a string
 * @return [boolean]
 */
internal fun String.parseBooleanString(): Boolean {
    return when {
        this == "true" -> true
        this == "false" -> false
        else -> {
            try {
                // Any other text must be an integer; the mapping of that integer to a boolean is
                // left to intToBoolean.
                this.toInt().intToBoolean()
            } catch (e: NumberFormatException) {
                AppLogger.logException(e)
                false
            }
        }
    }
}

/**
 * Reformat a date string from [from] to [to].
 *
 * @return the formatted date, or an empty string when it cannot be parsed
 */
internal fun String.formatDateString(
    from: DateFormat = DateFormat.YYYY_MM_DD_HH_MM_SS,
    to: DateFormat
): String {
    // If the string does not match the from format, an empty string is returned instead of
    // throwing.
    val parsedDate = DateUtils.parseDate(this, from)
    return if (parsedDate != null) {
        DateUtils.formatDate(to, parsedDate)
    } else {
        ""
    }
}

/**
 * Try to parse a string
 *
 * @return the int value of a string, or -1 when an exception is thrown.
 */
internal fun String.parseIntOrMinusOne(): Int {
    // Unlike parseIntOrDefault, the failure is not logged.
    try {
        return this.toInt()
    } catch (e: NumberFormatException) {
    }
    return UNKNOWN_VALUE
}

/**
 * Try to parse a string
 *
 * @return the [Int] value of a string, or [default] when an exception is thrown.
 */
internal fun String.parseIntOrDefault(default: Int): Int {
    return try {
        this.toInt()
    } catch (e: NumberFormatException) {
        AppLogger.logException(e)
        default
    }
}

/**
 * Try to parse a string into a [Long]
 *
 * @return the [Long] value of a string, or 0L when an exception is thrown.
 */
internal fun String.parseLongOrZero(): Long {
    return try {
        this.toLong()
    } catch (e: NumberFormatException) {
        AppLogger.logException(e)
        INITIAL_LONG_VALUE
    }
}

/**
 * 0 is false, any other number is true.
 */
internal fun Int.intToBoolean(): Boolean = this != 0
