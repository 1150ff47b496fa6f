/*
 * Makes a RecyclerView row a LifecycleOwner whose registry is public, so code outside can move its
 * state.
 */
package jp.co.valvilio.video.showtimeplayer.util.views

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

/**
 * A view holder that is a [LifecycleOwner], so the bindings of a row can observe LiveData;
 * [LifecycleRecyclerAdapter] moves its lifecycle as the row's view is attached and detached.
 */
open class LifecycleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LifecycleOwner {
    val lifecycleRegistry = LifecycleRegistry(this)

    init {
        // LiveData observers stay inactive until the registry reaches STARTED, and DESTROYED
        // removes them.
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry
}
