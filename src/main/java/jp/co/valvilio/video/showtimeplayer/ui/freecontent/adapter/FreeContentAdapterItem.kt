/*
 * Common row type; createItemView chooses a layout from itemType.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter

interface FreeContentAdapterItem {
    val itemType: FreeContentAdapterItemType
}
