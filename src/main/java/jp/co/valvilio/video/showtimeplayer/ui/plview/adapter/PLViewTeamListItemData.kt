/*
 * One team row, typed ITEM; as a data class, all three fields decide equality in the diff.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plview.adapter

data class PLViewTeamListItemData(
    private val id: String = "",
    val thumbnailUrl: String = "",
    val teamCode: String = ""
) : PLViewTeamListAdapterItem {
    override val itemType: PLViewTeamListAdapterItemType
        get() = PLViewTeamListAdapterItemType.ITEM
}
