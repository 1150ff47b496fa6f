/*
 * Common contract for card items: each reports its inner-list view type.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.adapter

interface HomeFreeContentUnitListAdapterItem {
    val viewType: HomeFreeContentUnitListAdapterItemType
}
