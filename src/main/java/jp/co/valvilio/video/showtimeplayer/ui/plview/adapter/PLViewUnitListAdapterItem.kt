/*
 * Common type for unit-list rows; itemType selects each row's view type.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plview.adapter

interface PLViewUnitListAdapterItem {
    val itemType: PLViewUnitListAdapterItemType
}
