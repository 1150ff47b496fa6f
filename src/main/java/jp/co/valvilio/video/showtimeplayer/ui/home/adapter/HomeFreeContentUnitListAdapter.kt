/*
 * Shows one row's horizontal strip of cards, using the same differ-backed pattern as the outer row
 * adapter. The outer holder creates one instance and calls submitList each time it binds a row.
 * Bound cards receive the shared HomeViewModel, and their lifecycle owner is looked up from the
 * card's own view rather than passed in.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemHomeFreeContentUnitElementItemBinding
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.findLifecycleOwner
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleRecyclerAdapter
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

class HomeFreeContentUnitListAdapter(
    private val viewModel: HomeViewModel
) : LifecycleRecyclerAdapter<LifecycleViewHolder>() {

    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)
    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int): Int {
        // Here NON_ITEM is declared first, so ITEM maps to ordinal 1 and NON_ITEM to 0, the
        // reverse of the outer adapter.
        return differ.currentList[position].viewType.ordinal
    }

    /**
     * Only HomeFreeContentUnitListItemData is bound; any other item type at this position leaves
     * the holder as it is.
     */
    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        when (holder) {
            is HomeFreeContentUnitListItemViewHolder ->
                (differ.currentList[position] as? HomeFreeContentUnitListItemData)
                    ?.let(holder::bind)
        }
    }

    // Unknown view types fall back to NON_ITEM
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (HomeFreeContentUnitListAdapterItemType.values().firstOrNull { it.ordinal == viewType } ?: HomeFreeContentUnitListAdapterItemType.NON_ITEM) {
            // NON_ITEM, or any ordinal other than 1, throws, so only card items may be submitted.
            HomeFreeContentUnitListAdapterItemType.ITEM -> HomeFreeContentUnitListItemViewHolder(parent)
            else -> throw IllegalArgumentException("not found viewType")
        }

    fun submitList(items: List<HomeFreeContentUnitListAdapterItem>) {
        // The copy keeps the differ's list apart from the caller's list, and it also means that
        // submitting the same list instance again is still diffed.
        differ.submitList(items.toList())
    }

    inner class HomeFreeContentUnitListItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemHomeFreeContentUnitElementItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_home_free_content_unit_element_item,
            parent,
            false
        )
    ) : LifecycleViewHolder(binding.root) {

        fun bind(data: HomeFreeContentUnitListItemData) {
            binding.setData(data)
            binding.setViewModel(viewModel)
            // The owner is found at bind time from the view tree, because this adapter is never
            // given a LifecycleOwner.
            binding.lifecycleOwner = itemView.findLifecycleOwner()
            binding.notifyChange()
            binding.executePendingBindings()
        }
    }

    companion object {

        private val DIFF_CALLBACK = object :
            DiffUtil.ItemCallback<HomeFreeContentUnitListAdapterItem>() {
            override fun areContentsTheSame(
                oldItem: HomeFreeContentUnitListAdapterItem,
                newItem: HomeFreeContentUnitListAdapterItem
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: HomeFreeContentUnitListAdapterItem, newItem: HomeFreeContentUnitListAdapterItem): Boolean {
                // Cards match by id and are compared by full data-class equality, so a card whose
                // title or thumbnail changes keeps its position and is rebound.
                return if (oldItem is HomeFreeContentUnitListItemData && newItem is HomeFreeContentUnitListItemData) {
                    oldItem.id == newItem.id
                } else oldItem.viewType == newItem.viewType
            }
        }
    }
}
