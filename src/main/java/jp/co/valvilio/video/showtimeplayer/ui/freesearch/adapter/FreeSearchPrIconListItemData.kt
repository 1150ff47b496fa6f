/*
 * One PR icon choice: id is matched against the view model's selection, and name is shown as the
 * label.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter

data class FreeSearchPrIconListItemData(
    val id: String = "",
    val name: String = ""
) : FreeSearchPrIconListAdapterItem {
    override val itemType: FreeSearchPrIconListAdapterItemType = FreeSearchPrIconListAdapterItemType.ITEM

    companion object
}
