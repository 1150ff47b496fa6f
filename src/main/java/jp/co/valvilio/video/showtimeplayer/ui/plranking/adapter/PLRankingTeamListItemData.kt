/*
 * A team ranking row that wraps one PLRankingRankInfoModel and reports the ITEM type.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter

import jp.co.valvilio.video.showtimeplayer.data.model.plranking.PLRankingRankInfoModel

class PLRankingTeamListItemData(
    val data: PLRankingRankInfoModel
) : PLRankingTeamListAdapterItem {
    override val itemType: PLRankingTeamListAdapterItemType
        get() = PLRankingTeamListAdapterItemType.ITEM
}
