/*
 * Resolves a color resource id to a color int using the application context.
 */
package jp.co.valvilio.video.showtimeplayer.util

import androidx.core.content.ContextCompat
import jp.co.valvilio.video.showtimeplayer.RTVApplication

object ColorUtils {
    fun getColor(colorResId: Int) =
        ContextCompat.getColor(RTVApplication.context, colorResId)
}
