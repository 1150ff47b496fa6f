/*
 * Feeds a FlexibleListView with team ranking rows, one header kind and one data kind, each
 * inflated from its own data-binding layout. createItemView picks the layout from the item's
 * PLRankingTeamListAdapterItemType, binds the shared PLRankingViewModel, and returns the root
 * view. setData refills the list and triggers a redraw. The same mutable list is handed to the
 * base adapter, so it is changed in place and never reassigned.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlRankingTeamRankInfoHeaderRowBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlRankingTeamRankInfoRowBinding
import jp.co.valvilio.video.showtimeplayer.ui.common.FlexibleListView
import jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel

class PLRankingTeamInfoAdapter(
    context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: PLRankingViewModel,
    private val dataList: MutableList<PLRankingTeamListAdapterItem> = mutableListOf(),
) : FlexibleListView.FlexibleAdapter<PLRankingTeamListAdapterItem?>(context, dataList) {

    override fun createItemView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // A fresh holder and view are inflated on every call and convertView is never reused. A
        // null item gives a null type, which reaches the else branch and throws.
        return when (getItem(position)?.itemType) {
            PLRankingTeamListAdapterItemType.HEADER -> {
                val holder = PLRankingTeamInfoHeaderItemViewHolder(parent)
                (getItem(position) as? PLRankingTeamListHeaderItemData)?.let {
                    holder.bind(it, viewModel)
                }
                holder.getRootView()
            }
            PLRankingTeamListAdapterItemType.ITEM -> {
                val holder = PLRankingTeamInfoItemViewHolder(parent)
                (getItem(position) as? PLRankingTeamListItemData)?.let {
                    holder.bind(it, viewModel)
                }
                holder.getRootView()
            }
            else -> throw IllegalArgumentException("not found viewType")
        }
    }

    /**
     * Clearing and refilling keeps the list instance the base adapter holds. Passing an empty list
     * leaves no rows.
     */
    fun setData(data: List<PLRankingTeamListAdapterItem>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Declared as an inner class so that bind can reach the adapter's lifecycleOwner. The binding
     * is inflated with the parent for layout params but is not attached to it.
     */
    inner class PLRankingTeamInfoItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemPlRankingTeamRankInfoRowBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_pl_ranking_team_rank_info_row,
                parent,
                false
            )
    ) {

        private val rootView: View = this.binding.root

        fun bind(data: PLRankingTeamListItemData, viewModel: PLRankingViewModel) {
            this.binding.data = data
            this.binding.viewModel = viewModel
            this.binding.lifecycleOwner = lifecycleOwner
            // notifyChange marks every binding dirty, and executePendingBindings applies them at
            // once, so the returned view already shows the data when it is added to the list.
            this.binding.notifyChange()
            this.binding.executePendingBindings()
        }

        fun getRootView() : View {
            return this.rootView
        }
    }

    inner class PLRankingTeamInfoHeaderItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemPlRankingTeamRankInfoHeaderRowBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_pl_ranking_team_rank_info_header_row,
                parent,
                false
            )
    ) {

        private val rootView: View = this.binding.root

        /**
         * Only the view model and lifecycle owner are set here. The header layout takes its
         * content from them.
         */
        fun bind(data: PLRankingTeamListHeaderItemData, viewModel: PLRankingViewModel) {
            this.binding.viewModel = viewModel
            this.binding.lifecycleOwner = lifecycleOwner
            this.binding.notifyChange()
            this.binding.executePendingBindings()
        }

        fun getRootView() : View {
            return this.rootView
        }
    }
}
