/*
 * Builds the rows of a ranking list view from a list of typed items, choosing a view holder by
 * each item's type and binding it to the shared view model and lifecycle owner. replaceItems swaps
 * the list contents and signals a redraw, and createItemView then inflates and binds a fresh
 * holder for each requested position. The ranking and record rows host nested adapters that are
 * fed from the view model's LiveData. The adapter keeps one Observer per row kind, so a rebuilt
 * row takes over the subscription from the row before it. Taps on the ranking row's header cells
 * pass sort types back through viewModel.onSortSelected, so data flows from the view model to the
 * views and user choices flow back.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlRankingEmptyBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlRankingFooterBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlRankingTeamRankingBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlRankingTeamRecordBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlRankingTitleBinding
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.adapter.DataBindingInflater
import jp.co.valvilio.video.showtimeplayer.ui.common.FlexibleListView
import jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.findLifecycleOwner
import jp.co.valvilio.video.showtimeplayer.util.extension.setOnSingleClickListener
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

/**
 * The same list instance is handed to the base adapter and kept here, so replaceItems changes it
 * in place instead of handing over a new list.
 */
class PLRankingAdapter(
    context: Context,
    private val viewModel: PLRankingViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val dataList: MutableList<PLRankingAdapterItem> = ArrayList()
) : FlexibleListView.FlexibleAdapter<PLRankingAdapterItem>(context, dataList) {
    /**
     * Held on the adapter rather than on a holder, so this adapter keeps at most one ranking
     * Observer registered at a time; it stays null until a ranking row is bound with a lifecycle
     * owner.
     */
    private var teamRankingObserver: Observer<List<PLRankingTeamListAdapterItem>>? = null
    /**
     * Record counterpart of teamRankingObserver, with the same one-at-a-time rule, and replaced on
     * each record row bind.
     */
    private var teamRecordObserver: Observer<List<PLRankingTeamRecordAdapterItem>>? = null

    /**
     * Shows a title item; holds no state beyond its binding.
     */
    inner class PLRankingTitleListItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemPlRankingTitleBinding
    ) : LifecycleViewHolder(binding.root) {
        /**
         * The view that createItemView returns to the list view.
         */
        val rootView: View = binding.root

        fun bind(data: PLRankingTitleListItemData) {
            binding.data = data
            binding.lifecycleOwner = lifecycleOwner
            // notifyChange marks every bound field dirty, and executePendingBindings applies them
            // at once, so the row is filled before it is returned rather than on a later frame.
            binding.notifyChange()
            binding.executePendingBindings()
        }

        /**
         * Inflates with attachToRoot false because the list view attaches the returned view
         * itself; the cast throws ClassCastException if the layout yields another binding type.
         */
        constructor(parent: ViewGroup) : this(
            parent, DataBindingInflater.inflate(
                parent, R.layout.item_pl_ranking_title, parent, false,
                "inflate(\n            Lay\u2026arent,\n            false)"
            ) as ItemPlRankingTitleBinding
        )
    }

    /**
     * Hosts two child lists, team names and team stats, that both receive the same ranking list
     * from the view model.
     */
    inner class PLRankingTeamRankingListItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemPlRankingTeamRankingBinding
    ) : LifecycleViewHolder(binding.root) {
        private var teamListAdapter: PLRankingTeamListAdapter? = null
        private var teamInfoAdapter: PLRankingTeamInfoAdapter? = null
        val rootView: View = binding.root

       /**
        * The child adapters are made once per holder and start empty; they get content only when
        * the Observer registered in bind delivers a list.
        */
       init {
            teamListAdapter = PLRankingTeamListAdapter(parent.context, lifecycleOwner, viewModel)
            teamInfoAdapter = PLRankingTeamInfoAdapter(parent.context, lifecycleOwner, viewModel)
            binding.teamRankList.adapter = teamListAdapter
            binding.teamInfoList.adapter = teamInfoAdapter
        }

        /**
         * Same update as the Observer body in bind: a null list does nothing; otherwise both child
         * adapters get the same list instance.
         */
        fun onTeamRankingsChanged(list: List<PLRankingTeamListAdapterItem>?) {
            list?.apply {
                teamInfoAdapter?.setData(this)
                teamListAdapter?.replaceData(this)
            }
        }

        fun bind(data: PLRankingTeamRankingListItemData) {
            binding.viewModel = viewModel
            binding.lifecycleOwner = lifecycleOwner
            // If no lifecycle owner is found from the item view, no Observer is registered and the
            // child lists stay empty. The owner found here, not the adapter's lifecycleOwner
            // field, decides how long the Observer lives.
            itemView.findLifecycleOwner()?.let {
                // createItemView builds a new holder on every refresh, so the Observer of the row
                // built before is removed first; only the row on screen pushes the list to both
                // child adapters.
                teamRankingObserver?.let { old -> viewModel.teamRankingData.removeObserver(old) }
                // LiveData hands its current value to a newly registered Observer once the owner
                // is at least started, so a rebuilt row is filled without waiting for new data.
                teamRankingObserver = Observer<List<PLRankingTeamListAdapterItem>> { list ->
                    list?.apply {
                        teamInfoAdapter?.setData(this)
                        teamListAdapter?.replaceData(this)
                    }
                }.also { observer -> viewModel.teamRankingData.observe(it, observer) }
            }

            // Each header cell sorts by its own bound type; a cell with no type ignores the tap.
            binding.teamRankInfoHeaderRowLayout.headerGameItem.root.setOnSingleClickListener {
                // The type is read when the cell is tapped, not when bind runs, so a type bound to
                // the cell later is the one sent.
                binding.teamRankInfoHeaderRowLayout.headerGameItem.type?.let { viewModel.onSortSelected(it) }
            }
            binding.teamRankInfoHeaderRowLayout.headerWinItem.root.setOnSingleClickListener {
                binding.teamRankInfoHeaderRowLayout.headerWinItem.type?.let { viewModel.onSortSelected(it) }
            }
            binding.teamRankInfoHeaderRowLayout.headerLoseItem.root.setOnSingleClickListener {
                binding.teamRankInfoHeaderRowLayout.headerLoseItem.type?.let { viewModel.onSortSelected(it) }
            }
            binding.teamRankInfoHeaderRowLayout.headerDrawItem.root.setOnSingleClickListener {
                binding.teamRankInfoHeaderRowLayout.headerDrawItem.type?.let { viewModel.onSortSelected(it) }
            }
            binding.teamRankInfoHeaderRowLayout.headerWinningPercentageItem.root.setOnSingleClickListener {
                binding.teamRankInfoHeaderRowLayout.headerWinningPercentageItem.type?.let { viewModel.onSortSelected(it) }
            }
            binding.teamRankInfoHeaderRowLayout.headerShortlyGamesBehindItem.root.setOnSingleClickListener {
                binding.teamRankInfoHeaderRowLayout.headerShortlyGamesBehindItem.type?.let { viewModel.onSortSelected(it) }
            }
            binding.teamRankInfoHeaderRowLayout.headerTopGamesBehindItem.root.setOnSingleClickListener {
                binding.teamRankInfoHeaderRowLayout.headerTopGamesBehindItem.type?.let { viewModel.onSortSelected(it) }
            }
            binding.teamRankInfoHeaderRowLayout.headerRemainingGamesItem.root.setOnSingleClickListener {
                binding.teamRankInfoHeaderRowLayout.headerRemainingGamesItem.type?.let { viewModel.onSortSelected(it) }
            }
            binding.teamRankInfoHeaderRowLayout.headerRunItem.root.setOnSingleClickListener {
                binding.teamRankInfoHeaderRowLayout.headerRunItem.type?.let { viewModel.onSortSelected(it) }
            }
            binding.teamRankInfoHeaderRowLayout.headerRunsAllowedItem.root.setOnSingleClickListener {
                binding.teamRankInfoHeaderRowLayout.headerRunsAllowedItem.type?.let { viewModel.onSortSelected(it) }
            }
            binding.teamRankInfoHeaderRowLayout.headerHitItem.root.setOnSingleClickListener {
                binding.teamRankInfoHeaderRowLayout.headerHitItem.type?.let { viewModel.onSortSelected(it) }
            }
            binding.teamRankInfoHeaderRowLayout.headerHomeRunItem.root.setOnSingleClickListener {
                binding.teamRankInfoHeaderRowLayout.headerHomeRunItem.type?.let { viewModel.onSortSelected(it) }
            }
            binding.teamRankInfoHeaderRowLayout.headerStolenBaseItem.root.setOnSingleClickListener {
                binding.teamRankInfoHeaderRowLayout.headerStolenBaseItem.type?.let { viewModel.onSortSelected(it) }
            }
            binding.teamRankInfoHeaderRowLayout.headerBattingAverageItem.root.setOnSingleClickListener {
                binding.teamRankInfoHeaderRowLayout.headerBattingAverageItem.type?.let { viewModel.onSortSelected(it) }
            }
            binding.teamRankInfoHeaderRowLayout.headerEarnedRunAverageItem.root.setOnSingleClickListener {
                binding.teamRankInfoHeaderRowLayout.headerEarnedRunAverageItem.type?.let { viewModel.onSortSelected(it) }
            }
            binding.teamRankInfoHeaderRowLayout.headerErrorItem.root.setOnSingleClickListener {
                binding.teamRankInfoHeaderRowLayout.headerErrorItem.type?.let { viewModel.onSortSelected(it) }
            }
            binding.teamRankInfoHeaderRowLayout.headerStrikeoutItem.root.setOnSingleClickListener {
                binding.teamRankInfoHeaderRowLayout.headerStrikeoutItem.type?.let { viewModel.onSortSelected(it) }
            }
            binding.teamRankInfoHeaderRowLayout.headerWalkItem.root.setOnSingleClickListener {
                binding.teamRankInfoHeaderRowLayout.headerWalkItem.type?.let { viewModel.onSortSelected(it) }
            }
            binding.teamRankInfoHeaderRowLayout.headerHitByPitchItem.root.setOnSingleClickListener {
                binding.teamRankInfoHeaderRowLayout.headerHitByPitchItem.type?.let { viewModel.onSortSelected(it) }
            }

            // Flushes the viewModel and lifecycleOwner assignments now, so the header layout shows
            // its bound values before the row is returned.
            binding.notifyChange()
            binding.executePendingBindings()
        }

        constructor(parent: ViewGroup) : this(
            parent, DataBindingInflater.inflate(
                parent, R.layout.item_pl_ranking_team_ranking, parent, false,
                "inflate(\n            Lay\u2026arent,\n            false)"
            ) as ItemPlRankingTeamRankingBinding
        )
    }

    /**
     * Hosts a single child list of team records that is fed from viewModel.teamRecordData.
     */
    inner class PLRankingTeamRecordListItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemPlRankingTeamRecordBinding
    ) : LifecycleViewHolder(binding.root) {
        /**
         * Visible within the module; it is null only until init runs.
         */
        internal var teamRecordAdapter: PLRankingTeamRecordAdapter? = null
        val rootView: View = binding.root

        /**
         * One record adapter per holder; it stays empty until the Observer below delivers a list.
         */
        init {
            teamRecordAdapter = PLRankingTeamRecordAdapter(parent.context, lifecycleOwner, viewModel)
            binding.teamRecordList.adapter = teamRecordAdapter
        }

        fun bind(data: PLRankingTeamRecordListItemData) {
            binding.viewModel = viewModel
            binding.lifecycleOwner = lifecycleOwner
            // Same pattern as the ranking holder: the owner comes from the item view, a null list
            // is ignored, and each bind replaces the Observer of the row built before.
            itemView.findLifecycleOwner()?.let {
                teamRecordObserver?.let { old -> viewModel.teamRecordData.removeObserver(old) }
                teamRecordObserver = Observer<List<PLRankingTeamRecordAdapterItem>> { list ->
                    list?.apply {
                        // Each delivered list fully replaces the child adapter's contents. For
                        // example, a list of 6 records followed by one of 4 leaves 4 rows.
                        teamRecordAdapter?.replaceData(this)
                    }
                }.also { observer -> viewModel.teamRecordData.observe(it, observer) }
            }

            // Same immediate flush as the other holders, so the row's bound values are in place
            // before createItemView returns it.
            binding.notifyChange()
            binding.executePendingBindings()
        }

        constructor(parent: ViewGroup) : this(
            parent, DataBindingInflater.inflate(
                parent, R.layout.item_pl_ranking_team_record, parent, false,
                "inflate(\n            Lay\u2026arent,\n            false)"
            ) as ItemPlRankingTeamRecordBinding
        )
    }

    /**
     * Shows a footer item with the same bind steps as the title holder.
     */
    inner class PLRankingFooterListItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemPlRankingFooterBinding
    ) : LifecycleViewHolder(binding.root) {
        val rootView: View = binding.root

        fun bind(data: PLRankingFooterListItemData) {
            binding.data = data
            binding.lifecycleOwner = lifecycleOwner
            binding.notifyChange()
            binding.executePendingBindings()
        }

        constructor(parent: ViewGroup) : this(
            parent, DataBindingInflater.inflate(
                parent, R.layout.item_pl_ranking_footer, parent, false,
                "inflate(\n            Lay\u2026arent,\n            false)"
            ) as ItemPlRankingFooterBinding
        )
    }

    /**
     * Shows the empty-state row, bound the same way as the title holder.
     */
    inner class PLRankingEmptyListItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemPlRankingEmptyBinding
    ) : LifecycleViewHolder(binding.root) {
        val rootView: View = binding.root

        fun bind(data: PLRankingEmptyListItemData) {
            binding.data = data
            binding.lifecycleOwner = lifecycleOwner
            binding.notifyChange()
            binding.executePendingBindings()
        }

        constructor(parent: ViewGroup) : this(
            parent, DataBindingInflater.inflate(
                parent, R.layout.item_pl_ranking_empty, parent, false,
                "inflate(\n            Lay\u2026arent,\n            false)"
            ) as ItemPlRankingEmptyBinding
        )
    }

    /**
     * Clears the list, then refills it, so an empty items list leaves the adapter with no rows.
     * notifyDataSetChanged then tells the list view to redraw from the new contents.
     */
    fun replaceItems(items: List<PLRankingAdapterItem>) {
        dataList.clear()
        dataList.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Dispatches on the item's itemType. A null item or an unlisted type reaches the else branch
     * and throws IllegalArgumentException. Each branch builds a new holder and binds it only when
     * the item casts to the matching data class; otherwise the row is returned unbound, showing
     * layout defaults. For example, an item whose itemType is TEAM_RECORD_ITEM but which is not a
     * PLRankingTeamRecordListItemData gets the record layout and registers no Observer. The return
     * inside each also block exits createItemView.
     */
    override fun createItemView(position: Int, view: View?, parent: ViewGroup): View {
        val dataItem = getItem(position)
        when (dataItem?.itemType) {
            PLRankingAdapterItemType.TITLE_ITEM -> {
                PLRankingTitleListItemViewHolder(parent).apply {
                    (getItem(position) as? PLRankingTitleListItemData)?.let { bind(it) }
                }.also {
                    return it.rootView
                }
            }
            // Binding a ranking row moves the adapter-level ranking Observer to this new holder,
            // so the row built most recently is the one whose child lists get updates.
            PLRankingAdapterItemType.TEAM_RANKING_ITEM -> {
                PLRankingTeamRankingListItemViewHolder(parent).apply {
                    (getItem(position) as? PLRankingTeamRankingListItemData)?.let { bind(it) }
                }.also {
                    return it.rootView
                }
            }
            // Binding a record row moves the record Observer to this holder in the same way as the
            // ranking branch.
            PLRankingAdapterItemType.TEAM_RECORD_ITEM -> {
                PLRankingTeamRecordListItemViewHolder(parent).apply {
                    (getItem(position) as? PLRankingTeamRecordListItemData)?.let { bind(it) }
                }.also {
                    return it.rootView
                }
            }
            // Footer rows have no Observer, so rebuilding them affects nothing beyond their own
            // view.
            PLRankingAdapterItemType.FOOTER_ITEM -> {
                PLRankingFooterListItemViewHolder(parent).apply {
                    (getItem(position) as? PLRankingFooterListItemData)?.let { bind(it) }
                }.also {
                    return it.rootView
                }
            }
            // Empty-state rows are built and bound the same way as the footer.
            PLRankingAdapterItemType.EMPTY_ITEM -> {
                PLRankingEmptyListItemViewHolder(parent).apply {
                    (getItem(position) as? PLRankingEmptyListItemData)?.let { bind(it) }
                }.also {
                    return it.rootView
                }
            }
            else -> throw IllegalArgumentException("not found viewType")
        }
    }
}
