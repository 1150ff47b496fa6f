/*
 * Converts between pixels and dp using the display density, truncating the result to an Int.
 */
package jp.co.valvilio.video.showtimeplayer.util.extension

import android.content.Context
import android.content.res.Resources

fun pxToDp(px: Float,
context: Context): Int {
// Uses the given context's density, and !! throws if the resources or metrics are missing.
return (px / context.resources?.displayMetrics?.density!!).toInt()
}

fun dpToPx(dp: Float): Int {
    // Uses the system density and returns 0 when it's unavailable. toInt truncates, so 1.5 dp at
    // density 2.625 is 3.9375, which becomes 3.
    val density = Resources.getSystem()?.displayMetrics?.density ?: return 0
    return (dp * density).toInt()
}
