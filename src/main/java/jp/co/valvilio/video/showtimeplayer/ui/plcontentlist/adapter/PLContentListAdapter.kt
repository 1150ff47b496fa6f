/*
 * Shows the league content list through an AsyncListDiffer. submitList hands a copy of the rows to
 * the differ, which computes the diff off the main thread and then updates the adapter, and every
 * count, view type and bind reads differ.currentList. A row's itemType ordinal is its view type,
 * and onCreateViewHolder maps it back to one of three holders. The content and load-more holders
 * bind the shared view model, so their layouts can call back into it.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlContentListBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlContentListEmptyBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlContentListLoadMoreBinding
import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListViewModel
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleRecyclerAdapter
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

/**
 * Paged league content list: content rows, an empty row and a load-more footer.
 */
class PLContentListAdapter(
    private val viewModel: PLContentListViewModel
) : LifecycleRecyclerAdapter<LifecycleViewHolder>() {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PLContentListAdapterItem>() {
            override fun areItemsTheSame(oldItem: PLContentListAdapterItem, newItem: PLContentListAdapterItem): Boolean {
                // Content rows match by id, so a refreshed row with the same id is rebound in
                // place instead of removed and inserted. Rows of the other kinds have no id, so
                // any two of the same kind count as the same row.
                return if (oldItem is PLContentListItemData && newItem is PLContentListItemData) {
                    oldItem.id == newItem.id
                } else {
                    oldItem.itemType == newItem.itemType
                }
            }

            // Relies on each row's equals. PLContentListEmptyItemData does not override it, so a
            // newly made empty row never equals the old one and is always rebound.
            override fun areContentsTheSame(oldItem: PLContentListAdapterItem, newItem: PLContentListAdapterItem): Boolean =
                oldItem == newItem
        }
    }

    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * The ordinal is the view type, so onCreateViewHolder's values()[viewType] works only while
     * the enum keeps the same order in both places.
     */
    override fun getItemViewType(position: Int) = differ.currentList[position].itemType.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The when is exhaustive over the enum, so a new row kind will not compile until it gets a
        // holder here.
        return when (PLContentListAdapterItemType.values()[viewType]) {
            PLContentListAdapterItemType.ITEM -> PLContentListItemViewHolder(
                DataBindingUtil.inflate(inflater, R.layout.item_pl_content_list, parent, false)
            )
            PLContentListAdapterItemType.EMPTY_ITEM -> PLContentListEmptyItemViewHolder(
                DataBindingUtil.inflate(inflater, R.layout.item_pl_content_list_empty, parent, false)
            )
            PLContentListAdapterItemType.LOAD_MORE_ITEM -> PLContentListLoadMoreItemViewHolder(
                DataBindingUtil.inflate(inflater, R.layout.item_pl_content_list_load_more, parent, false)
            )
        }
    }

    /**
     * A content holder is bound only when the row really is PLContentListItemData; otherwise it
     * keeps its previous contents.
     */
    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        when (holder) {
            is PLContentListItemViewHolder -> (differ.currentList[position] as? PLContentListItemData)?.let(holder::bind)
            is PLContentListEmptyItemViewHolder -> holder.bind()
            is PLContentListLoadMoreItemViewHolder -> holder.bind()
        }
    }

    /**
     * toList() passes a new list each time. AsyncListDiffer skips the update when it receives the
     * list instance it already holds, and the copy also shields it from later changes to the
     * caller's list.
     */
    fun submitList(items: List<PLContentListAdapterItem>) = differ.submitList(items.toList())

    inner class PLContentListItemViewHolder(private val binding: ItemPlContentListBinding) : LifecycleViewHolder(binding.root) {
        fun bind(data: PLContentListItemData) {
            binding.setData(data)
            binding.setViewModel(viewModel)
            binding.lifecycleOwner = ViewTreeLifecycleOwner.get(itemView)
            // notifyChange marks every binding dirty, and executePendingBindings applies them
            // during this bind, before the row is measured, rather than on the next frame.
            binding.notifyChange()
            binding.executePendingBindings()
        }
    }

    inner class PLContentListEmptyItemViewHolder(private val binding: ItemPlContentListEmptyBinding) : LifecycleViewHolder(binding.root) {
        /**
         * The empty row binds no variables; it only flushes its layout's bindings.
         */
        fun bind() {
            binding.executePendingBindings()
        }
    }

    inner class PLContentListLoadMoreItemViewHolder(private val binding: ItemPlContentListLoadMoreBinding) : LifecycleViewHolder(binding.root) {
        fun bind() {
            binding.setViewModel(viewModel)
            binding.lifecycleOwner = ViewTreeLifecycleOwner.get(itemView)
            binding.notifyChange()
            binding.executePendingBindings()
        }
    }
}
