/*
 * Feeds the home screen's RecyclerView with unit items of several kinds, each shown through its
 * own data-binding layout. Callers hand a new list to submitList. The AsyncListDiffer compares it
 * with the current list through DIFF_CALLBACK and posts the changes to this adapter. Item count,
 * view type and binding all read differ.currentList. A row's enum ordinal is its view type, which
 * is turned back into the enum to pick a view holder, and each holder binds its data together with
 * the shared HomeViewModel.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import jp.co.valvilio.video.showtimeplayer.databinding.ItemHomeLatestDeliveryLiveUnitBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemHomeLiveUnitBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemHomePlTodayLiveUnitBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemHomeSvodUnitBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemHomeTicketUnitBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemHomeViewingHistoryUnitBinding
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.findLifecycleOwner
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleRecyclerAdapter
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

internal class HomeUnitAdapter(
    private val viewModel: HomeViewModel
) : LifecycleRecyclerAdapter<LifecycleViewHolder>() {

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * The ordinal is the view type: an item whose itemType is SVOD_UNIT_ITEM yields 4, and
     * onCreateViewHolder maps 4 back to SVOD_UNIT_ITEM. Both ends use ordinals, so reordering the
     * enum keeps them in step.
     */
    override fun getItemViewType(position: Int): Int {
        return differ.currentList[position].itemType.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        // A view type that matches no constant falls back to NON_ITEM.
        val type = HomeUnitAdapterItemType.values().firstOrNull {
            viewType == it.ordinal
        } ?: HomeUnitAdapterItemType.NON_ITEM

        // NON_ITEM and FREE_CONTENT_UNIT_ITEM have no holder here, so they and any unknown view
        // type end in the IllegalArgumentException.
        return when (type) {
            HomeUnitAdapterItemType.LIVE_UNIT_ITEM -> HomeLiveUnitItemViewHolder(parent)
            HomeUnitAdapterItemType.PL_TODAY_LIVE_UNIT_ITEM -> HomePLTodayLiveUnitItemViewHolder(parent)
            HomeUnitAdapterItemType.LATEST_DELIVERY_LIVE_UNIT_ITEM -> HomeLatestDeliveryLiveUnitItemViewHolder(parent)
            HomeUnitAdapterItemType.SVOD_UNIT_ITEM -> HomeSvodUnitItemViewHolder(parent)
            HomeUnitAdapterItemType.TICKET_UNIT_ITEM -> HomeTicketUnitItemViewHolder(parent)
            HomeUnitAdapterItemType.VIEWING_HISTORY_UNIT_ITEM -> HomeViewingHistoryUnitItemViewHolder(parent)
            else -> throw IllegalArgumentException("not found viewType")
        }
    }

    /**
     * Binds only when the item at this position is the data class the holder expects. If the as?
     * cast gives null, nothing is bound and the holder keeps whatever it showed last.
     */
    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        when (holder) {
            is HomeLiveUnitItemViewHolder -> (differ.currentList[position] as? HomeLiveUnitItemData)?.let {
                holder.bind(it, viewModel)
                return
            }
            is HomePLTodayLiveUnitItemViewHolder -> (differ.currentList[position] as? HomePLTodayLiveUnitItemData)?.let {
                holder.bind(it, viewModel)
                return
            }
            is HomeLatestDeliveryLiveUnitItemViewHolder -> (differ.currentList[position] as? HomeLatestDeliveryLiveUnitItemData)?.let {
                holder.bind(it, viewModel)
                return
            }
            is HomeSvodUnitItemViewHolder -> (differ.currentList[position] as? HomeSvodUnitItemData)?.let {
                holder.bind(it, viewModel)
                return
            }
            is HomeTicketUnitItemViewHolder -> (differ.currentList[position] as? HomeTicketUnitItemData)?.let {
                holder.bind(it, viewModel)
                return
            }
            is HomeViewingHistoryUnitItemViewHolder -> (differ.currentList[position] as? HomeViewingHistoryUnitItemData)?.let {
                holder.bind(it, viewModel)
                return
            }
        }
    }

    /**
     * toList copies the caller's list, so later changes to that list do not reach the differ while
     * it diffs in the background. The copy also keeps a reused list instance from being skipped as
     * identical to the current one.
     */
    fun submitList(items: List<HomeUnitAdapterItem>) {
        differ.submitList(items.toList())
    }

    /**
     * Holds the list the adapter shows. A diff runs off the main thread and its result is applied
     * to this adapter, so currentList changes only once the diff finishes, not when submitList
     * returns.
     */
    private val differ: AsyncListDiffer<HomeUnitAdapterItem> = AsyncListDiffer(
        this,
        DIFF_CALLBACK
    )

    /**
     * Inflates the layout without attaching it, because RecyclerView adds the row view itself; the
     * other holders below follow the same pattern with their own layouts.
     */
    inner class HomeLiveUnitItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemHomeLiveUnitBinding =
            ItemHomeLiveUnitBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
    ) : LifecycleViewHolder(binding.root) {
        // After the variables are set, notifyChange invalidates every binding and
        // executePendingBindings applies them at once, so a recycled row shows its new data before
        // it is measured rather than on the next frame. The lifecycle owner lets LiveData used in
        // the layout be observed.
        internal fun bind(data: HomeLiveUnitItemData, viewModel: HomeViewModel) {
            binding.apply {
                this.data = data
                this.viewModel = viewModel
                this.lifecycleOwner = itemView.findLifecycleOwner()
                notifyChange()
                executePendingBindings()
            }
        }
    }

    inner class HomePLTodayLiveUnitItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemHomePlTodayLiveUnitBinding =
            ItemHomePlTodayLiveUnitBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
    ) : LifecycleViewHolder(binding.root) {
        internal fun bind(data: HomePLTodayLiveUnitItemData, viewModel: HomeViewModel) {
            binding.apply {
                this.data = data
                this.viewModel = viewModel
                this.lifecycleOwner = itemView.findLifecycleOwner()
                notifyChange()
                executePendingBindings()
            }
        }
    }


    inner class HomeLatestDeliveryLiveUnitItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemHomeLatestDeliveryLiveUnitBinding =
            ItemHomeLatestDeliveryLiveUnitBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
    ): LifecycleViewHolder(binding.root) {
        internal fun bind(
            data: HomeLatestDeliveryLiveUnitItemData,
            viewModel: HomeViewModel
        ) {
            binding.apply {
                this.data = data
                this.viewModel = viewModel
                this.lifecycleOwner = itemView.findLifecycleOwner()
                notifyChange()
                executePendingBindings()
            }
        }
    }

    inner class HomeSvodUnitItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemHomeSvodUnitBinding =
            ItemHomeSvodUnitBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
    ) : LifecycleViewHolder(binding.root) {
        internal fun bind(data: HomeSvodUnitItemData, viewModel: HomeViewModel) {
            binding.apply {
                this.data = data
                this.viewModel = viewModel
                this.lifecycleOwner = itemView.findLifecycleOwner()
                notifyChange()
                executePendingBindings()
            }
        }
    }

    inner class HomeTicketUnitItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemHomeTicketUnitBinding =
            ItemHomeTicketUnitBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
    ) : LifecycleViewHolder(binding.root) {
        internal fun bind(data: HomeTicketUnitItemData, viewModel: HomeViewModel) {
            binding.apply {
                this.data = data
                this.viewModel = viewModel
                this.lifecycleOwner = itemView.findLifecycleOwner()
                notifyChange()
                executePendingBindings()
            }
        }
    }

    /**
     * Binds the viewing history unit the same way, so the same ordering of steps holds here.
     */
    inner class HomeViewingHistoryUnitItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemHomeViewingHistoryUnitBinding =
            ItemHomeViewingHistoryUnitBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
    ) : LifecycleViewHolder(binding.root) {
        internal fun bind(data: HomeViewingHistoryUnitItemData, viewModel: HomeViewModel) {
            binding.apply {
                this.data = data
                this.viewModel = viewModel
                this.lifecycleOwner = itemView.findLifecycleOwner()
                notifyChange()
                executePendingBindings()
            }
        }
    }

    companion object {
        /**
         * Identity is decided per data class: two items of the same class are the same row when
         * their ids are equal.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HomeUnitAdapterItem>() {
            override fun areItemsTheSame(
                oldItem: HomeUnitAdapterItem,
                newItem: HomeUnitAdapterItem
            ): Boolean {
                // When the two items are of different classes, or of a class not listed, only
                // itemType is compared. For example, two items outside the six classes that both
                // carry FREE_CONTENT_UNIT_ITEM count as the same row whatever their other fields.
                return if (oldItem is HomeLiveUnitItemData && newItem is HomeLiveUnitItemData) {
                    // ライブUnit
                    oldItem.id == newItem.id
                } else if(oldItem is HomePLTodayLiveUnitItemData && newItem is HomePLTodayLiveUnitItemData) {
                    // PLTodayライブUnit
                    oldItem.id == newItem.id
                } else if (oldItem is HomeLatestDeliveryLiveUnitItemData && newItem is HomeLatestDeliveryLiveUnitItemData) {
                    // 今週配信
                    oldItem.id == newItem.id
                } else if (oldItem is HomeSvodUnitItemData && newItem is HomeSvodUnitItemData) {
                    // SVOD
                    oldItem.id == newItem.id
                } else if (oldItem is HomeTicketUnitItemData && newItem is HomeTicketUnitItemData) {
                    // チケット
                    oldItem.id == newItem.id
                } else if (oldItem is HomeViewingHistoryUnitItemData && newItem is HomeViewingHistoryUnitItemData) {
                    // 最近みた
                    oldItem.id == newItem.id
                } else {
                    // 無料コンテンツ
                    oldItem.itemType == newItem.itemType
                }
            }

            override fun areContentsTheSame(
                oldItem: HomeUnitAdapterItem,
                newItem: HomeUnitAdapterItem
            ): Boolean {
                // Relies on the items' equals: an item matched by id but not equal is rebound in
                // place through onBindViewHolder.
                return oldItem == newItem
            }
        }
    }
}
