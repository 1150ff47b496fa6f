/*
 * Immutable row for a genre or sub-genre entry; changing selection means copying with a new
 * isSelected.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter

data class SubInfoFilterItemData(
    val id : String = "",
    val title : String = "",
    val isSubGenre : Boolean = false,
    val isSelected : Boolean = false
) : SubInfoFilterAdapterItem {
    override val itemType: SubInfoFilterAdapterItemType = SubInfoFilterAdapterItemType.ITEM
}
