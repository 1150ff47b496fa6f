/*
 * Common row type of the home list, whose homeItemType picks its holder.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.adapter

interface HomeAdapterItem {
    val homeItemType: HomeAdapterItemType
}
