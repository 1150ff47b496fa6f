/*
 * Reads a dimension resource as a whole pixel size through the view's own resources, so that
 * view's display metrics apply.
 */
package util

import android.view.View
import androidx.annotation.DimenRes

/**
 * Turns a dimension resource into whole pixels with the resources of the given view.
 */
object DimensionResolver {
    fun resolve(view: View, @DimenRes dimenId: Int): Int = view.resources.getDimensionPixelSize(dimenId)
}
