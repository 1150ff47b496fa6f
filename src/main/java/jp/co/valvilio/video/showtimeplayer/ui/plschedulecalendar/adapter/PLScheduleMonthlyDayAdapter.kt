/*
 * Renders each day cell of a monthly schedule calendar in a RecyclerView, with AsyncListDiffer
 * computing list changes off the main thread. Callers pass day items to submitList; the adapter
 * turns each item's type into a view type, builds a holder only for the ITEM type and binds day
 * data together with the calendar view model. On each bind, the holder first clears every optional
 * view, because holders are reused. It then fills the cell either for the view model's selected
 * team or as a game count for the whole league, and sets a click listener. Whether scores show
 * starts from a shared preference, and updateScoreDisplay can change it later.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import app.ui.callbacks.ActionClickDispatcher
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.enums.PLScheduleDayOfWeek
import jp.co.valvilio.video.showtimeplayer.data.enums.PLScheduleGameDeliveryType
import jp.co.valvilio.video.showtimeplayer.data.enums.PLScheduleGameDiv
import jp.co.valvilio.video.showtimeplayer.data.enums.PLScheduleGameState
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlScheduleMonthlyDayBinding
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.DialogClickListener
import jp.co.valvilio.video.showtimeplayer.ui.ObserverDispatcher2
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleCalendarViewModel
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.findLifecycleOwner
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleRecyclerAdapter
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

/**
 * Adapter for the days of the monthly schedule calendar
 */
