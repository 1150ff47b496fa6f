/*
 * Shows a paged free-search result through an AsyncListDiffer, with content rows and a load-more
 * footer, each kind in its own holder. Content rows bind their data together with
 * FreeSearchListViewModel and the lifecycle owner; the footer binds only the view model.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemFreeSearchListBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemFreeSearchListLoadMoreBinding
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchListViewModel
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleRecyclerAdapter
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

/**
 * Paged result of a free search: content rows and a load-more footer.
 */
class FreeSearchListAdapter(
    private val viewModel: FreeSearchListViewModel,
    private val lifecycleOwner: LifecycleOwner
) : LifecycleRecyclerAdapter<LifecycleViewHolder>() {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FreeSearchListAdapterItem>() {
            // Content rows match by id and other rows match by kind, so a footer in the old list
            // and a footer in the new one count as the same row.
            override fun areItemsTheSame(
                oldItem: FreeSearchListAdapterItem,
                newItem: FreeSearchListAdapterItem
            ): Boolean {
                return if (oldItem is FreeSearchListItemData && newItem is FreeSearchListItemData) {
                    oldItem.id == newItem.id
                } else {
                    oldItem.itemType == newItem.itemType
                }
            }

            // Uses data-class equality for content rows. FreeSearchListLoadMoreData is not a data
            // class, so two footer instances are never equal and a new one gets rebound.
            override fun areContentsTheSame(
                oldItem: FreeSearchListAdapterItem,
                newItem: FreeSearchListAdapterItem
            ): Boolean = oldItem == newItem
        }
    }

    /**
     * getItemCount, getItemViewType and onBindViewHolder all read the differ's current list, which
     * changes only once a diff has been applied.
     */
    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int) = differ.currentList[position].itemType.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder =
        when (FreeSearchListAdapterItemType.values()[viewType]) {
            FreeSearchListAdapterItemType.ITEM -> FreeSearchListItemViewHolder(parent)
            FreeSearchListAdapterItemType.LOAD_MORE -> FreeSearchListLoadMoreViewHolder(parent)
        }

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        // Dispatch goes by holder class; an item holder whose position holds no
        // FreeSearchListItemData stays unbound.
        when (holder) {
            is FreeSearchListItemViewHolder ->
                (differ.currentList[position] as? FreeSearchListItemData)?.let(holder::bind)
            is FreeSearchListLoadMoreViewHolder -> holder.bind()
        }
    }

    /**
     * Copied because AsyncListDiffer ignores a list that is the same instance as its current one.
     */
    fun submitList(items: List<FreeSearchListAdapterItem>) = differ.submitList(items.toList())

    inner class FreeSearchListItemViewHolder(
        parent: ViewGroup,
        private val binding: ItemFreeSearchListBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_free_search_list, parent, false)
    ) : LifecycleViewHolder(binding.root) {
        fun bind(data: FreeSearchListItemData) {
            binding.setData(data)
            binding.setViewModel(viewModel)
            binding.lifecycleOwner = lifecycleOwner
            // notifyChange followed by executePendingBindings applies every binding at once, so a
            // recycled holder does not show the previous row's data.
            binding.notifyChange()
            binding.executePendingBindings()
        }
    }

    inner class FreeSearchListLoadMoreViewHolder(
        parent: ViewGroup,
        private val binding: ItemFreeSearchListLoadMoreBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_free_search_list_load_more, parent, false)
    ) : LifecycleViewHolder(binding.root) {
        fun bind() {
            binding.setViewModel(viewModel)
            binding.lifecycleOwner = lifecycleOwner
            binding.notifyChange()
            binding.executePendingBindings()
        }
    }
}
