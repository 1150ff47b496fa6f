/*
 * Adds each vertical scroll delta to a shared IntRef and, on every scroll, tells the listener for
 * the view pager's current page whether the tab layout is pinned.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.view

import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder
import kotlin.jvm.internal.Ref

internal class FixedContentScrollListener(
    private val scrollY: Ref.IntRef,
    private val holder: LifecycleViewHolder,
    private val listeners: List<FixedContentsView.SubInfoAdapterListener>
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        scrollY.element += dy

        val viewHolder =
            holder as FixedContentsView.FixedContentAdapter.FixedContentSubViewHolder
        val currentItem = viewHolder.binding.viewPager.currentItem
        val listener = if (currentItem < listeners.size) listeners[currentItem] else null
        // Pinned when the root's y is at most the tab height; for example, y 120 with tab height
        // 120 gives 0 and counts as pinned. A page index past the end of the list notifies nobody.
        val isTabPinned = viewHolder.binding.root.y  - viewHolder.binding.tabLayout.height <= 0
        listener?.onVisibilityChanged(isTabPinned)
    }
}
