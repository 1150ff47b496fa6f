/*
 * A data-free footer row of the search result; every instance is LOAD_MORE.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter

/**
 * Footer row that loads the next page of the search result when it is shown.
 */
class FreeSearchListLoadMoreData : FreeSearchListAdapterItem {
    override val itemType: FreeSearchListAdapterItemType = FreeSearchListAdapterItemType.LOAD_MORE
}