class PLScheduleMonthlyDayAdapter constructor(internal val viewModel: PLScheduleCalendarViewModel
) : LifecycleRecyclerAdapter<LifecycleViewHolder>() {
    /**
     * Item count, view type and binding all read differ.currentList, so they stay in step with the
     * last diff the differ applied, not with the caller's list.
     */
    private val differ = AsyncListDiffer(
            this, DIFF_CALLBACK
    )

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int): Int {
        // The ordinal of the item type is used as the view type, and onCreateViewHolder turns it
        // back with fromOrdinal.
        return differ.currentList[position].itemType.ordinal
    }

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        when (holder) {
            is PLScheduleMonthlyDayItemViewHolder -> {
                val item = differ.currentList[position]
                (item as? PLScheduleMonthlyDayItemData)?.let {
                    holder.bind(it, viewModel)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        // An unknown ordinal falls back to NON_ITEM, and NON_ITEM throws below, so ITEM is the
        // only type that gets a holder.
        val viewItemType =
            PLScheduleMonthlyDayAdapterItemType.fromOrdinal(viewType)
                ?: PLScheduleMonthlyDayAdapterItemType.NON_ITEM

        return when (viewItemType) {
            PLScheduleMonthlyDayAdapterItemType.ITEM -> PLScheduleMonthlyDayItemViewHolder(parent)
            else -> throw IllegalArgumentException("not found viewType")
        }
    }

    fun submitList(items: List<PLScheduleMonthlyDayAdapterItem>) {
        // AsyncListDiffer skips the diff when it gets the same list instance again, so passing a
        // fresh copy means a changed list is always compared, even if the caller reuses and
        // mutates one list object.
        differ.submitList(items.toList())
    }

    /**
     * The binding is inflated without being attached to the parent; the RecyclerView attaches the
     * root itself.
     */
    inner class PLScheduleMonthlyDayItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemPlScheduleMonthlyDayBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_pl_schedule_monthly_day,
            parent,
            false
        )
    ) : LifecycleViewHolder(binding.root) {

        /**
         * Read once from preferences when the holder is created, then only changed by
         * updateScoreDisplay.
         */
        private var scoreDisplay = RTVSharedPreference.getOrCreateInstance(
            RTVApplication.context
        ).plScoreboardDisplay
        /**
         * Last scores shown by this holder, kept so updateScoreDisplay can redraw the text; they
         * are assigned only in the game-over branch of bind.
         */
        private var homeTeamScore = ""
        private var visitorTeamScore = ""

        fun bind(data: PLScheduleMonthlyDayItemData, viewModel: PLScheduleCalendarViewModel) {
            binding.setData(data)
            binding.setViewModel(viewModel)
            // findLifecycleOwner can return null (see the safe call below); the binding then has
            // no lifecycle owner.
            binding.lifecycleOwner = itemView.findLifecycleOwner()
            binding.plScheduleDateText.text = data.date
            binding.plScheduleDateText.setTextColor(
                PLScheduleDayOfWeek.getDayOfWeekColor(data.dayOfWeek.calendarIndex)
            )
            binding.plScheduleTodayHighlight.visibility =
                if (data.today) View.VISIBLE else View.GONE

            // The holder registers through ObserverDispatcher2 on isDisplayScore, using the owner
            // found from the item view; if no owner is found, nothing is registered.
            itemView.findLifecycleOwner()?.let { lifecycleOwner ->
                viewModel.isDisplayScore
                    .observe(
                        lifecycleOwner,
                        ObserverDispatcher2(this)
                    )
            }

            //used for resetting item binding
            binding.plScheduleGameCardText.visibility = View.GONE
            // INVISIBLE rather than GONE keeps the home sign's space, so the layout does not shift
            // between home and away days.
            binding.plScheduleHomeSign.visibility = View.INVISIBLE
            binding.plScheduleScoreText.visibility = View.GONE
            binding.plScheduleStartTimeText.visibility = View.GONE
            binding.plScheduleGameStateText.visibility = View.GONE
            binding.plScheduleGameCountText.visibility = View.GONE
            binding.plScheduleGameDivPracticeGame.visibility = View.GONE
            binding.plScheduleGameDivCamp.visibility = View.GONE
            // Removing the listener keeps a reused cell from staying clickable when the new day
            // has no game to show.
            binding.root.setOnClickListener(null)
            // Empty-day background by default; only the branches below that find a game switch it
            // to the data background.
            binding.backgroundLayout.setBackgroundResource(R.drawable.bg_pl_schedule_day_no_data)
            //end resetting

            if (data.gameCount > 0) {
                // A non-empty visibleTeamCode means one team is selected, and only the first game
                // on this day involving that team is shown.
                if (viewModel.visibleTeamCode.isNotEmpty()) {
                    // If the team plays no game on this day, the cell keeps the reset state:
                    // no-data background and no click.
                    data.dayGameInfoList.firstOrNull { it.homeTeamCode == this@PLScheduleMonthlyDayAdapter.viewModel.visibleTeamCode || it.visitorTeamCode == this@PLScheduleMonthlyDayAdapter.viewModel.visibleTeamCode }
                        ?.let {
                            // For this game division, the card shows both abbreviated team names
                            // in the versus format.
                            if (PLScheduleGameDiv.isOtherGameDiv(it.divId)) {
                                binding.plScheduleGameCardText.visibility = View.VISIBLE
                                binding.plScheduleGameCardText.text =
                                    StringUtils.getFormattedString(
                                        R.string.pl_schedule_calendar_game_versus,
                                        it.homeAbbreviatedScoreName,
                                        it.visitorAbbreviatedScoreName
                                    )
                            }

                            // If the game is a practice game or Camp
                            when (it.divId) {
                                // Practice and camp days show only their marker, with no state,
                                // score or start time.
                                PLScheduleGameDiv.PRACTICE_GAME.id -> {
                                    binding.plScheduleGameDivPracticeGame.visibility = View.VISIBLE
                                }
                                PLScheduleGameDiv.CAMP.id -> {
                                    binding.plScheduleGameDivCamp.visibility = View.VISIBLE
                                }
                                else -> {
                                    // If the game is canceled or not scheduled
                                    if (it.stateId == PLScheduleGameState.CANCEL_GAME.id || it.stateId == PLScheduleGameState.NO_GAME.id) {
                                        binding.plScheduleGameStateText.visibility = View.VISIBLE
                                        binding.plScheduleGameStateText.text =
                                            PLScheduleGameState.getStateMessage(
                                                it.stateId
                                            )
                                    } else if (it.stateId == PLScheduleGameState.GAME_OVER.id) {
                                        // If the game has ended
                                        binding.plScheduleScoreText.visibility = View.VISIBLE
                                        // Stored on the holder so updateScoreDisplay can show or
                                        // hide them later without binding again.
                                        homeTeamScore = it.homeTeamScore
                                        visitorTeamScore = it.visitorTeamScore
                                        // With scores hidden, the same versus template is
                                        // formatted with two empty strings, so the text keeps the
                                        // template but drops both numbers.
                                        binding.plScheduleScoreText.text =
                                            if (scoreDisplay) StringUtils.getFormattedString(
                                                R.string.pl_schedule_calendar_game_versus,
                                                homeTeamScore,
                                                visitorTeamScore
                                            ) else StringUtils.getFormattedString(
                                                R.string.pl_schedule_calendar_game_versus,
                                                "",
                                                ""
                                            )
                                    } else { // Otherwise the start time is shown unless the game is VOD only
                                        // A VOD-only game shows no start time, so the cell has
                                        // nothing in the time slot.
                                        if (it.gameDeliveryType != PLScheduleGameDeliveryType.VOD_ONLY.id) {
                                            binding.plScheduleStartTimeText.visibility = View.VISIBLE
                                            binding.plScheduleStartTimeText.text = it.time
                                        }
                                    }
                                }
                            }
                            // When a team is selected, clicks go to DialogClickListener; when none
                            // is selected, they go to ActionClickDispatcher, both with the adapter
                            // and this day's data.
                            binding.root.setOnClickListener(
                                DialogClickListener(
                                    this@PLScheduleMonthlyDayAdapter,
                                    data
                                )
                            )
                            binding.backgroundLayout.setBackgroundResource(R.drawable.bg_pl_schedule_day_data)
                        }
                    // If the selected team plays at home
                    data.dayGameInfoList.firstOrNull { it.homeTeamCode == this@PLScheduleMonthlyDayAdapter.viewModel.visibleTeamCode }
                        ?.let { binding.plScheduleHomeSign.visibility = View.VISIBLE }
                            ?: run { binding.plScheduleHomeSign.visibility = View.INVISIBLE }
                } else {
                    // No team is selected
                    if (data.hasGame) {
                        // The count leaves out camp and practice games, so it can be lower than
                        // gameCount.
                        binding.plScheduleGameCountText.visibility = View.VISIBLE
                        binding.plScheduleGameCountText.text =
                            StringUtils.getFormattedString(
                                R.string.pl_schedule_calendar_game_count,
                                data.gameCountExceptCampAndPracticeGame.toString()
                            )
                    } else {
                        // With no game to count, each camp or practice entry turns on its marker;
                        // both can show on the same day.
                        data.dayGameInfoList.forEach {
                            when (it.divId) {
                                PLScheduleGameDiv.PRACTICE_GAME.id -> {
                                    binding.plScheduleGameDivPracticeGame.visibility = View.VISIBLE
                                }
                                PLScheduleGameDiv.CAMP.id -> {
                                    binding.plScheduleGameDivCamp.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                    binding.root.setOnClickListener(
                        ActionClickDispatcher(
                            this@PLScheduleMonthlyDayAdapter,
                            data
                        )
                    )
                    binding.backgroundLayout.setBackgroundResource(R.drawable.bg_pl_schedule_day_data)
                }
            }
            // Bindings are flushed at once so a reused cell shows the new day right away, not a
            // frame later.
            binding.notifyChange()
            binding.executePendingBindings()
        }

        /**
         * Only changes the score text, not its visibility, so the new text shows only if bind made
         * the score view visible.
         */
        fun updateScoreDisplay(display: Boolean) {
            scoreDisplay = display
            binding.plScheduleScoreText.text = if (scoreDisplay) StringUtils.getFormattedString(
                R.string.pl_schedule_calendar_game_versus,
                homeTeamScore,
                visitorTeamScore
            ) else StringUtils.getFormattedString(
                R.string.pl_schedule_calendar_game_versus,
                "",
                ""
            )
        }
    }

    companion object {
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<PLScheduleMonthlyDayAdapterItem>() {
                override fun areContentsTheSame(
                    oldItem: PLScheduleMonthlyDayAdapterItem,
                    newItem: PLScheduleMonthlyDayAdapterItem
                ): Boolean {
                    // Equality of data class items compares every constructor field, so any
                    // changed field makes the cell bind again.
                    return oldItem == newItem
                }

                override fun areItemsTheSame(
                    oldItem: PLScheduleMonthlyDayAdapterItem,
                    newItem: PLScheduleMonthlyDayAdapterItem
                ): Boolean {
                    // Only the item type is compared, so any two day items count as the same item,
                    // and changes show up as content updates rather than moves.
                    return oldItem.itemType == newItem.itemType
                }
            }
    }
}
