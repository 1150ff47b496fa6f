/*
 * Returns the usable window size in pixels as a Point. On API 30 and later it subtracts, per side,
 * the larger of the navigation bar and display cutout safe insets from the window bounds; older
 * versions use the deprecated Display.getSize.
 */
package jp.co.valvilio.video.showtimeplayer.util.extension

import android.graphics.Insets
import android.graphics.Point
import android.os.Build
import android.view.WindowInsets
import android.view.WindowManager

fun WindowManager.getScreenSize() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    val windowMetrics = this.currentWindowMetrics
    val insets = windowMetrics.windowInsets.let {
        var insetBounds = it.getInsets(WindowInsets.Type.navigationBars())
        it.displayCutout?.let { cutout ->
            insetBounds = Insets.max(insetBounds, cutout.run {
                Insets.of(safeInsetLeft, safeInsetTop, safeInsetRight, safeInsetBottom)
            })
        }
        insetBounds
    }
    val insetsWidth = insets.right + insets.left
    val insetsHeight = insets.top + insets.bottom
    Point(
        windowMetrics.bounds.width() - insetsWidth, windowMetrics.bounds.height() - insetsHeight
    )
} else {
    val displayMetrics = Point()
    @Suppress("DEPRECATION") defaultDisplay.getSize(displayMetrics)
    displayMetrics
}
