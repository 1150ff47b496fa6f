/*
 * Feeds the home screen's RecyclerView from a list of HomeAdapterItem rows. submitList hands a
 * copy to an AsyncListDiffer, which diffs it against the shown list and updates this adapter, and
 * every count, view type and bind reads differ.currentList. Each row's homeItemType ordinal is its
 * view type. onCreateViewHolder maps that ordinal back to pick a holder class, and
 * onBindViewHolder feeds a row to a holder only if the row has the holder's data class.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemHomePurchaseHistoryEmptyBinding
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.adapter.DataBindingInflater
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel
import jp.co.valvilio.video.showtimeplayer.ui.home.views.PurchaseHistoryRecyclerView
import jp.co.valvilio.video.showtimeplayer.util.extension.findLifecycleOwner
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleRecyclerAdapter
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

/**
 * viewModel reaches most holders, lifecycleOwner only the free content and purchase history
 * holders, and fmActivity and delegateView only the purchase history holder.
 */
class HomeAdapter(
    private val fmActivity: FragmentActivity,
    private val viewModel: HomeViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val delegateView: (PurchaseHistoryRecyclerView) -> Unit
) : LifecycleRecyclerAdapter<LifecycleViewHolder>() {
    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HomeAdapterItem>() {
            // The three id-bearing classes match only against their own class with an equal id.
            // Any other pair matches on homeItemType alone, so an old and a new
            // HomePurchaseHistoryItemData of the same type count as one item, and
            // areContentsTheSame then decides whether the row is rebound.
            override fun areItemsTheSame(
                oldItem: HomeAdapterItem,
                newItem: HomeAdapterItem
            ): Boolean {
                return if (oldItem is HomeUnitItemData && (newItem is HomeUnitItemData)) {
                    oldItem.id == newItem.id
                } else if (oldItem is HomeFreeContentItemData && (newItem is HomeFreeContentItemData)) {
                    oldItem.id ==  newItem.id
                } else if (oldItem is HomePurchaseHistoryEmptyItemData && (newItem is HomePurchaseHistoryEmptyItemData)) {
                    oldItem.id ==  newItem.id
                } else {
                    oldItem.homeItemType == newItem.homeItemType
                }
            }

            override fun areContentsTheSame(
                oldItem: HomeAdapterItem,
                newItem: HomeAdapterItem
            ): Boolean {
                // For data classes this compares every constructor value, and a false result makes
                // the differ report a change, so the row is rebound.
                return oldItem == newItem
            }
        }
    }
    private val differ: AsyncListDiffer<HomeAdapterItem> =
        AsyncListDiffer(
            this,
            DIFF_CALLBACK
        )

    override fun getItemCount() = differ.currentList.size

    /**
     * Must stay in step with onCreateViewHolder; for example, a FREE_CONTENT_ITEM row gives 4,
     * which maps back to HomeFreeContentItemViewHolder.
     */
    override fun getItemViewType(position: Int) = differ.currentList[position].homeItemType.ordinal

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        val lvh = holder as LifecycleViewHolder
        // A holder whose row is not of its expected data class is left unbound; the not-found
        // holder only gets the view model and never reads the row.
        when (lvh) {
            is HomeUnitItemViewHolder -> {
                (differ.currentList[position] as? HomeUnitItemData)?.let {
                    lvh.bind(it)
                }
            }
            is HomeFreeContentItemViewHolder -> {
                (differ.currentList[position] as? HomeFreeContentItemData)?.let {
                    lvh.bind(it)
                }
            }
            is HomePurchaseHistoryItemViewHolder -> {
                (differ.currentList[position] as? HomePurchaseHistoryItemData)?.let {
                    lvh.bindData(it)
                }
            }
            is HomePurchaseHistoryEmptyItemViewHolder -> {
                (differ.currentList[position] as? HomePurchaseHistoryEmptyItemData)?.let {
                    lvh.bind()
                }
            }
            is HomePurchaseHistoryNotFoundItemViewHolder -> {
                lvh.bindViewModel(viewModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        // An unknown ordinal falls back to NON_ITEM, which has no holder and so reaches the else
        // branch and throws.
        val type =
            HomeAdapterItemType.values().firstOrNull { it.ordinal == viewType } ?: HomeAdapterItemType.NON_ITEM
        return when (type) {
            HomeAdapterItemType.UNIT_ITEM -> {
                HomeUnitItemViewHolder(
                    parent,
                    viewModel
                )
            }
            HomeAdapterItemType.FREE_CONTENT_ITEM -> {
                HomeFreeContentItemViewHolder(
                    parent,
                    viewModel,
                    lifecycleOwner
                )
            }

            HomeAdapterItemType.PURCHASE_HISTORY_ITEM -> {
                HomePurchaseHistoryItemViewHolder(
                    fmActivity,
                    viewModel,
                    lifecycleOwner,
                    delegateView,
                    parent
                )
            }

            HomeAdapterItemType.PURCHASE_HISTORY_NOT_FOUND_ITEM -> {
                HomePurchaseHistoryNotFoundItemViewHolder(
                    parent
                )
            }

            HomeAdapterItemType.PURCHASE_HISTORY_EMPTY_ITEM -> {
                HomePurchaseHistoryEmptyItemViewHolder(
                    parent
                )
            }

            else -> throw IllegalArgumentException("not found viewType")
        }
    }

    fun submitList(items: List<HomeAdapterItem>) {
        // AsyncListDiffer ignores a list that is the same instance it already holds, so copying
        // still triggers a diff when a caller changes and resubmits its own list.
        differ.submitList(items.toList())
    }

    /**
     * Takes no row data; bind only sets the owner and refreshes the binding.
     */
    inner class HomePurchaseHistoryEmptyItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemHomePurchaseHistoryEmptyBinding = DataBindingInflater.inflate(
            parent,
            R.layout.item_home_purchase_history_empty,
            parent,
            false,
            "inflate(\n            Lay\u2026arent,\n            false)"
        ) as ItemHomePurchaseHistoryEmptyBinding
    ) :
        LifecycleViewHolder(binding.root) {
        fun  bind() {
            binding.lifecycleOwner = itemView.findLifecycleOwner()
            // Together with executePendingBindings, this applies the bindings at once, so a
            // recycled row is current before it is drawn.
            binding.notifyChange()
            binding.executePendingBindings()
        }
    }
}
