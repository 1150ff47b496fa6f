/*
 * Row types, where each ordinal serves as the adapter's view type.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter

enum class FreeSearchPrIconListAdapterItemType {
    ITEM, NON_ITEM;

    companion object
}
