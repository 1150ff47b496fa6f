/*
 * Row kinds. createItemView throws for NON_ITEM, which has no layout.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter

enum class FreeContentAdapterItemType {
    NON_ITEM,
    SLIDER_ITEM, UNIT_LIST_ITEM, EMPTY_ITEM;

    companion object
}
