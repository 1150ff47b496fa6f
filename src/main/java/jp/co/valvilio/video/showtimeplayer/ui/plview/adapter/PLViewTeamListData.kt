/*
 * Carries the team entries for one TEAM_LIST_ITEM row, empty by default.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plview.adapter

class PLViewTeamListData(
    val data: List<PLViewTeamListAdapterItem> = emptyList()
) : PLViewAdapterItem {
    override fun getItemType(): PLViewAdapterItemType = PLViewAdapterItemType.TEAM_LIST_ITEM
}
