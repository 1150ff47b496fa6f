/*
 * Turns a list of PLViewAdapterItem rows into views. createItemView reads each row's type, picks
 * one of six inner holder classes, inflates that holder's data-binding layout, binds it and
 * returns the root view. replaceData swaps the list contents in place and asks for a redraw. The
 * team-list and unit-list holders each host a nested RecyclerView whose adapter is fed by
 * searching dataList, so dataList must already hold the new rows when those holders bind. Every
 * holder attaches the adapter's lifecycleOwner and flushes its bindings before its view is handed
 * back.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plview.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlViewEmptyBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlViewLoadingBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlViewSearchViewBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlViewTeamListBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlViewTopBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlViewUnitListBinding
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.adapter.DataBindingInflater
import jp.co.valvilio.video.showtimeplayer.ui.common.FlexibleListView
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlayerClickListener
import jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.setOnSingleClickListener
import jp.co.valvilio.video.showtimeplayer.util.views.NonAutoScrollLinearLayoutManager
import app.ui.click.ToolbarClickDispatcher

/**
 * viewModel is handed to every holder that binds one. dataList defaults to a new empty list and is
 * the list that replaceData edits and the nested-list holders search.
 */
class PLViewAdapter(
    context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: PLViewViewModel,
    private val dataList: MutableList<PLViewAdapterItem> = mutableListOf()
) : FlexibleListView.FlexibleAdapter<PLViewAdapterItem>(context, dataList) {

    /**
     * A new holder, and so a new inflated binding, is built on every call; convertView is not
     * consulted. bind runs only when the row's class matches its reported type, so a mismatched
     * row returns an unbound layout. A null row or NON_ITEM falls to else and throws
     * IllegalArgumentException.
     */
    override fun createItemView(position: Int, convertView: View?, parent: ViewGroup): View {
        return when (getItem(position)?.getItemType()) {
            PLViewAdapterItemType.TOP_ITEM -> {
                PLViewTopViewHolder(parent).also {
                    (getItem(position) as? PLViewTopData)?.run {
                        it.bind(this, viewModel)
                    }
                }.getRootView()
            }
            PLViewAdapterItemType.TEAM_LIST_ITEM -> {
                PLViewTeamListViewHolder(parent, viewModel).also {
                    (getItem(position) as? PLViewTeamListData)?.run {
                        // The row's own fields are not passed in; the holder finds its teams in
                        // dataList by itself.
                        it.bind()
                    }
                }.getRootView()
            }
            PLViewAdapterItemType.SEARCH_ITEM -> {
                PLViewSearchViewViewHolder(parent, ).also {
                    (getItem(position) as? PLViewSearchViewData)?.run {
                        it.bind(viewModel)
                    }
                }.getRootView()
            }
            PLViewAdapterItemType.UNIT_LIST_ITEM -> {
                PLViewUnitListViewHolder(parent, viewModel).also {
                    (getItem(position) as? PLViewUnitListData)?.run {
                        it.bind(this)
                    }
                }.getRootView()
            }
            PLViewAdapterItemType.LOADING_ITEM -> {
                PLViewLoadingItemViewHolder(parent).also {
                    (getItem(position) as? PLViewLoadingItemData)?.run {
                        it.bind()
                    }
                }.getRootView()
            }
            PLViewAdapterItemType.EMPTY_ITEM -> {
                PLViewEmptyItemViewHolder(parent).also {
                    (getItem(position) as? PLViewEmptyItemData)?.run {
                        it.bind(viewModel)
                    }
                }.getRootView()
            }
            else -> throw IllegalArgumentException("not found viewType")
        }
    }

    /**
     * Empties and refills dataList in place, so the holders' later dataList lookups see the new
     * rows, then redraws every row. Passing dataList itself leaves the list empty, because clear
     * runs before addAll reads it.
     */
    fun replaceData(data: List<PLViewAdapterItem>) {
        this.dataList.run {
            this.clear()
            this.addAll(data)
        }
        notifyDataSetChanged()
    }

    inner class PLViewTopViewHolder (
        private val parent: ViewGroup,
        private val binding: ItemPlViewTopBinding = DataBindingInflater.inflate(
            parent,
            R.layout.item_pl_view_top,
            parent,
            false,
            "inflate(\n            Lay\u2026arent,\n            false)"
        ) as ItemPlViewTopBinding
    ) {
        private val rootView = binding.root

        /**
         * Binds the row and view model, then sets click listeners on the calendar and ranking
         * buttons, each built around viewModel. notifyChange marks every bound property dirty and
         * executePendingBindings evaluates them at once, so the root view is filled in before
         * createItemView returns it rather than on a later frame.
         */
        fun bind(data: PLViewTopData, viewModel: PLViewViewModel) {
            binding.apply {
                this.setData(data)
                this.setViewModel(viewModel)
                // Lets LiveData used in the layout expressions observe and push updates while this
                // owner is active; the other holders set it for the same reason.
                this.lifecycleOwner = this@PLViewAdapter.lifecycleOwner
                plViewTopCalendarButton.setOnSingleClickListener(ToolbarClickDispatcher(viewModel))
                plViewTopRankingButton.setOnSingleClickListener(PlayerClickListener(viewModel))
                notifyChange()
                executePendingBindings()
            }
        }

        fun getRootView() = rootView
    }

    /**
     * Its nested adapter is made once in init. Because createItemView builds a new holder per
     * call, each returned view gets its own adapter.
     */
    inner class PLViewTeamListViewHolder (
        private val parent: ViewGroup,
        private val viewModel: PLViewViewModel,
        private val binding: ItemPlViewTeamListBinding = DataBindingInflater.inflate(
            parent,
            R.layout.item_pl_view_team_list,
            parent,
            false,
            "inflate(\n            Lay\u2026arent,\n            false)"
        ) as ItemPlViewTeamListBinding
    ) {
        private val rootView = binding.root

        private var teamListAdapter: PLViewTeamListAdapter? = null

        init {
            teamListAdapter = PLViewTeamListAdapter(viewModel)
            binding.teamList.let {
                // Seven cells per row with the default span of one per item, so 10 teams fill two
                // rows, 7 then 3.
                it.layoutManager = GridLayoutManager(context, 7)
                it.adapter = teamListAdapter
                // Zero durations and no change animations make submitList updates snap into place.
                // The block is skipped when the animator is not a DefaultItemAnimator.
                val animator = it.itemAnimator as? DefaultItemAnimator
                animator?.let { itemAnimator ->
                    itemAnimator.supportsChangeAnimations = false
                    itemAnimator.addDuration = 0
                    itemAnimator.changeDuration = 0
                    itemAnimator.removeDuration = 0
                    itemAnimator.moveDuration = 0
                }
            }
        }

        fun bind() {
            binding.apply {
                this.lifecycleOwner = this@PLViewAdapter.lifecycleOwner
                // The first PLViewTeamListData in the whole list is used, so with two team-list
                // rows both show the first row's teams. If there is none, nothing is submitted and
                // the grid stays empty.
                dataList.filterIsInstance<PLViewTeamListData>().firstOrNull()?.let {
                    teamListAdapter?.submitList(it.data)
                }
                notifyChange()
                executePendingBindings()
            }
        }

        fun getRootView() = rootView
    }

    inner class PLViewSearchViewViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemPlViewSearchViewBinding = DataBindingInflater.inflate(
            parent,
            R.layout.item_pl_view_search_view,
            parent,
            false,
            "inflate(\n            Lay\u2026arent,\n            false)"
        ) as ItemPlViewSearchViewBinding
    ) {
        private val rootView = binding.root

        /**
         * Only the view model is bound; PLViewSearchViewData has no fields, so the row serves only
         * to pick this holder.
         */
        fun bind(viewModel: PLViewViewModel) {
            binding.apply {
                this.setViewModel(viewModel)
                this.lifecycleOwner = this@PLViewAdapter.lifecycleOwner
                notifyChange()
                executePendingBindings()
            }
        }

        fun getRootView() = rootView
    }

    inner class PLViewUnitListViewHolder (
        private val parent: ViewGroup,
        private val viewModel: PLViewViewModel,
        private val binding: ItemPlViewUnitListBinding = DataBindingInflater.inflate(
            parent,
            R.layout.item_pl_view_unit_list,
            parent,
            false,
            "inflate(\n            Lay\u2026arent,\n            false)"
        ) as ItemPlViewUnitListBinding
    ) {
        private val rootView = binding.root

        private var unitListAdapter: PLViewUnitListAdapter? = null

        init {
            unitListAdapter = PLViewUnitListAdapter(viewModel)
            binding.unitList.let {
                // Lays the units out in one horizontal row.
                val layoutMgr = NonAutoScrollLinearLayoutManager(context, RecyclerView.HORIZONTAL)
                it.layoutManager = layoutMgr
                it.adapter = unitListAdapter
                // Tells the RecyclerView that its own size does not change with its content, so
                // submitList updates do not trigger a relayout of the RecyclerView itself.
                it.setHasFixedSize(true)
                // Same zero-duration animator setup as the team grid, for the same snap-in
                // updates.
                val animator = it.itemAnimator as? DefaultItemAnimator
                animator?.let { itemAnimator ->
                    itemAnimator.supportsChangeAnimations = false
                    itemAnimator.addDuration = 0
                    itemAnimator.changeDuration = 0
                    itemAnimator.removeDuration = 0
                    itemAnimator.moveDuration = 0
                }
            }
        }

        fun bind(data: PLViewUnitListData) {
            binding.apply {
                this.setData(data)
                this.lifecycleOwner = this@PLViewAdapter.lifecycleOwner
                // Qualified because inside binding.apply a bare viewModel would resolve to the
                // binding's own property rather than this holder's.
                this.setViewModel(this@PLViewUnitListViewHolder.viewModel)
                // The row is looked up again by id, and the first match wins. If two rows share id
                // 5, both show the units of the earlier one. With no match, nothing is submitted.
                dataList.firstOrNull { it is PLViewUnitListData && it.id == data.id }?.let {
                    (it as? PLViewUnitListData)?.run {
                        unitListAdapter?.submitList(this.data)
                    }
                }
                notifyChange()
                executePendingBindings()
            }
        }

        fun getRootView() = rootView
    }

    inner class PLViewLoadingItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemPlViewLoadingBinding = DataBindingInflater.inflate(
            parent,
            R.layout.item_pl_view_loading,
            parent,
            false,
            "inflate(\n            Lay\u2026arent,\n            false)"
        ) as ItemPlViewLoadingBinding
    ) {
        private val rootView = binding.root

        /**
         * Has nothing row-specific to bind; only the lifecycle owner is attached before the
         * bindings are flushed.
         */
        fun bind() {
            binding.apply {
                this.lifecycleOwner = this@PLViewAdapter.lifecycleOwner
                notifyChange()
                executePendingBindings()
            }
        }

        fun getRootView() = rootView
    }

    inner class PLViewEmptyItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemPlViewEmptyBinding = DataBindingInflater.inflate(
            parent,
            R.layout.item_pl_view_empty,
            parent,
            false,
            "inflate(\n            Lay\u2026arent,\n            false)"
        ) as ItemPlViewEmptyBinding
    ) {
        private val rootView = binding.root

        /**
         * The view model is the only variable the empty-state layout receives.
         */
        fun bind(viewModel: PLViewViewModel) {
            binding.apply {
                this.lifecycleOwner = this@PLViewAdapter.lifecycleOwner
                this.setViewModel(viewModel)
                notifyChange()
                executePendingBindings()
            }
        }

        fun getRootView() = rootView
    }
}
