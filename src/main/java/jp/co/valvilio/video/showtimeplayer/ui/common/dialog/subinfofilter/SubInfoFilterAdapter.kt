/*
 * A RecyclerView adapter for the sub-info filter dialog's list of choices. An AsyncListDiffer
 * holds the current list and computes updates from each submitted list. Each item's type enum
 * ordinal serves as the view type, and only the ITEM type has a view holder. Each row binds its
 * SubInfoFilterItemData through data binding and sends radio button clicks to the shared view
 * model with ActionClickDispatcher.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter

import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import app.ui.callbacks.ActionClickDispatcher

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemSubInfoFilterBinding
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.adapter.DataBindingInflater
import jp.co.valvilio.video.showtimeplayer.util.extension.findLifecycleOwner
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleRecyclerAdapter
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

class SubInfoFilterAdapter(
    private val viewModel: SubInfoFilterDialogViewModel
) : LifecycleRecyclerAdapter<LifecycleViewHolder>() {
    /**
     * The differ diffs each submitted list off the main thread and posts the resulting change
     * notifications to this adapter.
     */
    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)
    override fun getItemCount(): Int = differ.currentList.size
    /**
     * The view type is the enum ordinal, so an ITEM row reports 1 and NON_ITEM reports 0.
     */
    override fun getItemViewType(position: Int) = differ.currentList[position].itemType.ordinal

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        when (holder) {
            is GenreListFilterItemViewHolder ->
                (differ.currentList[position] as? SubInfoFilterItemData)?.let {
                    holder.bindData(
                        it,
                        viewModel
                    )
                }
            else -> {}
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        // The ordinal is mapped back to the enum. An unknown value becomes NON_ITEM, which has no
        // holder and throws like NON_ITEM itself.
        return when (SubInfoFilterAdapterItemType.values()
            .find { it.ordinal == viewType } ?: SubInfoFilterAdapterItemType.NON_ITEM) {
            SubInfoFilterAdapterItemType.ITEM -> GenreListFilterItemViewHolder(parent)
            else -> throw IllegalArgumentException("not found viewType")
        }
    }

    fun submitList(items: List<SubInfoFilterAdapterItem>?) {
        // toList gives the differ its own copy, so later changes to the caller's list are not
        // seen. Passing null clears the list.
        differ.submitList(items?.toList())
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SubInfoFilterAdapterItem>() {
            // Data items count as the same row when their ids match. Any other item matches by
            // type, so at most one such row per type keeps its identity.
            override fun areItemsTheSame(
                oldItem: SubInfoFilterAdapterItem,
                newItem: SubInfoFilterAdapterItem
            ): Boolean =
                if (oldItem is SubInfoFilterItemData && newItem is SubInfoFilterItemData) {
                    oldItem.id == newItem.id
                } else {
                    oldItem.itemType == newItem.itemType
                }

            // Contents are compared with equals, so a changed field is detected only if the item's
            // equals covers it.
            override fun areContentsTheSame(
                oldItem: SubInfoFilterAdapterItem,
                newItem: SubInfoFilterAdapterItem
            ): Boolean =
                oldItem == newItem
        }
    }

    inner class GenreListFilterItemViewHolder constructor(
        private val parent: ViewGroup,
        private val binding: ItemSubInfoFilterBinding =
            DataBindingInflater.inflate(
                parent,
                R.layout.item_sub_info_filter,
                parent,
                false,
                "inflate(\n            Lay\u2026arent,\n            false)"
            ) as ItemSubInfoFilterBinding
    ) : LifecycleViewHolder(binding.root) {

        /**
         * The data and lifecycle owner are set first, then notifyChange and executePendingBindings
         * apply the bindings now instead of on the next frame. This keeps a recycled row from
         * briefly showing the old item.
         */
        fun bindData(data: SubInfoFilterItemData, viewModel: SubInfoFilterDialogViewModel) {
            binding.setData(data)
            binding.setLifecycleOwner(itemView.findLifecycleOwner())
            binding.notifyChange()
            binding.executePendingBindings()

            // A new listener is set on each bind so that a recycled holder sends clicks for the
            // item it now shows.
            binding.radioButton.setOnClickListener(ActionClickDispatcher(data, viewModel))
        }


    }
}
