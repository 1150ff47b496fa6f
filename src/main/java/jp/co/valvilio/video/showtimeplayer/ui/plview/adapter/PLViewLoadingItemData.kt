/*
 * Fieldless row that always reports LOADING_ITEM, selecting the loading holder.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plview.adapter

class PLViewLoadingItemData: PLViewAdapterItem {
    private val itemType = PLViewAdapterItemType.LOADING_ITEM
    override fun getItemType(): PLViewAdapterItemType = itemType
}
