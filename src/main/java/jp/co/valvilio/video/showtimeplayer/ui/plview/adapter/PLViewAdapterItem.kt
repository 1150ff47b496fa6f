/*
 * Lets each page-list row report the type that picks its holder.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plview.adapter

interface PLViewAdapterItem {
    fun getItemType(): PLViewAdapterItemType
}
