/*
 * Shows the content cards of one unit. submitList hands a copy of the list to an AsyncListDiffer,
 * which compares rows by id and contents by data-class equality, then sends the changes to this
 * adapter. Each holder binds its card data and the shared FreeContentViewModel into the layout.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemFreeContentUnitElementItemBinding
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentViewModel
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleRecyclerAdapter
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

/**
 * Horizontal list of content cards inside one unit row of FreeContentAdapter.
 */
class FreeContentUnitListAdapter(
    private val viewModel: FreeContentViewModel
) : LifecycleRecyclerAdapter<LifecycleViewHolder>() {

    /**
     * Owns the current list. getItemCount and onBindViewHolder both read differ.currentList, so
     * the rows on screen change only once a diff has been applied.
     */
    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    override fun getItemCount(): Int = differ.currentList.size

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        (holder as? FreeContentUnitListItemViewHolder)?.bind(differ.currentList[position])
    }

    /**
     * viewType is ignored because every row is a card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder =
        FreeContentUnitListItemViewHolder(parent)

    fun submitList(items: List<FreeContentUnitListItemData>) {
        // AsyncListDiffer skips a list that is the same instance as its current one. Passing a
        // copy means a changed list that is submitted again still gets diffed.
        differ.submitList(items.toList())
    }

    inner class FreeContentUnitListItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemFreeContentUnitElementItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_free_content_unit_element_item,
            parent,
            false
        )
    ) : LifecycleViewHolder(binding.root) {

        fun bind(data: FreeContentUnitListItemData) {
            binding.setData(data)
            binding.setViewModel(viewModel)
            // The owner comes from the parent view's tree, so LiveData in the layout follows the
            // screen that hosts the list.
            binding.lifecycleOwner = ViewTreeLifecycleOwner.get(parent)
            // notifyChange followed by executePendingBindings applies every binding at once, so a
            // recycled holder does not show the previous card's data.
            binding.notifyChange()
            binding.executePendingBindings()
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FreeContentUnitListItemData>() {
            override fun areContentsTheSame(
                oldItem: FreeContentUnitListItemData,
                newItem: FreeContentUnitListItemData
            ): Boolean = oldItem == newItem

            override fun areItemsTheSame(
                oldItem: FreeContentUnitListItemData,
                newItem: FreeContentUnitListItemData
            ): Boolean = oldItem.id == newItem.id
        }
    }
}
