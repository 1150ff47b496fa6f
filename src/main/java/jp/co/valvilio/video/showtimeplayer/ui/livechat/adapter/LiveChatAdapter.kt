/*
 * Shows the view model's chat rows through an AsyncListDiffer. submitList hands the differ a copy,
 * the differ diffs it off the main thread and updates currentList, and every count, view type and
 * bind reads from that currentList. A row's itemType ordinal is its view type, and
 * onCreateViewHolder turns it back into the enum to pick the layout. Text and stamp rows get their
 * data and the shared view model bound and send taps to the ItemListener; the over-limit row only
 * inflates its layout.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemChatStampMessageBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemChatTextMessageBinding
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel

/**
 * The live chat list: text and stamp messages, newest first, and the over-limit marker. A tap on a
 * message goes to the listener (report or block).
 */
class LiveChatAdapter(
    private val viewModel: LiveChatViewModel,
    private val listener: ItemListener
) : RecyclerView.Adapter<LiveChatAdapter.ViewHolder>() {

    interface ItemListener {
        fun onStampClick(data: StampMessageData)
        fun onTextClick(data: TextMessageData)
    }

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    /** The view model hands on its own list; a copy lets the differ see the change. */
    fun submitList(items: List<LiveChatAdapterItem>) = differ.submitList(items.toList())

    override fun getItemCount() = differ.currentList.size

    override fun getItemViewType(position: Int) = differ.currentList[position].itemType.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // values()[viewType] reverses getItemViewType's ordinal, so the enum's order is the
        // mapping, and the when must cover every type.
        val layout = when (LiveChatAdapterItemType.values()[viewType]) {
            LiveChatAdapterItemType.TEXT_MESSAGE_ITEM -> R.layout.item_chat_text_message
            LiveChatAdapterItemType.STAMP_MESSAGE_ITEM -> R.layout.item_chat_stamp_message
            LiveChatAdapterItemType.OVER_LIMIT_MESSAGE_ITEM -> R.layout.item_chat_over_limit_message
        }
        return ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layout, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        // An OverLimitMessageData row matches neither branch, so nothing is bound before
        // executePendingBindings.
        when (val item = differ.currentList[position]) {
            is TextMessageData -> (binding as ItemChatTextMessageBinding).apply {
                data = item
                viewModel = this@LiveChatAdapter.viewModel
                // The click listener is set again on every bind, so a recycled row always reports
                // its current item.
                root.setOnClickListener { listener.onTextClick(item) }
            }
            is StampMessageData -> (binding as ItemChatStampMessageBinding).apply {
                data = item
                viewModel = this@LiveChatAdapter.viewModel
                root.setOnClickListener { listener.onStampClick(item) }
            }
        }
        // Runs the pending bindings now rather than on the next frame, so the row measures with
        // its new data.
        binding.executePendingBindings()
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LiveChatAdapterItem>() {
            // Messages match by messageId within the same kind. Any two over-limit markers count
            // as the same row, and a text message never matches a stamp message.
            override fun areItemsTheSame(oldItem: LiveChatAdapterItem, newItem: LiveChatAdapterItem) = when {
                oldItem is TextMessageData && newItem is TextMessageData -> oldItem.messageId == newItem.messageId
                oldItem is StampMessageData && newItem is StampMessageData -> oldItem.messageId == newItem.messageId
                else -> oldItem is OverLimitMessageData && newItem is OverLimitMessageData
            }

            // Equal items, or any two over-limit markers, need no rebind.
            override fun areContentsTheSame(oldItem: LiveChatAdapterItem, newItem: LiveChatAdapterItem) =
                oldItem == newItem || oldItem is OverLimitMessageData && newItem is OverLimitMessageData
        }
    }
}
