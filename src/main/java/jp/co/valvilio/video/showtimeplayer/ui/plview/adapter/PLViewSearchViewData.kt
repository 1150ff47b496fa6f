/*
 * Fieldless row that always reports SEARCH_ITEM, selecting the search-view holder.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plview.adapter

class PLViewSearchViewData: PLViewAdapterItem {
    private val itemType = PLViewAdapterItemType.SEARCH_ITEM
    override fun getItemType(): PLViewAdapterItemType = itemType
}
