/*
 * Lists league search results, with an empty row and a load-more footer. submitList copies the
 * rows into AsyncListDiffer, which diffs them off the main thread and notifies the adapter, and
 * all positions read differ.currentList. A row's kind goes as its enum ordinal from
 * getItemViewType to onCreateViewHolder, which picks the layout and holder. The holders are inner
 * classes, so the content and footer rows can bind the adapter's view model.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plsearch.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlSearchBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlSearchEmptyBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlSearchLoadMoreBinding
import jp.co.valvilio.video.showtimeplayer.ui.plsearch.viewmodel.PLSearchViewModel
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleRecyclerAdapter
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

/**
 * Paged league search result: content rows, an empty row and a load-more footer.
 */
class PLSearchAdapter(
    private val viewModel: PLSearchViewModel
) : LifecycleRecyclerAdapter<LifecycleViewHolder>() {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PLSearchAdapterItem>() {
            // Contents are matched by id, so an updated content keeps its row. The empty and
            // footer rows match any row of their own kind.
            override fun areItemsTheSame(oldItem: PLSearchAdapterItem, newItem: PLSearchAdapterItem): Boolean {
                return if (oldItem is PLSearchItemData && newItem is PLSearchItemData) {
                    oldItem.id == newItem.id
                } else {
                    oldItem.itemType == newItem.itemType
                }
            }

            // PLSearchItemData compares its constructor properties. The empty and footer rows are
            // plain classes, so only the same instance counts as unchanged.
            override fun areContentsTheSame(oldItem: PLSearchAdapterItem, newItem: PLSearchAdapterItem): Boolean =
                oldItem == newItem
        }
    }

    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int) = differ.currentList[position].itemType.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // There is no else branch, so a new PLSearchAdapterItemType won't compile until it gets a
        // holder here.
        return when (PLSearchAdapterItemType.values()[viewType]) {
            PLSearchAdapterItemType.ITEM -> PLSearchItemViewHolder(
                DataBindingUtil.inflate(inflater, R.layout.item_pl_search, parent, false)
            )
            PLSearchAdapterItemType.EMPTY_ITEM -> PLSearchEmptyItemViewHolder(
                DataBindingUtil.inflate(inflater, R.layout.item_pl_search_empty, parent, false)
            )
            PLSearchAdapterItemType.LOAD_MORE_ITEM -> PLSearchLoadMoreItemViewHolder(
                DataBindingUtil.inflate(inflater, R.layout.item_pl_search_load_more, parent, false)
            )
        }
    }

    /**
     * A position whose item is not PLSearchItemData leaves the content holder unbound.
     */
    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        when (holder) {
            is PLSearchItemViewHolder -> (differ.currentList[position] as? PLSearchItemData)?.let(holder::bind)
            is PLSearchEmptyItemViewHolder -> holder.bind()
            is PLSearchLoadMoreItemViewHolder -> holder.bind()
        }
    }

    /**
     * The copy is a new reference each time, so resubmitting a mutated list is still diffed.
     */
    fun submitList(items: List<PLSearchAdapterItem>) = differ.submitList(items.toList())

    inner class PLSearchItemViewHolder(private val binding: ItemPlSearchBinding) : LifecycleViewHolder(binding.root) {
        // notifyChange and executePendingBindings apply the data and view model at once, so a
        // reused row never shows the previous content when drawn.
        fun bind(data: PLSearchItemData) {
            binding.setData(data)
            binding.setViewModel(viewModel)
            binding.lifecycleOwner = ViewTreeLifecycleOwner.get(itemView)
            binding.notifyChange()
            binding.executePendingBindings()
        }
    }

    inner class PLSearchEmptyItemViewHolder(private val binding: ItemPlSearchEmptyBinding) : LifecycleViewHolder(binding.root) {
        fun bind() {
            binding.executePendingBindings()
        }
    }

    inner class PLSearchLoadMoreItemViewHolder(private val binding: ItemPlSearchLoadMoreBinding) : LifecycleViewHolder(binding.root) {
        /**
         * The footer binds only the view model, with a lifecycle owner from the view tree so its
         * LiveData bindings update.
         */
        fun bind() {
            binding.setViewModel(viewModel)
            binding.lifecycleOwner = ViewTreeLifecycleOwner.get(itemView)
            binding.notifyChange()
            binding.executePendingBindings()
        }
    }
}
