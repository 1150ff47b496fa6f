/*
 * The two row kinds of the free-search result list.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter

/**
 * Row kinds of FreeSearchListAdapter.
 */
enum class FreeSearchListAdapterItemType {
    ITEM, LOAD_MORE
}
