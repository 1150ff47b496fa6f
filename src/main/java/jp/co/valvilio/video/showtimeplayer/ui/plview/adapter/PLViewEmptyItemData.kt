/*
 * Fieldless row that always reports EMPTY_ITEM, selecting the empty-state holder.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plview.adapter

class PLViewEmptyItemData: PLViewAdapterItem {
    private val itemType = PLViewAdapterItemType.EMPTY_ITEM
    override fun getItemType(): PLViewAdapterItemType = itemType
}
