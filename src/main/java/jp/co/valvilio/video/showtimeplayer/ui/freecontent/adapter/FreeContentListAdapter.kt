/*
 * Shows a free-content unit's rows in a RecyclerView. Lists from submitList are diffed by
 * AsyncListDiffer with DIFF_CALLBACK. Each row's itemType ordinal is its view type and picks one
 * of three layouts, all served by one holder class over a generic ViewDataBinding. Content rows
 * get their data and a click that calls the view model's onViewContentDetail, and the
 * lifecycleOwner given to the constructor is set on every binding.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemFreeContentListBinding
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentListViewModel
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleRecyclerAdapter
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

/**
 * Paged search result of a free-content unit: content rows, an empty row and a load-more footer.
 */
class FreeContentListAdapter(
    private val viewModel: FreeContentListViewModel,
    private val lifecycleOwner: LifecycleOwner
) : LifecycleRecyclerAdapter<LifecycleViewHolder>() {

    companion object {
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<FreeContentListAdapterItem>() {
                override fun areItemsTheSame(
                    oldItem: FreeContentListAdapterItem,
                    newItem: FreeContentListAdapterItem
                ): Boolean {
                    // Content rows match by id, while the empty and footer rows match any row of
                    // the same type.
                    return if (oldItem is FreeContentListItemData && newItem is FreeContentListItemData) {
                        oldItem.id == newItem.id
                    } else {
                        oldItem.itemType == newItem.itemType
                    }
                }

                override fun areContentsTheSame(
                    oldItem: FreeContentListAdapterItem,
                    newItem: FreeContentListAdapterItem
                ): Boolean = oldItem == newItem
            }
    }

    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int) = differ.currentList[position].itemType.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        // The when has no else, so the enum holds exactly these three values. An out-of-range view
        // type throws from the array index instead.
        val layoutId = when (FreeContentListAdapterItemType.values()[viewType]) {
            FreeContentListAdapterItemType.ITEM -> R.layout.item_free_content_list
            FreeContentListAdapterItemType.EMPTY -> R.layout.item_free_content_list_empty
            FreeContentListAdapterItemType.LOAD_MORE -> R.layout.item_free_content_list_load_more
        }
        return FreeContentListViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false)
        )
    }

    /**
     * Only the shared holder class is bound; anything else is skipped by the as? cast.
     */
    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        (holder as? FreeContentListViewHolder)?.bind(differ.currentList[position])
    }

    // コピーしたリストを渡して差分を計算させる
    fun submitList(items: List<FreeContentListAdapterItem>) = differ.submitList(items.toList())

    inner class FreeContentListViewHolder(private val binding: ViewDataBinding) :
        LifecycleViewHolder(binding.root) {

        // The click listener is set on every bind so that it refers to the row now shown, not the
        // one the holder was first bound to. Rows without content get no listener.
        fun bind(data: FreeContentListAdapterItem) {
            binding.lifecycleOwner = lifecycleOwner
            if (data is FreeContentListItemData) {
                (binding as? ItemFreeContentListBinding)?.setData(data)
                itemView.setOnClickListener { viewModel.onViewContentDetail(data) }
            } else {
                itemView.setOnClickListener(null)
            }
            binding.notifyChange()
            // Applies the bindings now, so the row is measured with this data.
            binding.executePendingBindings()
        }
    }
}
