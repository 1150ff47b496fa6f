/*
 * Shows the blocked users, or the empty row, through an AsyncListDiffer that is fed copies of the
 * view model's list. Each row kind's ordinal is its view type and picks one of two layouts. Only
 * user rows get their data and the view model bound; the button's action lives in the layout's
 * binding expressions.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemLiveChatBlockListBinding
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatBlockListDialogViewModel

/**
 * The blocked users of the block list dialog, or its empty row; the row's button (bound in the
 * layout) ticks a user for unblocking.
 */
class LiveChatBlockListAdapter(
    private val viewModel: LiveChatBlockListDialogViewModel
) : RecyclerView.Adapter<LiveChatBlockListAdapter.ViewHolder>() {

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<LiveChatBlockListAdapterItem>() {
        /**
         * Users match by userId; any other pair matches by row kind, so two empty rows count as
         * the same row.
         */
        override fun areItemsTheSame(oldItem: LiveChatBlockListAdapterItem, newItem: LiveChatBlockListAdapterItem) =
            if (oldItem is LiveChatBlockListItemData && newItem is LiveChatBlockListItemData) oldItem.userId == newItem.userId
            else oldItem.itemType == newItem.itemType

        /**
         * A user row is unchanged only when the two items are equal; an empty row is unchanged
         * next to another row of its kind.
         */
        override fun areContentsTheSame(oldItem: LiveChatBlockListAdapterItem, newItem: LiveChatBlockListAdapterItem) =
            if (oldItem is LiveChatBlockListItemData) oldItem == newItem else oldItem.itemType == newItem.itemType
    })

    /** The view model edits and posts one list instance; a copy lets the differ see the change. */
    fun submitList(items: List<LiveChatBlockListAdapterItem>) = differ.submitList(items.toList())

    override fun getItemCount() = differ.currentList.size

    override fun getItemViewType(position: Int) = differ.currentList[position].itemType.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Maps the view type back to the enum by ordinal, so the enum's order decides the layout.
        val layout = when (LiveChatBlockListAdapterItemType.values()[viewType]) {
            LiveChatBlockListAdapterItemType.ITEM -> R.layout.item_live_chat_block_list
            LiveChatBlockListAdapterItemType.EMPTY_ITEM -> R.layout.item_live_chat_block_list_empty
        }
        return ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layout, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = differ.currentList[position]
        (holder.binding as? ItemLiveChatBlockListBinding)?.apply {
            // This cast relies on every row inflated with the user layout being a
            // LiveChatBlockListItemData.
            data = item as LiveChatBlockListItemData
            viewModel = this@LiveChatBlockListAdapter.viewModel
        }
        holder.binding.executePendingBindings()
    }
}
