/*
 * Supplies a FlexibleListView with team record rows, each inflated from a data-binding layout in
 * createItemView. Only ITEM rows are handled, and any other type, or a null item, throws.
 * replaceData refills the same dataList object held by the superclass and calls
 * notifyDataSetChanged. Each row's binding gets the item data, the view model and the adapter's
 * lifecycleOwner before its bindings are flushed.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlRankingTeamRecordInfoRowBinding
import jp.co.valvilio.video.showtimeplayer.ui.common.FlexibleListView
import jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel

class PLRankingTeamRecordAdapter(
    context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: PLRankingViewModel,
    private val dataList: MutableList<PLRankingTeamRecordAdapterItem> = mutableListOf()
) : FlexibleListView.FlexibleAdapter<PLRankingTeamRecordAdapterItem>(context, dataList) {

    /**
     * convertView is ignored, so every call inflates a new row. An ITEM-typed item that is not a
     * PLRankingTeamRecordItemData comes back unbound.
     */
    override fun createItemView(position: Int, convertView: View?, parent: ViewGroup): View =
        when (getItem(position)?.itemType) {
            PLRankingTeamRecordAdapterItemType.ITEM -> PLRankingTeamRecordItemViewHolder(parent)
                .apply {
                    (getItem(position) as? PLRankingTeamRecordItemData)?.let {
                        bind(it, viewModel)
                    }
                }
                .rootView

            else -> throw IllegalArgumentException("not found viewType")
        }

    /**
     * Clears and refills the shared list in place, since the superclass reads the same list
     * object.
     */
    fun replaceData(data: List<PLRankingTeamRecordAdapterItem>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    inner class PLRankingTeamRecordItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemPlRankingTeamRecordInfoRowBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_pl_ranking_team_record_info_row,
                parent,
                false
            )
    ) {
        val rootView: View = binding.root

        /**
         * The bindings run at once, so the row is filled before the list measures it.
         */
        fun bind(data: PLRankingTeamRecordItemData, viewModel: PLRankingViewModel) {
            binding.data = data
            binding.viewModel = viewModel
            binding.lifecycleOwner = lifecycleOwner
            binding.notifyChange()
            binding.executePendingBindings()
        }
    }

}
