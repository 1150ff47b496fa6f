/*
 * A data-free footer row. Every instance has the LOAD_MORE kind and renders the same.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter

/**
 * Footer row that loads the next page when it is shown.
 */
class FreeContentListLoadMoreData : FreeContentListAdapterItem {
    override val itemType: FreeContentListAdapterItemType = FreeContentListAdapterItemType.LOAD_MORE
}
