/*
 * Shows the "svod" purchase history: purchase rows, a load-more footer and the shared empty row.
 * Rows handed to submitList are diffed by AsyncListDiffer on a background thread, which then
 * notifies this adapter, and every position is read from differ.currentList. getItemViewType sends
 * the row kind as its ordinal, and onCreateViewHolder turns it back with fromOrdinal. It then
 * builds a holder that inflates its own layout, and onBindViewHolder binds it. The purchase and
 * footer holders set the adapter's view model on their layouts.
 */
package jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPurchaseHistorySvodListBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPurchaseHistorySvodListLoadMoreBinding
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.adapter.DataBindingInflater
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistorySvodListViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.findLifecycleOwner
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleRecyclerAdapter
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

/**
 * Rows of the purchase history page "svod": purchases, the load-more footer and the empty row.
 */
class PurchaseHistorySvodListAdapter(
    private val viewModel: PurchaseHistorySvodListViewModel
) : LifecycleRecyclerAdapter<LifecycleViewHolder>() {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PurchaseHistoryAdapterItem>() {
            // Purchases are matched by contentId, so an edited purchase keeps its row. The footer
            // and empty rows match any row of their kind.
            override fun areItemsTheSame(oldItem: PurchaseHistoryAdapterItem, newItem: PurchaseHistoryAdapterItem): Boolean =
                if (oldItem is PurchaseHistorySvodListItemData && newItem is PurchaseHistorySvodListItemData) {
                    oldItem.contentId == newItem.contentId
                } else oldItem.itemType == newItem.itemType

            // Relies on each item class's equals. The empty row is a plain class, so a rebuilt one
            // never equals the old one and its row is rebound.
            override fun areContentsTheSame(oldItem: PurchaseHistoryAdapterItem, newItem: PurchaseHistoryAdapterItem): Boolean =
                oldItem == newItem
        }
    }

    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int) = differ.currentList[position].itemType.ordinal

    /**
     * An item that is not svod purchase data leaves the purchase holder unbound.
     */
    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        when (holder) {
            is ItemViewHolder -> (differ.currentList[position] as? PurchaseHistorySvodListItemData)?.let { holder.bind(it) }
            is LoadMoreViewHolder -> holder.bind()
            is PurchaseHistoryEmptyItemViewHolder -> holder.bind()
        }
    }

    /**
     * A result of fromOrdinal that is none of these kinds ends in IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder =
        when (PurchaseHistoryAdapterItemType.fromOrdinal(viewType)) {
            PurchaseHistoryAdapterItemType.ITEM -> ItemViewHolder(parent)
            PurchaseHistoryAdapterItemType.LOAD_MORE -> LoadMoreViewHolder(parent)
            PurchaseHistoryAdapterItemType.EMPTY -> PurchaseHistoryEmptyItemViewHolder(parent)
            else -> throw IllegalArgumentException("not found viewType")
        }

    // A copy is handed over so later changes to the caller's list can't change the diff.
    fun submitList(items: List<PurchaseHistoryAdapterItem>?) = differ.submitList(items?.toList())

    /**
     * Defaults to inflating the svod row layout into parent without attaching it; the cast throws
     * if the layout makes another binding class.
     */
    inner class ItemViewHolder(
        parent: ViewGroup,
        private val binding: ItemPurchaseHistorySvodListBinding = DataBindingInflater.inflate(
            parent, R.layout.item_purchase_history_svod_list, parent, false
        ) as ItemPurchaseHistorySvodListBinding
    ) : LifecycleViewHolder(binding.root) {
        // Sets the data and view model, then notifyChange and executePendingBindings refresh a
        // recycled row before it is drawn.
        fun bind(data: PurchaseHistorySvodListItemData) {
            binding.data = data
            binding.viewModel = viewModel
            binding.lifecycleOwner = itemView.findLifecycleOwner()
            binding.notifyChange()
            binding.executePendingBindings()
        }
    }

    inner class LoadMoreViewHolder(
        parent: ViewGroup,
        private val binding: ItemPurchaseHistorySvodListLoadMoreBinding = DataBindingInflater.inflate(
            parent, R.layout.item_purchase_history_svod_list_load_more, parent, false
        ) as ItemPurchaseHistorySvodListLoadMoreBinding
    ) : LifecycleViewHolder(binding.root) {
        /**
         * The footer gets only the view model and a lifecycle owner from the view tree, so its
         * LiveData bindings update.
         */
        fun bind() {
            binding.viewModel = viewModel
            binding.lifecycleOwner = itemView.findLifecycleOwner()
            binding.notifyChange()
            binding.executePendingBindings()
        }
    }
}
