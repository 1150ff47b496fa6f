/*
 * Outer row kinds, used by ordinal: ITEM is 0, NON_ITEM is 1.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.adapter

enum class HomeFreeContentListAdapterItemType {
    ITEM, NON_ITEM;

    companion object
}
