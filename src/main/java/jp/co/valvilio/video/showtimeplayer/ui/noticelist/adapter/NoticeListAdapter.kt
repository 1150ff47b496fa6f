/*
 * Shows notice rows and an empty-state placeholder in a RecyclerView, with the current list held
 * by an AsyncListDiffer that computes row changes off the main thread. Each item's type ordinal is
 * its view type, and onCreateViewHolder maps that number back to the enum to pick a holder. Both
 * holders bind through data binding with the shared view model. The view model also decides
 * whether a notice shows its "new" label.
 */
package jp.co.valvilio.video.showtimeplayer.ui.noticelist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemNoticeListBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemNoticeListEmptyBinding
import jp.co.valvilio.video.showtimeplayer.ui.noticelist.viewmodel.NoticeListViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.findLifecycleOwner
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleRecyclerAdapter
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

class NoticeListAdapter(private val viewModel: NoticeListViewModel) : LifecycleRecyclerAdapter<LifecycleViewHolder>() {

    private val differ: AsyncListDiffer<NoticeListAdapterItem> = AsyncListDiffer(this, DIFF_CALLBACK)

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * ITEM gives 1 and EMPTY_ITEM gives 2. An item reporting NON_ITEM (0) would reach the throwing
     * branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = differ.currentList[position].itemType.ordinal

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        // The holder and the item are both type-checked, so a mismatched pair is left unbound
        // rather than failing a cast.
        if (holder is NoticeListItemViewHolder) {
            val item = differ.currentList[position]
            if (item is NoticeListItemData) {
                holder.bind(item, viewModel)
            }
        } else if (holder is NoticeListEmptyItemViewHolder) {
            val item = differ.currentList[position]
            if (item is NoticeListEmptyItemData) {
                holder.bind(viewModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        // Turns the view type number back into an enum constant, and any unknown value becomes
        // NON_ITEM.
        val type = NoticeListAdapterItemType.values().firstOrNull {
            it.ordinal == viewType
        } ?: NoticeListAdapterItemType.NON_ITEM

        return when (type) {
            NoticeListAdapterItemType.EMPTY_ITEM -> {
                NoticeListEmptyItemViewHolder(parent)
            }
            NoticeListAdapterItemType.ITEM -> {
                NoticeListItemViewHolder(parent)
            }
            else -> throw IllegalArgumentException("not found viewType")
        }
    }

    fun submitList(items: List<NoticeListAdapterItem>) {
        // AsyncListDiffer skips a list that is the same instance it already holds, so copying
        // makes a resubmitted, mutated list still get diffed.
        differ.submitList(items.toList())
    }

    inner class NoticeListItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemNoticeListBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_notice_list,
            parent,
            false
        )
    ) : LifecycleViewHolder(binding.root) {

        fun bind(data: NoticeListItemData, viewModel: NoticeListViewModel) {
            binding.setData(data)
            binding.setViewModel(viewModel)
            binding.setLifecycleOwner(itemView.findLifecycleOwner())
            // Set on every bind because holders are reused, so a recycled row never keeps the
            // previous notice's label state.
            binding.newLabel.visibility = if (viewModel.isRead(data.id)) View.GONE else View.VISIBLE
            binding.notifyChange()
            // Applies the bindings now instead of on the next frame, so a reused row does not
            // briefly show old data.
            binding.executePendingBindings()
        }

        /**
         * Lets a caller hide the label on a row that is already shown without rebinding it.
         */
        fun hideNewLabel() {
            binding.newLabel.visibility = View.GONE
        }
    }

    inner class NoticeListEmptyItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemNoticeListEmptyBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_notice_list_empty,
            parent,
            false
        )
    ) : LifecycleViewHolder(binding.root) {

        fun bind(viewModel: NoticeListViewModel) {
            binding.setViewModel(viewModel)
            binding.setLifecycleOwner(itemView.findLifecycleOwner())
            binding.notifyChange()
            binding.executePendingBindings()
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NoticeListAdapterItem>() {
            override fun areItemsTheSame(
                oldItem: NoticeListAdapterItem,
                newItem: NoticeListAdapterItem
            ): Boolean {
                // Notices count as the same row when their ids match. Any other items match by
                // type, so the empty placeholder maps to itself across updates.
                return if (oldItem is NoticeListItemData && newItem is NoticeListItemData) {
                    oldItem.id == newItem.id
                } else {
                    oldItem.itemType == newItem.itemType
                }
            }

            override fun areContentsTheSame(
                oldItem: NoticeListAdapterItem,
                newItem: NoticeListAdapterItem
            ): Boolean {
                // For NoticeListItemData this compares all five fields. NoticeListEmptyItemData is
                // not a data class, so two different instances compare unequal and the placeholder
                // is rebound.
                return oldItem == newItem
            }
        }
    }
}
