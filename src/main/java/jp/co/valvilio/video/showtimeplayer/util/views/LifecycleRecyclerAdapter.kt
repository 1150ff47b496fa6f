package jp.co.valvilio.video.showtimeplayer.util.views

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter that drives each [LifecycleViewHolder]'s lifecycle from the
 * attach and detach events of its view.
 */
abstract class LifecycleRecyclerAdapter<T : LifecycleViewHolder> : RecyclerView.Adapter<T>() {
    override fun onViewAttachedToWindow(holder: T) {
        super.onViewAttachedToWindow(holder)
        // CREATED is set before STARTED so observers see each state in order.
        holder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
        holder.lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override fun onViewDetachedFromWindow(holder: T) {
        super.onViewDetachedFromWindow(holder)
        // Moving back to CREATED on detach pauses observers but keeps them, so a holder reattached
        // later can move back to STARTED.
        holder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }
}
