/*
 * Empty-row holder that both purchase history adapters create for EMPTY. By default it inflates
 * its own layout into the parent without attaching it, and the cast fails if that layout yields
 * another binding class.
 */
package jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter

import android.view.ViewGroup
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPurchaseHistoryEmptyBinding
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.adapter.DataBindingInflater
import jp.co.valvilio.video.showtimeplayer.util.extension.findLifecycleOwner
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

/**
 * The empty row shared by the purchase history lists; it binds no data.
 */
class PurchaseHistoryEmptyItemViewHolder(
    parent: ViewGroup,
    private val binding: ItemPurchaseHistoryEmptyBinding = DataBindingInflater.inflate(
        parent, R.layout.item_purchase_history_empty, parent, false
    ) as ItemPurchaseHistoryEmptyBinding
) : LifecycleViewHolder(binding.root) {

    /**
     * With no variables to set, it only attaches a lifecycle owner and flushes the pending
     * bindings.
     */
    fun bind() {
        binding.lifecycleOwner = itemView.findLifecycleOwner()
        binding.executePendingBindings()
    }
}
