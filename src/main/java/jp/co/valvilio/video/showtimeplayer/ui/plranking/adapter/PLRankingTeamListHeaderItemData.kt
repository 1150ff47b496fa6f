/*
 * A header row that carries no data and reports the HEADER type.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter

class PLRankingTeamListHeaderItemData : PLRankingTeamListAdapterItem {
    override val itemType: PLRankingTeamListAdapterItemType
        get() = PLRankingTeamListAdapterItemType.HEADER
}
