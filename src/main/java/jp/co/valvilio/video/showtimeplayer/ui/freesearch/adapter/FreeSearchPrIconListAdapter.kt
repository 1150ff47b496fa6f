/*
 * Shows PR icon choices as toggleable labelled cells and keeps each cell's selected state in step
 * with the FreeSearchViewModel. submitList copies the given list into an AsyncListDiffer, and
 * every count, view type and bind reads the differ's current list. Each row's itemType ordinal
 * becomes its view type, and onCreateViewHolder turns it back into a type and builds a holder only
 * for ITEM. Binding reads selection from viewModel.selectedPRIconList. A click, unless the offline
 * check stops it, flips the row's selection on screen and passes the item to
 * viewModel.onPrIconToggled.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ViewFreeSearchConditionItemBinding
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.setOnSingleClickListener
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleRecyclerAdapter
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

class FreeSearchPrIconListAdapter(
    private val viewModel: FreeSearchViewModel,
    private val lifecycleOwner: LifecycleOwner
) : LifecycleRecyclerAdapter<LifecycleViewHolder>() {
    override fun getItemCount(): Int = differ.currentList.size

    /**
     * The ordinal is the view type, so the enum order must match the lookup in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = differ.currentList[position].itemType.ordinal

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        when (holder) {
            is FreeSearchPrIconListViewHolder -> {
                // Rows that are not FreeSearchPrIconListItemData are left unbound.
                val data = differ.currentList[position] as? FreeSearchPrIconListItemData ?: return
                holder.bind(data, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        // An unknown ordinal falls back to NON_ITEM, which has no holder and so ends in the
        // exception below.
        val viewHolderType = FreeSearchPrIconListAdapterItemType.values().firstOrNull {
            it.ordinal == viewType
        } ?: FreeSearchPrIconListAdapterItemType.NON_ITEM

        return when (viewHolderType) {
            FreeSearchPrIconListAdapterItemType.ITEM -> FreeSearchPrIconListViewHolder(parent)
            else -> throw IllegalArgumentException("not found viewType")
        }
    }

    fun submitList(items: List<FreeSearchPrIconListItemData>) {
        // A copy is handed to the differ, so later changes to the caller's list do not reach the
        // rows.
        differ.submitList(items.toList())
        notifyDataSetChanged()
    }

    inner class FreeSearchPrIconListViewHolder(
        private val parent: ViewGroup,
        private var binding: ViewFreeSearchConditionItemBinding =
            ViewFreeSearchConditionItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
    ) : LifecycleViewHolder(binding.root) {
        fun bind(data: FreeSearchPrIconListItemData, position: Int) {
            binding.textLabel.text = data.name
            // Each bind shows the view model's selection, so a recycled view does not keep the
            // previous row's state.
            val selected = data.id in viewModel.selectedPRIconList
            binding.textLabel.isSelected = selected
            with(binding.contentLayout) {
                layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    val spaceSize = this@with.resources.getDimensionPixelSize(R.dimen.size_16)
                    // Positions 0 and 1 keep the default top margin of the new LayoutParams.
                    // Position 2 gets only the size_16 top margin, and position 3 gets both top
                    // and left because 3 > 1 and 3 % 2 == 1.
                    topMargin = if (position > 1) spaceSize else topMargin
                    leftMargin = if (position % 2 == 1) spaceSize else leftMargin
                }
                isSelected = selected
                setOnSingleClickListener {
                    // The toggle runs only when checkOfflineAndNotify returns false, and the
                    // view's state is flipped here at once rather than waiting for a rebind.
                    if (!viewModel.checkOfflineAndNotify()) {
                        val currentSelected = !this@with.isSelected
                        binding.contentLayout.isSelected = currentSelected
                        binding.textLabel.isSelected = currentSelected
                        viewModel.onPrIconToggled(data)
                    }
                }
            }
            binding.lifecycleOwner = lifecycleOwner
            binding.notifyChange()
            binding.executePendingBindings()
        }
    }
    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FreeSearchPrIconListAdapterItem>() {
            // Rows match on item type alone, so any two items of the same type count as the same
            // row, and only the equality check tells their contents apart.
            override fun areItemsTheSame(oldItem: FreeSearchPrIconListAdapterItem, newItem: FreeSearchPrIconListAdapterItem) = oldItem.itemType == newItem.itemType

            override fun areContentsTheSame(oldItem: FreeSearchPrIconListAdapterItem, newItem: FreeSearchPrIconListAdapterItem) = oldItem == newItem
        }
    }

    /**
     * This differ is the only source of rows for getItemCount, getItemViewType and binding.
     */
    private val differ: AsyncListDiffer<FreeSearchPrIconListAdapterItem> = AsyncListDiffer(this, DIFF_CALLBACK)
}
