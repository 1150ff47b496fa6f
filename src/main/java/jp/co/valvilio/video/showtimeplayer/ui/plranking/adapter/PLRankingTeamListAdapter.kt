/*
 * Supplies a FlexibleListView with team ranking rows: one header row and one row per team, each
 * inflated from a data-binding layout in createItemView. replaceData refills the same dataList
 * object handed to the FlexibleAdapter superclass, so both read one shared list, then calls
 * notifyDataSetChanged. Each view holder sets the adapter's lifecycleOwner on its binding. A team
 * row also gets the item data, the view model and a team logo, and every binding is flushed at
 * once so the view is filled before it is returned.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlRankingTeamRankListHeaderRowBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlRankingTeamRankListRowBinding
import jp.co.valvilio.video.showtimeplayer.ui.common.FlexibleListView
import jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfo
import jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.loadDrawable

class PLRankingTeamListAdapter(
    context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: PLRankingViewModel,
    private val dataList: MutableList<PLRankingTeamListAdapterItem> = mutableListOf()
) : FlexibleListView.FlexibleAdapter<PLRankingTeamListAdapterItem>(context, dataList) {

    /**
     * A new view is inflated on every call and convertView is ignored, so no row view is reused. A
     * null item, or one typed NON_ITEM, reaches the else branch and throws
     * IllegalArgumentException.
     */
    override fun createItemView(position: Int, convertView: View?, parent: ViewGroup): View =
        when (getItem(position)?.itemType) {
            // If an item says HEADER but is not a PLRankingTeamListHeaderItemData, the safe cast
            // gives null, bind is skipped and the inflated view is returned unbound.
            PLRankingTeamListAdapterItemType.HEADER -> PLRankingTeamListHeaderItemViewHolder(parent)
                .apply { (getItem(position) as? PLRankingTeamListHeaderItemData)?.let { bind(it) } }
                .rootView

            PLRankingTeamListAdapterItemType.ITEM -> PLRankingTeamListItemViewHolder(parent)
                .apply {
                    (getItem(position) as? PLRankingTeamListItemData)?.let {
                        bind(it, viewModel)
                    }
                }
                .rootView

            else -> throw IllegalArgumentException("not found viewType")
        }

    /**
     * dataList is a val shared with the superclass, so it is cleared and refilled in place rather
     * than replaced.
     */
    fun replaceData(data: List<PLRankingTeamListAdapterItem>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * By default the header layout is inflated against parent for its layout params but not
     * attached, so the list can attach the returned rootView itself.
     */
    inner class PLRankingTeamListHeaderItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemPlRankingTeamRankListHeaderRowBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_pl_ranking_team_rank_list_header_row,
                parent,
                false
            )
    ) {
        val rootView: View = binding.root

        /**
         * The header layout gets only the lifecycle owner before its bindings are flushed.
         */
        fun bind(data: PLRankingTeamListHeaderItemData) {
            binding.lifecycleOwner = lifecycleOwner
            binding.notifyChange()
            binding.executePendingBindings()
        }
    }

    inner class PLRankingTeamListItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemPlRankingTeamRankListRowBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_pl_ranking_team_rank_list_row,
                parent,
                false
            )
    ) {
        val rootView: View = binding.root

        /**
         * If no PLRankingTeamInfo entry matches and ALL_TEAM's teamLogoResId is also null, the let
         * is skipped and teamLogo keeps whatever image the layout set.
         */
        fun bind(data: PLRankingTeamListItemData, viewModel: PLRankingViewModel) {
            binding.data = data
            binding.viewModel = viewModel
            binding.lifecycleOwner = lifecycleOwner
            // Unknown team codes fall back to the logo of ALL_TEAM
            (PLRankingTeamInfo.values()
                .find { it.teamCode == data.data.teamCode }
                ?.teamLogoResId
                ?: PLRankingTeamInfo.ALL_TEAM.teamLogoResId)
                ?.let { resId ->
                    binding.teamLogo.setImageDrawable(
                        loadDrawable(parent.context, resId)
                    )
                }
            // notifyChange marks every binding as dirty and executePendingBindings runs them now,
            // not on the next frame, so the row is complete when the list measures it.
            binding.notifyChange()
            binding.executePendingBindings()
        }
    }

}
