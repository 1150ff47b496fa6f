/*
 * Feeds a RecyclerView of rental purchase history rows from a list of PurchaseHistoryAdapterItem
 * values, where each item's itemType ordinal doubles as the view type that selects a view holder.
 * Callers pass a new list to submitList, and the AsyncListDiffer compares it with the previous
 * list off the main thread before dispatching change notifications to this adapter. The count,
 * view type and binding methods all read differ.currentList, so they agree with those
 * notifications. The item and load-more holders bind the shared view model into their data-binding
 * layouts.
 */
package jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPurchaseHistoryRentalListBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPurchaseHistoryRentalListLoadMoreBinding
import jp.co.valvilio.video.showtimeplayer.ui.enum_.ContentType
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryRentalListViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.findLifecycleOwner
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrMinusOne
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleRecyclerAdapter
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

class PurchaseHistoryRentalListAdapter(
    private val viewModel: PurchaseHistoryRentalListViewModel,
) : LifecycleRecyclerAdapter<LifecycleViewHolder>()
{
    companion object {
        private const val SERIES_TITLE_MAX_LINES = 1
        private const val PRODUCT_EPISODE_TITLE_MAX_LINES = 2
        /**
         * Rental rows match by id, so a row whose other fields changed is updated in place rather
         * than removed and re-inserted. Any other pairing matches when the item types are equal,
         * so a load-more footer at the end of both the old and new lists counts as the same item.
         * Contents are compared with equals.
         */
        private val DIFF_CALLBACK = object :  DiffUtil.ItemCallback<PurchaseHistoryAdapterItem>() {
            override fun areItemsTheSame(oldItem: PurchaseHistoryAdapterItem, newItem: PurchaseHistoryAdapterItem): Boolean {
                return if (oldItem is PurchaseHistoryRentalListItemData && newItem is PurchaseHistoryRentalListItemData) {
                    oldItem.id == newItem.id
                } else {
                    oldItem.itemType == newItem.itemType
                }
            }

            override fun areContentsTheSame(oldItem: PurchaseHistoryAdapterItem, newItem: PurchaseHistoryAdapterItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Holds the displayed list; updates must go through submitList, not be made to this list
     * directly.
     */
    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The ordinal is turned back into a type by fromOrdinal in onCreateViewHolder, so the two
        // must stay in step.
        return differ.currentList[position].itemType.ordinal
    }

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        val lifeCycleViewHolder = holder
        if (lifeCycleViewHolder is PurchaseHistoryRentalListItemViewHolder) {
            // If the item at this position is not the expected class, the cast yields null and the
            // recycled holder keeps its previous contents.
            val item = differ.currentList[position] as? PurchaseHistoryRentalListItemData
            item?.also { lifeCycleViewHolder.bind(it, viewModel) }
        } else if (lifeCycleViewHolder is PurchaseHistoryRentalListLoadMoreViewHolder) {
            val item = differ.currentList[position] as? PurchaseHistoryLoadMoreData
            item?.also { lifeCycleViewHolder.bind(viewModel) }
        } else if (lifeCycleViewHolder is PurchaseHistoryEmptyItemViewHolder) {
            lifeCycleViewHolder.bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        val type = PurchaseHistoryAdapterItemType.fromOrdinal(viewType)
        return when (type) {
            PurchaseHistoryAdapterItemType.ITEM -> PurchaseHistoryRentalListItemViewHolder(parent)
            PurchaseHistoryAdapterItemType.LOAD_MORE -> PurchaseHistoryRentalListLoadMoreViewHolder(parent)
            PurchaseHistoryAdapterItemType.EMPTY -> PurchaseHistoryEmptyItemViewHolder(parent)
            else -> {
                throw java.lang.IllegalArgumentException("not found viewType")
            }
        }
    }

    fun submitList(items: List<PurchaseHistoryAdapterItem>) {
        // A copy is submitted because AsyncListDiffer ignores a list that is the same instance as
        // its current one, which would drop changes made to a reused caller list.
        differ.submitList(items.toList())
    }

    inner class PurchaseHistoryRentalListItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemPurchaseHistoryRentalListBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_purchase_history_rental_list,
            parent,
            false
        )
    ) : LifecycleViewHolder(binding.root) {
        fun bind(data: PurchaseHistoryRentalListItemData, viewModel: PurchaseHistoryRentalListViewModel) {
            binding.data = data
            binding.viewModel = viewModel
            // The lifecycle owner is looked up from the item view on every bind, so LiveData
            // expressions in the layout can be observed.
            binding.lifecycleOwner = itemView.findLifecycleOwner()

            // The content type string is parsed to an int id: PRODUCT or EPISODE titles get two
            // lines, and every other type, including one that does not parse, gets one.
            binding.titleText.maxLines = when (ContentType.fromTypeId(data.type.parseIntOrMinusOne())) {
                ContentType.PRODUCT, ContentType.EPISODE -> PRODUCT_EPISODE_TITLE_MAX_LINES
                else -> SERIES_TITLE_MAX_LINES
            }
            binding.notifyChange()
            // Runs the pending bindings now rather than on the next frame, so a recycled row is
            // measured with the new data instead of the old.
            binding.executePendingBindings()
        }
    }

    inner class PurchaseHistoryRentalListLoadMoreViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemPurchaseHistoryRentalListLoadMoreBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_purchase_history_rental_list_load_more,
            parent,
            false
        )
    ) : LifecycleViewHolder(binding.root) {
        fun bind(viewModel: PurchaseHistoryRentalListViewModel) {
            binding.viewModel = viewModel
            binding.lifecycleOwner = itemView.findLifecycleOwner()
            binding.notifyChange()
            binding.executePendingBindings()
        }
    }
}
