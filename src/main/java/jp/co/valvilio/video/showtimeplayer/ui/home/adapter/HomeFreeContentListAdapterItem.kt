/*
 * Common contract for outer rows: each reports the view type the adapter switches on.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.adapter

interface HomeFreeContentListAdapterItem {
    val viewType: HomeFreeContentListAdapterItemType
}
