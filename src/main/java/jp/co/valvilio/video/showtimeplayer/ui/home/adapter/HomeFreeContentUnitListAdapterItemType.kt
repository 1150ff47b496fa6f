/*
 * Card kinds, used by ordinal: NON_ITEM is 0 and ITEM is 1.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.adapter

enum class HomeFreeContentUnitListAdapterItemType {
    NON_ITEM, ITEM;

    companion object
}
