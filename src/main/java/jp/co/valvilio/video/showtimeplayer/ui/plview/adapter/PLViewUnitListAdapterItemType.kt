/*
 * Unit-list view types; the adapter uses ordinals, NON_ITEM 0 and ITEM 1.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plview.adapter

enum class PLViewUnitListAdapterItemType {
    NON_ITEM,
    ITEM;

    companion object
}
