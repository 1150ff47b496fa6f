/*
 * When the observed tab area list changes, rebuilds the RecyclerView's scroll listener around the
 * new list and a fresh integer holder.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.view

import androidx.lifecycle.Observer

import kotlin.jvm.internal.Ref

import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

class ScrollListenerObserver(val fixedContentsView: FixedContentsView, val holder: LifecycleViewHolder) : Observer<Any?> {
    override fun onChanged(tabAreaInfos: Any?) {
        val list = tabAreaInfos as List<FixedContentsView.SubInfoAdapterListener>
        // A new holder per change, so the scroll listener's shared integer state starts again at
        // zero.
        val ref = Ref.IntRef()
        // Replace any previous scroll listener with one bound to the new list
        fixedContentsView.binding.recyclerView.clearOnScrollListeners()
        fixedContentsView.binding.recyclerView.addOnScrollListener(FixedContentScrollListener(ref, holder, list))
    }
}
