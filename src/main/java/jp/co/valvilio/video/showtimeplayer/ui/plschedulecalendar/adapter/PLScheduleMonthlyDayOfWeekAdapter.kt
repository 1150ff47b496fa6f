/*
 * Feeds a RecyclerView with day-of-week header cells. submitList copies the given list and hands
 * it to an AsyncListDiffer, which computes the diff off the main thread and posts the resulting
 * change notifications back to this adapter. Item count and binding both read differ.currentList,
 * so the adapter keeps no list of its own. Every row uses one view type and one holder class,
 * which binds its item through data binding.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlScheduleMonthlyDayOfWeekBinding
import jp.co.valvilio.video.showtimeplayer.util.extension.findLifecycleOwner
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleRecyclerAdapter
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

class PLScheduleMonthlyDayOfWeekAdapter : LifecycleRecyclerAdapter<LifecycleViewHolder>() {

    /**
     * The differ owns the displayed list and compares items through DIFF_CALLBACK: first by id,
     * then by full equality.
     */
    private val differ = AsyncListDiffer(
        this,
        DIFF_CALLBACK
    )

    override fun getItemViewType(position: Int): Int {
        return ITEM_VIEW_TYPE
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        // Holders are created only as PLScheduleMonthlyDayOfWeekItemViewHolder, so this check
        // serves as the smart cast before bind.
        if (holder is PLScheduleMonthlyDayOfWeekItemViewHolder) {
            differ.currentList[position]?.let {
                holder.bind(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        return PLScheduleMonthlyDayOfWeekItemViewHolder(parent)
    }

    fun submitList(items: List<PLScheduleMonthlyDayOfWeekItemData>) {
        // toList() passes a new list instance. AsyncListDiffer ignores a submission that is the
        // same instance as its current list, so a caller that mutates and resubmits one list still
        // gets a diff.
        differ.submitList(items.toList())
    }

    inner class PLScheduleMonthlyDayOfWeekItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemPlScheduleMonthlyDayOfWeekBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_pl_schedule_monthly_day_of_week,
                parent,
                false
            )
    ) : LifecycleViewHolder(binding.root) {

        fun bind(data: PLScheduleMonthlyDayOfWeekItemData) {
            binding.data = data
            // The lifecycle owner is looked up again on every bind rather than stored once in the
            // holder.
            binding.lifecycleOwner = itemView.findLifecycleOwner()
            // notifyChange marks every binding dirty, and executePendingBindings applies them at
            // once, so a recycled row shows its new data before layout instead of a frame later.
            binding.notifyChange()
            binding.executePendingBindings()
        }
    }

    companion object {
        private const val ITEM_VIEW_TYPE = 0
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PLScheduleMonthlyDayOfWeekItemData>() {
            override fun areItemsTheSame(
                oldItem: PLScheduleMonthlyDayOfWeekItemData,
                newItem: PLScheduleMonthlyDayOfWeekItemData
            ): Boolean {
                // A matching id marks the same cell, so a text or colour change animates as a
                // change rather than as a remove plus an insert.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: PLScheduleMonthlyDayOfWeekItemData,
                newItem: PLScheduleMonthlyDayOfWeekItemData
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
