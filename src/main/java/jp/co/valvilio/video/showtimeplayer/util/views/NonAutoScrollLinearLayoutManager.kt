/*
 * A LinearLayoutManager, never reversed, that refuses every request to scroll a child into view.
 * Returning false from requestChildRectangleOnScreen means the request was not handled, so focus
 * changes and requestRectangleOnScreen calls leave the scroll position where the user left it.
 */
package jp.co.valvilio.video.showtimeplayer.util.views

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A LinearLayoutManager that does not scroll by itself when a child asks to be shown, for
 * example when it takes focus; only the user scrolls it.
 */
class NonAutoScrollLinearLayoutManager(context: Context?, orientation: Int) :
    LinearLayoutManager(context, orientation, false) {
    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean,
        focusedChildVisible: Boolean,
    ): Boolean = false
}
