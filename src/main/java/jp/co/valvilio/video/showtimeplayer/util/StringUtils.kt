/*
 * Builds strings from app resources and request fragments: joined query parameters, DRM license
 * custom data, minute and average-point labels, and spannable text with a rounded highlight. Every
 * resource lookup goes through the application context held by RTVApplication.
 */
package jp.co.valvilio.video.showtimeplayer.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.util.extension.isBlankString
import jp.co.valvilio.video.showtimeplayer.util.extension.parseLongOrZero
import jp.co.valvilio.video.showtimeplayer.util.views.RoundedBackgroundSpan

object StringUtils {

    /**
     * Adds '&' only when url already has content, so the first parameter is written bare: "" plus
     * "a=1" gives "a=1", and "a=1" plus "b=2" gives "a=1&b=2".
     */
    fun appendQueryParam(url: String, additionalParam: String): String {
        val mark = if (url.isNotEmpty()) '&' else ""
        return "$url$mark$additionalParam"
    }

    /**
     * Joins the non-blank fields with '&' in a fixed order. For example, false, "tok", "HD", "42"
     * gives "O=tok&Resolution=HD&ItemId=42&DL=1". When all strings are blank and highQuality is
     * true, it returns an empty string.
     */
    fun createLicenseCustomData(
            highQuality: Boolean,
            accessToken: String,
            resolution: String,
            itemID: String
    ): String? {
        var customData = if (!accessToken.isBlankString()) "O=$accessToken" else ""
        if (!resolution.isBlankString()) {
            customData = appendQueryParam(customData, "Resolution=$resolution")
        }
        if (!itemID.isBlankString()) {
            customData = appendQueryParam(customData, "ItemId=$itemID")
        }
        if (!highQuality) {
            customData = appendQueryParam(customData, "DL=1")
        }
        return customData
    }

    fun formatDurationMinutes(seconds: String?): String {
        // Null input becomes 0, and 0 produces an empty string rather than a minutes label.
        var checkedInput = seconds?.parseLongOrZero() ?: 0

        return if (checkedInput == 0L)
            ""
        else {
            // Integer division drops the leftover seconds, so "125" becomes 2 minutes.
            getFormattedString(
                    R.string.content_length_in_minutes,
                    (checkedInput / 60).toString()
            )
        }
    }

    /**
     * The stored value is ten times the average: "35" formats 3.5, "0" returns the literal "0",
     * and null or unparseable input returns null.
     */
    fun formatAveragePoint(stringAve: String?): String? {
        val ave = try {
            stringAve?.toDouble()?.div(10)
        } catch (e: NumberFormatException) {
            null
        }
        return when (ave) {
            0.toDouble() -> "0"
            null -> null
            else -> getFormattedString(R.string.favorite_list_point_ave_label_text, ave)
        }
    }

    fun getFormattedString(@StringRes resId: Int, vararg formatArgs: Any): String =
            RTVApplication.context.getString(resId, *formatArgs)

    /**
     * Renamed on the JVM because, as an extension, it would compile to the same signature as the
     * function above.
     */
    @JvmName("formattedStringOf")
    fun @receiver:StringRes Int.getFormattedString(vararg formatArgs: Any): String = RTVApplication.context.getString(this, *formatArgs)

    fun getString(@StringRes resId: Int): String = RTVApplication.context.getString(resId)


    // Builds text whose first part is drawn on a rounded background
    fun buildRoundedSpannable(
        packedText: String?,
        unpackedText: String?,
        @ColorInt backgroundColor: Int,
        @ColorInt textColor: Int,
        textSize: Float,
        cornerRadius: Float = RoundedBackgroundSpan.defaultCornerRadius,
        paddingX: Float = RoundedBackgroundSpan.defaultPaddingX,
        paddingY: Float = RoundedBackgroundSpan.defaultPaddingY
    ): SpannableStringBuilder {
        // With both texts null or empty, the result is an empty builder.
        val spannableStringBuilder = SpannableStringBuilder()
        val span = RoundedBackgroundSpan(
            backgroundColor,
            textColor,
            textSize,
            cornerRadius,
            paddingX,
            paddingY
        )

        packedText?.let {
            if (it.isNotEmpty()) {
                spannableStringBuilder.append(it)
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended afterwards, including the spacing
                // and the unpacked text, out of the rounded background.
                spannableStringBuilder.setSpan(
                    span,
                    0,
                    it.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.append("  ") // padding
            }
        }

        unpackedText?.let {
            if (it.isNotEmpty())
                spannableStringBuilder.append(it)
        }

        return spannableStringBuilder
    }
}
