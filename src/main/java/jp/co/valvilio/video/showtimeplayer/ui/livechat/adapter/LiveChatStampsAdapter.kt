/*
 * Shows the stamp picker's cells through an AsyncListDiffer that is fed copies of the submitted
 * list, and binds each StampData into one cell layout.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemChatInputStampBinding
import jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatInputLayout

/**
 * The stamp grid; a tap on a stamp goes to the listener.
 */
class LiveChatStampsAdapter(
    private val listener: LiveChatInputLayout.OnClickStampListener?
) : RecyclerView.Adapter<LiveChatStampsAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemChatInputStampBinding) : RecyclerView.ViewHolder(binding.root)

    private val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<StampData>() {
        /**
         * A stamp is the same cell only when both categoryId and key match, so equal keys in
         * different categories stay separate cells.
         */
        override fun areItemsTheSame(oldItem: StampData, newItem: StampData) =
            oldItem.categoryId == newItem.categoryId && oldItem.key == newItem.key

        override fun areContentsTheSame(oldItem: StampData, newItem: StampData) = oldItem == newItem
    })

    /**
     * The copy gives the differ a new list instance even when the caller resubmits a list it has
     * edited.
     */
    fun submitList(items: List<StampData>) = differ.submitList(items.toList())

    override fun getItemCount() = differ.currentList.size

    /**
     * Every cell uses the same layout, so onCreateViewHolder ignores the view type.
     */
    override fun getItemViewType(position: Int) = differ.currentList[position].itemType.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_chat_input_stamp, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = differ.currentList[position]
        holder.binding.data = item
        // With a null listener a tap does nothing; the lambda captures this bind's item.
        holder.binding.root.setOnClickListener { listener?.onStampClick(item) }
        holder.binding.executePendingBindings()
    }
}
