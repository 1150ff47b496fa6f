/*
 * Renders a list of page rows through data binding, with an AsyncListDiffer holding the current
 * list that the count, type and bind calls all read. Callers push new rows through submitList, and
 * the differ diffs them off the main thread and then posts updates to this adapter. Each row's
 * type ordinal is its view type, which onCreateViewHolder maps back to an ItemViewHolder. Binding
 * hands that row the shared view model, the lifecycle owner and a DialogClickListener on its radio
 * button.
 */
package jp.co.valvilio.video.showtimeplayer.ui.download.fragment

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemDownloadPageSelectionListBinding
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.adapter.DataBindingInflater
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.DialogClickListener
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.viewmodel.DownloadListViewModel
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleRecyclerAdapter
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

class DownloadPageSelectionListAdapter(
    private val downloadListViewModel: DownloadListViewModel?,
    private val lifecycleOwner: LifecycleOwner,
    internal val listener: DownloadPageSelectionDialogFragment.ItemListListener?
) :
    LifecycleRecyclerAdapter<LifecycleViewHolder>() {

    /**
     * Owns the displayed list; currentList changes only after a submitted diff has been applied.
     */
    private val differ =
        AsyncListDiffer<DownloadPageSelectionListAdapterItem>(this, DIFF_CALLBACK)

    override fun getItemCount() = differ.currentList.size

    /**
     * For example, an ITEM row yields 1, the ordinal that onCreateViewHolder turns back into its
     * type.
     */
    override fun getItemViewType(position: Int) = differ.currentList[position].itemType.ordinal

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        when (holder) {
            is ItemViewHolder -> {
                // The safe cast leaves rows that are not DownloadPageSelectionListItemData unbound
                // instead of throwing.
                val itemData = differ.currentList[position] as? DownloadPageSelectionListItemData
                itemData?.let { holder.bind(it) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        // The view type is the ordinal of the item type
        val itemViewType = DownloadPageSelectionListAdapterItemType.values()
            .find {
                it.ordinal == viewType
            } ?: DownloadPageSelectionListAdapterItemType.NON_ITEM
        return when (itemViewType) {
            DownloadPageSelectionListAdapterItemType.ITEM -> {
                ItemViewHolder(parent = parent)
            }
            else -> {
                throw IllegalArgumentException("not found viewType")
            }
        }
    }

    /**
     * Inner, so bind can read the adapter's view model and lifecycle owner.
     */
    inner class ItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemDownloadPageSelectionListBinding =
            DataBindingInflater.inflate(
                parent,
                R.layout.item_download_page_selection_list,
                parent,
                false,
                "inflate(\n            Lay\u2026arent,\n            false)"
            ) as ItemDownloadPageSelectionListBinding
    ) :
        LifecycleViewHolder(binding.root) {

        fun bind(
            itemData: DownloadPageSelectionListItemData
        ) {
            binding.data = itemData
            binding.viewModel = downloadListViewModel
            // The lifecycle owner lets LiveData expressions in the layout keep updating while the
            // owner is active.
            binding.lifecycleOwner = lifecycleOwner

            // A new listener is built on each bind from this row's data, so a recycled holder
            // refers to the row it now shows.
            binding.radioButton.setOnClickListener(
                DialogClickListener(
                    this@DownloadPageSelectionListAdapter,
                    itemData
                )
            )

            binding.notifyChange()
            // Applying bindings at once keeps a recycled row from briefly showing the previous
            // page until the next frame.
            binding.executePendingBindings()
        }
    }


    companion object {
        const val VIEW_TYPE = 0

        private val DIFF_CALLBACK: DiffUtil.ItemCallback<DownloadPageSelectionListAdapterItem> =
            object : DiffUtil.ItemCallback<DownloadPageSelectionListAdapterItem>() {
                // For DownloadPageSelectionListItemData this is data-class equality over page
                // number and text.
                override fun areContentsTheSame(
                    oldItem: DownloadPageSelectionListAdapterItem,
                    newItem: DownloadPageSelectionListAdapterItem
                ) = oldItem == newItem

                // Identity is the item type alone, so any two ITEM rows match and their
                // differences are judged by areContentsTheSame.
                override fun areItemsTheSame(
                    oldItem: DownloadPageSelectionListAdapterItem,
                    newItem: DownloadPageSelectionListAdapterItem
                ) = oldItem.itemType == newItem.itemType
            }
    }

    fun submitList(items: List<DownloadPageSelectionListAdapterItem>) {
        // The copy gives the differ a new list instance, so it still diffs when the caller reuses
        // and mutates one list.
        differ.submitList(items.toList())
    }

}
