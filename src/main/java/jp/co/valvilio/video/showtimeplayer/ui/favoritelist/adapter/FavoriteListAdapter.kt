/*
 * Shows the favorites screen's rows in a RecyclerView. The view model passes a list of
 * FavoriteListAdapterItem to submitList. AsyncListDiffer compares that list with the one on screen
 * on a background thread, using DIFF_CALLBACK, and sends the changes to this adapter. Each row's
 * itemType ordinal becomes its view type. onCreateViewHolder turns that number back into a type to
 * pick the holder, and onBindViewHolder gives the holder's bind the row's data and the shared view
 * model.
 */
package jp.co.valvilio.video.showtimeplayer.ui.favoritelist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemFavoriteListBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemFavoriteListEmptyBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemFavoriteListLoadMoreBinding
import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel.FavoriteListViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.findLifecycleOwner
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleRecyclerAdapter
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

/**
 * Rows of the favorites list: favorites, the empty row, the load-more footer and recommendations.
 */
class FavoriteListAdapter(
    private val viewModel: FavoriteListViewModel
) : LifecycleRecyclerAdapter<LifecycleViewHolder>() {

    companion object {
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<FavoriteListAdapterItem>() {
                override fun areItemsTheSame(
                    oldItem: FavoriteListAdapterItem,
                    newItem: FavoriteListAdapterItem
                ): Boolean {
                    // Favorites are the same row when their bookmark ids match; other rows match
                    // any row of their type.
                    return if (oldItem is FavoriteListItemData && newItem is FavoriteListItemData) {
                        oldItem.favoriteId == newItem.favoriteId
                    } else {
                        oldItem.itemType == newItem.itemType
                    }
                }

                override fun areContentsTheSame(
                    oldItem: FavoriteListAdapterItem,
                    newItem: FavoriteListAdapterItem
                ): Boolean {
                    // Favorite rows are data classes, so this compares every constructor field.
                    // The empty and load-more rows are plain classes compared by identity, so a
                    // newly created one counts as the same item with changed contents and is
                    // rebound.
                    return oldItem == newItem
                }
            }
    }

    /**
     * Every read goes through currentList, which changes only after a submitted list has been
     * diffed, so positions match what RecyclerView was told.
     */
    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * The ordinal is the view type, and onCreateViewHolder maps it back with fromOrdinal, so the
     * enum order ties the two together. For example, FAVORITE_LIST_ITEM is 1.
     */
    override fun getItemViewType(position: Int) =
        differ.currentList[position].itemType.ordinal

    /**
     * Each branch casts the row with as?, so a row whose class doesn't match its holder is left
     * unbound instead of throwing. The load-more holder takes no row data.
     */
    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        when (holder) {
            is FavoriteListItemViewHolder -> {
                (differ.currentList[position] as? FavoriteListItemData)?.let {
                    holder.bind(it)
                }
            }
            is FavoriteListEmptyItemViewHolder -> {
                (differ.currentList[position] as? FavoriteListEmptyItemData)?.let {
                    holder.bind(it)
                }
            }
            is FavoriteListLoadMoreItemViewHolder -> holder.bind()
            is FavoriteListRecommendItemViewHolder -> {
                (differ.currentList[position] as? FavoriteListRecommendItemData)?.let {
                    holder.bind(it, viewModel)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        // NON_ITEM, which fromOrdinal returns for an unknown number, falls to else and throws.
        return when (FavoriteListAdapterItemType.fromOrdinal(viewType)) {
            FavoriteListAdapterItemType.FAVORITE_LIST_ITEM -> FavoriteListItemViewHolder(parent)
            FavoriteListAdapterItemType.FAVORITE_LIST_EMPTY_ITEM -> FavoriteListEmptyItemViewHolder(parent)
            FavoriteListAdapterItemType.FAVORITE_LIST_LOAD_MORE_ITEM -> FavoriteListLoadMoreItemViewHolder(parent)
            FavoriteListAdapterItemType.FAVORITE_LIST_RECOMMEND_ITEM -> FavoriteListRecommendItemViewHolder(parent)
            else -> throw IllegalArgumentException("not found viewType")
        }
    }

    // A copy is handed over so later changes to the view model's list don't alter the diff.
    fun submitList(items: List<FavoriteListAdapterItem>?) =
        differ.submitList(items?.toList())

    /**
     * It is an inner class so that bind can give the layout the adapter's view model. The binding
     * is inflated with attachToParent false because RecyclerView attaches the row itself.
     */
    inner class FavoriteListItemViewHolder(
        parent: ViewGroup,
        private val binding: ItemFavoriteListBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_favorite_list, parent, false
        )
    ) : LifecycleViewHolder(binding.root) {
        fun bind(data: FavoriteListItemData) {
            binding.data = data
            binding.viewModel = viewModel
            // The owner found from the item view is set on the binding so that LiveData
            // expressions in the layout are observed with it.
            binding.lifecycleOwner = itemView.findLifecycleOwner()
            binding.notifyChange()
            // executePendingBindings applies the new values now rather than on the next frame, so
            // the row is measured with this item's data and not the data of the row it was
            // recycled from.
            binding.executePendingBindings()
        }
    }

    /**
     * Same binding steps as the favorite row, for the row shown in place of favorites.
     */
    inner class FavoriteListEmptyItemViewHolder(
        parent: ViewGroup,
        private val binding: ItemFavoriteListEmptyBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_favorite_list_empty, parent, false
        )
    ) : LifecycleViewHolder(binding.root) {
        fun bind(data: FavoriteListEmptyItemData) {
            binding.data = data
            binding.viewModel = viewModel
            binding.lifecycleOwner = itemView.findLifecycleOwner()
            binding.notifyChange()
            binding.executePendingBindings()
        }
    }

    /**
     * The footer binds only the view model and the lifecycle owner, since it has no row data.
     */
    inner class FavoriteListLoadMoreItemViewHolder(
        parent: ViewGroup,
        private val binding: ItemFavoriteListLoadMoreBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_favorite_list_load_more, parent, false
        )
    ) : LifecycleViewHolder(binding.root) {
        fun bind() {
            binding.viewModel = viewModel
            binding.lifecycleOwner = itemView.findLifecycleOwner()
            binding.notifyChange()
            binding.executePendingBindings()
        }
    }
}
