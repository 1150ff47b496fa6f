/*
 * Lists team rows in a RecyclerView. Lists go through submitList to an AsyncListDiffer, which
 * diffs them off the main thread and updates this adapter. Each row's enum ordinal becomes its
 * view type, and onCreateViewHolder maps the number back. Only ITEM rows get a holder, and any
 * other type throws. The holder binds the row data together with the shared ViewModel that every
 * row receives.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlScheduleCalendarTeamListBinding
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleCalendarViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.findLifecycleOwner
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleRecyclerAdapter
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder
import jp.co.valvilio.video.showtimeplayer.R

class PLScheduleCalendarTeamListAdapter(
        private val viewModel: PLScheduleCalendarViewModel

) : LifecycleRecyclerAdapter<LifecycleViewHolder>() {

    /**
     * The differ's currentList is the only source of rows, and item count, view types and binding
     * all read from it.
     */
    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * For example, an ITEM row returns 1, because ITEM is the second enum constant.
     */
    override fun getItemViewType(position: Int): Int = differ.currentList[position].itemType.ordinal

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        // Only team item holders are bound. A row whose data is not team item data returns without
        // binding.
        val item = holder
        when (item) {
            is PLScheduleCalendarTeamListItemViewHolder -> item.bindItem(
                differ.currentList[position] as? PLScheduleCalendarTeamListItemData ?: return,
                viewModel
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        // An unknown number falls back to NON_ITEM, which throws in the same way as NON_ITEM
        // itself.
        return when (PLScheduleCalendarTeamListAdapterItemType.values().firstOrNull { it.ordinal == viewType } ?: PLScheduleCalendarTeamListAdapterItemType.NON_ITEM) {
            PLScheduleCalendarTeamListAdapterItemType.ITEM -> PLScheduleCalendarTeamListItemViewHolder(
                parent
            )
            else -> throw IllegalArgumentException("not found viewType")
        }
    }

    /**
     * The default binding argument inflates the row layout against the parent without attaching
     * it, which RecyclerView requires.
     */
    inner class PLScheduleCalendarTeamListItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemPlScheduleCalendarTeamListBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_pl_schedule_calendar_team_list,
            parent,
            false
        )
    ) : LifecycleViewHolder(binding.root) {

        fun bindItem(item: PLScheduleCalendarTeamListItemData, viewModel: PLScheduleCalendarViewModel) {
            binding.data = item
            binding.viewModel = viewModel
            binding.lifecycleOwner = itemView.findLifecycleOwner()
            // Calling notifyChange and then executePendingBindings makes the new data render at
            // once, not on the next frame. Without this, a recycled row could briefly show the
            // previous team.
            binding.notifyChange()
            binding.executePendingBindings()
        }
    }


    fun submitList(items: List<PLScheduleCalendarTeamListAdapterItem>) {
        // The copy matters because AsyncListDiffer ignores a list that is the same instance as its
        // current one. Without the copy, resubmitting a list the caller had changed would not
        // update the view.
        differ.submitList(items.toList())
    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PLScheduleCalendarTeamListAdapterItem>() {

            // Rows match only by type, so any two ITEM rows count as the same item. A different
            // team at a position is therefore reported as a content change there.
            override fun areItemsTheSame(oldItem: PLScheduleCalendarTeamListAdapterItem, newItem: PLScheduleCalendarTeamListAdapterItem): Boolean {
                return oldItem.itemType == newItem.itemType
            }

            override fun areContentsTheSame(oldItem: PLScheduleCalendarTeamListAdapterItem, newItem: PLScheduleCalendarTeamListAdapterItem): Boolean {
                // Data class equality compares id, thumbnailUrl and teamCode.
                return oldItem == newItem
            }
        }
    }

}
