/*
 * Reads device traits: whether a numeric string has given bits set, and whether the screen's
 * smallest width marks a tablet.
 */
package jp.co.valvilio.video.showtimeplayer.util

import android.content.Context

object DeviceUtils {
    const val NOT_SUPPORT_DEVICE = "OS_NOT_SUPPORTED"
    const val DRMAGENT_INIT_ERROR = "DRMAGENT_INIT_ERROR"
    private const val SW_7_INCH_TABLET: Int = 600

    fun isFlagSet(value: String?, flag: Int): Boolean {
        if (value.isNullOrEmpty()) return false
        // toInt throws NumberFormatException on non-numeric text; for "6" with flag 2, 6 and 2 is
        // 2, so the result is true.
        val valueInt = value.toInt()
        return (valueInt and flag) != 0
    }

    fun isTablet(context: Context?): Boolean {
        return context?.run {
            // smallestScreenWidthDp does not change with orientation; 600 dp or more counts as a
            // tablet, and a null context gives false.
            resources.configuration.smallestScreenWidthDp >= SW_7_INCH_TABLET
        } ?: false
    }
}
