/*
 * Lists one day's schedule as game rows, an empty row and a closing note. submitList hands the
 * rows to AsyncListDiffer, which diffs them off the main thread and then notifies this adapter,
 * and every lookup reads differ.currentList. A row's kind passes as its enum ordinal from
 * getItemViewType to onCreateViewHolder, which picks the layout and holder. onBindViewHolder then
 * binds the item at that position, and game rows share the adapter's view model.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlScheduleDailyDateGameInfoBinding
import jp.co.valvilio.video.showtimeplayer.ui.ObserverDispatcher4
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleDailyViewModel
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleRecyclerAdapter
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

/**
 * One day of the league schedule: its games (or an empty row) and a closing note.
 */
class PLScheduleDailyDateAdapter(
    private val viewModel: PLScheduleDailyViewModel
) : LifecycleRecyclerAdapter<LifecycleViewHolder>() {

    companion object {
        /**
         * Game rows are matched by code, so a game whose details change keeps its row and is
         * rebound. Every other row matches any row of the same kind.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PLScheduleDailyDateAdapterItem>() {
            override fun areItemsTheSame(oldItem: PLScheduleDailyDateAdapterItem, newItem: PLScheduleDailyDateAdapterItem): Boolean =
                if (oldItem is PLScheduleDailyDateItemData && newItem is PLScheduleDailyDateItemData) {
                    oldItem.code == newItem.code
                } else {
                    oldItem.itemType == newItem.itemType
                }

            // The empty and note rows are plain classes, so a newly built one never equals the old
            // instance and its row is rebound.
            override fun areContentsTheSame(oldItem: PLScheduleDailyDateAdapterItem, newItem: PLScheduleDailyDateAdapterItem): Boolean =
                oldItem == newItem
        }
    }

    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int) = differ.currentList[position].itemType.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The when has no else branch, so a new row kind will not compile until it gets a branch
        // here.
        return when (PLScheduleDailyDateAdapterItemType.values()[viewType]) {
            PLScheduleDailyDateAdapterItemType.ITEM -> PLScheduleDailyDateItemViewHolder(
                DataBindingUtil.inflate(inflater, R.layout.item_pl_schedule_daily_date_game_info, parent, false),
                viewModel
            )
            PLScheduleDailyDateAdapterItemType.EMPTY_ITEM -> PLScheduleDailyDateRowViewHolder(
                DataBindingUtil.inflate(inflater, R.layout.item_pl_schedule_daily_date_empty, parent, false)
            )
            PLScheduleDailyDateAdapterItemType.INFORMATION_ITEM -> PLScheduleDailyDateRowViewHolder(
                DataBindingUtil.inflate(inflater, R.layout.item_pl_schedule_daily_date_information, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        // If the item at a position is not game data, the game holder is left as it was. The plain
        // rows only flush their bindings, since their layouts are given no data.
        when (holder) {
            is PLScheduleDailyDateItemViewHolder ->
                (differ.currentList[position] as? PLScheduleDailyDateItemData)?.let(holder::bind)
            is PLScheduleDailyDateRowViewHolder -> holder.binding.executePendingBindings()
        }
    }

    /**
     * toList passes a fresh list, so a list the caller mutated and submits again is not the
     * current reference and is still diffed. Null clears the rows.
     */
    fun submitList(items: List<PLScheduleDailyDateAdapterItem>?) = differ.submitList(items?.toList())

    /**
     * A nested class, not an inner one, so it gets the view model through its constructor.
     */
    class PLScheduleDailyDateItemViewHolder(
        val binding: ItemPlScheduleDailyDateGameInfoBinding,
        private val viewModel: PLScheduleDailyViewModel
    ) : LifecycleViewHolder(binding.root) {

        companion object {
            /** Shows "home - visitor" for a finished game while scores are on, else hides them. */
            fun updateScoreDisplay(holder: PLScheduleDailyDateItemViewHolder, data: PLScheduleDailyDateItemData, showScore: Boolean?) {
                holder.binding.gameScore.text = if (showScore == true) {
                    "${data.homeTeamScore} - ${data.visitorTeamScore}"
                } else {
                    "-"
                }
            }
        }

        // Sets the data and view model, then ties the binding's LiveData to the lifecycle owner
        // found from the item view. notifyChange and executePendingBindings then apply everything
        // at once, so a reused row shows the new game before it is drawn.
        fun bind(data: PLScheduleDailyDateItemData) {
            binding.setData(data)
            binding.setViewModel(viewModel)
            binding.lifecycleOwner = ViewTreeLifecycleOwner.get(itemView)
            // The score follows the score display option while the row is shown.
            viewModel.isDisplayScore.observe(this, ObserverDispatcher4(this, data))
            binding.notifyChange()
            binding.executePendingBindings()
        }
    }

    class PLScheduleDailyDateRowViewHolder(val binding: ViewDataBinding) : LifecycleViewHolder(binding.root)
}
