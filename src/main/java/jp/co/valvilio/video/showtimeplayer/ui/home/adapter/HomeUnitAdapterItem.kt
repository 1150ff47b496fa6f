/*
 * Common type of every home row, giving the itemType that picks its view type.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.adapter

sealed interface HomeUnitAdapterItem {
    val itemType: HomeUnitAdapterItemType
}
