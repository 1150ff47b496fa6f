/*
 * Shows viewing history rows, or an empty-state row, in a RecyclerView. A new list passed to
 * submitList goes to an AsyncListDiffer, which compares it with the previous list using
 * DIFF_CALLBACK off the main thread and then sends the updates to this adapter. Item count, view
 * type and binding all read differ.currentList. View types are enum ordinals that
 * onCreateViewHolder turns back into the matching holder. Each holder fills a data-binding layout
 * with the shared view model and the item view's lifecycle owner.
 */
package jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemViewingHistoryListBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemViewingHistoryListEmptyBinding
import jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.viewmodel.ViewingHistoryListViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.findLifecycleOwner
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleRecyclerAdapter
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

class ViewingHistoryListAdapter(
    private val viewModel: ViewingHistoryListViewModel
) : LifecycleRecyclerAdapter<LifecycleViewHolder>() {

    companion object {
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<ViewingHistoryListAdapterItem>() {
                override fun areItemsTheSame(
                    oldItem: ViewingHistoryListAdapterItem,
                    newItem: ViewingHistoryListAdapterItem
                ): Boolean {
                    // History rows match on id. Any other pair matches on item type, so an old
                    // empty row and a new empty row count as the same item, while a history row
                    // and an empty row never match.
                    return if (oldItem is ViewingHistoryListItemData && newItem is ViewingHistoryListItemData) {
                        oldItem.id == newItem.id
                    } else {
                        oldItem.itemType == newItem.itemType
                    }
                }

                override fun areContentsTheSame(
                    oldItem: ViewingHistoryListAdapterItem,
                    newItem: ViewingHistoryListAdapterItem
                ): Boolean {
                    // Data class equality compares every constructor property, including the
                    // private type. The empty item is a plain class, so a fresh empty instance
                    // always differs and gets rebound.
                    return oldItem == newItem
                }
            }
    }

    /**
     * Passing this adapter means the differ's computed changes are sent straight to its notify
     * methods.
     */
    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * The ordinal is the view type, for example ITEM gives 1, and fromOrdinal in
     * onCreateViewHolder must decode it back.
     */
    override fun getItemViewType(position: Int) =
        differ.currentList[position].itemType.ordinal

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        when (holder) {
            is ViewingHistoryListItemViewHolder -> {
                (differ.currentList[position] as? ViewingHistoryListItemData)?.let {
                    holder.bind(it, viewModel)
                }
            }
            is ViewingHistoryListEmptyItemViewHolder -> {
                (differ.currentList[position] as? ViewingHistoryListEmptyItemData)?.let {
                    holder.bind()
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LifecycleViewHolder {
        // Unknown ints decode to NON_ITEM (ordinal 0), which reaches else and throws.
        val type = ViewingHistoryListAdapterItemType.fromOrdinal(viewType)
        return when (type) {
            ViewingHistoryListAdapterItemType.ITEM -> {
                ViewingHistoryListItemViewHolder(parent)
            }
            ViewingHistoryListAdapterItemType.EMPTY_ITEM -> {
                ViewingHistoryListEmptyItemViewHolder(parent)
            }
            else -> throw IllegalArgumentException("not found viewType")
        }
    }

    // コピーしたリストを渡して差分を計算させる
    fun submitList(items: List<ViewingHistoryListAdapterItem>) =
        differ.submitList(items.toList())

    /**
     * Inflated with attachToRoot false because RecyclerView attaches the row itself.
     */
    inner class ViewingHistoryListItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemViewingHistoryListBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_viewing_history_list,
            parent,
            false
        )
    ) :
        LifecycleViewHolder(binding.root) {

        fun bind(data: ViewingHistoryListItemData, viewModel: ViewingHistoryListViewModel) {
            binding.apply {
                this.data = data
                this.viewModel = viewModel
                // Looked up at bind time from the item view, so LiveData in the layout follows the
                // owner found for that view.
                lifecycleOwner = itemView.findLifecycleOwner()
                // notifyChange re-evaluates every binding expression and executePendingBindings
                // applies them now, so a recycled view does not show the previous row for a frame.
                notifyChange()
                executePendingBindings()
            }
        }
    }

    inner class ViewingHistoryListEmptyItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemViewingHistoryListEmptyBinding = DataBindingUtil.inflate(
            LayoutInflater.from(
                parent.context
            ),
            R.layout.item_viewing_history_list_empty,
            parent,
            false
        )
    ) :
        LifecycleViewHolder(binding.root) {

        fun bind() {
            binding.apply {
                lifecycleOwner = itemView.findLifecycleOwner()
                notifyChange()
                executePendingBindings()
            }
        }
    }
}
