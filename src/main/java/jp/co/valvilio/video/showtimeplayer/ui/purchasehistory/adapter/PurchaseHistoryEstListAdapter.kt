/*
 * Shows purchase history rows of three kinds in a RecyclerView: purchased items, a load-more row
 * and an empty row. Lists passed to submitList are diffed off the main thread by AsyncListDiffer
 * using DIFF_CALLBACK, which then notifies this adapter. Its currentList, not the caller's list,
 * drives counts, view types and binding. A row's view type is its itemType ordinal, which
 * onCreateViewHolder turns back into a type to build the matching holder. Holders bind against the
 * view model given at construction.
 */
package jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPurchaseHistoryEstListBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPurchaseHistoryEstListLoadMoreBinding
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.adapter.DataBindingInflater
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryEstListViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.findLifecycleOwner
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleRecyclerAdapter
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

class PurchaseHistoryEstListAdapter constructor(
    private val viewModel: PurchaseHistoryEstListViewModel
) : LifecycleRecyclerAdapter<LifecycleViewHolder>() {

    companion object {
        /**
         * Item rows match by id, so a changed entry that keeps its id is updated in place rather
         * than removed and reinserted. Any other pair matches by itemType: two load-more rows
         * count as the same item, while an item and a load-more row never do.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<PurchaseHistoryAdapterItem> =
            object : DiffUtil.ItemCallback<PurchaseHistoryAdapterItem>() {
                override fun areItemsTheSame(
                    oldItem: PurchaseHistoryAdapterItem,
                    newItem: PurchaseHistoryAdapterItem
                ): Boolean {
                    return if (oldItem is PurchaseHistoryEstListItemData && newItem is PurchaseHistoryEstListItemData) {
                        oldItem.id == newItem.id
                    } else oldItem.itemType == newItem.itemType
                }

                override fun areContentsTheSame(
                    oldItem: PurchaseHistoryAdapterItem,
                    newItem: PurchaseHistoryAdapterItem
                ): Boolean {
                    // Item data is a data class, so every field is compared. Load-more data is a
                    // plain class, so two distinct instances are never equal and that row rebinds
                    // after each submission.
                    return oldItem == newItem
                }
            }
    }

    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * We use the Ordinal of the type as the int representation
     * in the recycler view. Should we change the order of the
     * enum values, we also change the order within the ViewHolders.
     */
    override fun getItemViewType(position: Int) = differ.currentList[position].itemType.ordinal

    /**
     * Binds by holder class. An item holder is bound only when the row's data is item data, and a
     * load-more holder only with load-more data. An empty holder is bound with no data. Each
     * fallback runs only when the holder is not of the class checked before it.
     */
    override fun onBindViewHolder(
        holder: LifecycleViewHolder,
        position: Int
    ) {
        (holder as LifecycleViewHolder).takeIf { it is PurchaseHistoryEstListItemViewHolder }?.apply {
            val data = differ.currentList[position]
            if (data is PurchaseHistoryEstListItemData) {
                (holder as PurchaseHistoryEstListItemViewHolder).bind(data, viewModel)
            }
        }?: kotlin.run {
            holder.takeIf { it is PurchaseHistoryEstListLoadMoreViewHolder }?.let {
                val data = differ.currentList[position]
                if (data is PurchaseHistoryLoadMoreData) {
                    (holder as PurchaseHistoryEstListLoadMoreViewHolder).bind(viewModel)
                }
            }?: run {
                holder.takeIf { it is PurchaseHistoryEmptyItemViewHolder }?.let {
                    (holder as PurchaseHistoryEmptyItemViewHolder).bind()
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LifecycleViewHolder {
        /**
         * We use the Ordinal of the type as the int representation
         * in the recycler view. Should we change the order of the
         * enum values, we also change the order in here.
         */
        val type = PurchaseHistoryAdapterItemType.fromOrdinal(viewType)

        // A view type outside these three cases throws IllegalArgumentException, so a new item
        // type needs a holder here.
        return when (type) {
            PurchaseHistoryAdapterItemType.ITEM -> {
                PurchaseHistoryEstListItemViewHolder(parent)
            }
            PurchaseHistoryAdapterItemType.LOAD_MORE -> {
                PurchaseHistoryEstListLoadMoreViewHolder(parent)
            }
            PurchaseHistoryAdapterItemType.EMPTY -> {
                PurchaseHistoryEmptyItemViewHolder(parent)
            }
            else -> throw IllegalArgumentException("not found viewType")
        }
    }

    /**
     * The list is copied because AsyncListDiffer ignores a submission that is the same instance as
     * its current list. The copy also keeps later edits to the caller's list out of the diff.
     */
    fun submitList(items: List<PurchaseHistoryAdapterItem>) {
        differ.submitList(items.toList())
    }

    inner class PurchaseHistoryEstListItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemPurchaseHistoryEstListBinding = DataBindingInflater.inflate(
            parent,
            R.layout.item_purchase_history_est_list,
            parent,
            false
        ) as ItemPurchaseHistoryEstListBinding
    ) : LifecycleViewHolder(binding.root) {

        fun bind(data: PurchaseHistoryEstListItemData, viewModel: PurchaseHistoryEstListViewModel) {
            binding.data = data
            binding.viewModel = viewModel
            binding.lifecycleOwner = itemView.findLifecycleOwner()
            binding.notifyChange()
            // Applies the new values now instead of on the next frame, so a recycled row does not
            // briefly show the previous item.
            binding.executePendingBindings()
        }
    }

    inner class PurchaseHistoryEstListLoadMoreViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemPurchaseHistoryEstListLoadMoreBinding = DataBindingInflater.inflate(
            parent,
            R.layout.item_purchase_history_est_list_load_more,
            parent,
            false
        ) as ItemPurchaseHistoryEstListLoadMoreBinding
    ) : LifecycleViewHolder(binding.root) {

        fun bind(viewModel: PurchaseHistoryEstListViewModel) {
            binding.viewModel = viewModel
            binding.lifecycleOwner = itemView.findLifecycleOwner()
            binding.notifyChange()
            binding.executePendingBindings()
        }
    }
}
