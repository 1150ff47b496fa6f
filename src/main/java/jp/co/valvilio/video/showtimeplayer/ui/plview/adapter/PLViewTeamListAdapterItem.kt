/*
 * Common type for team-list rows; itemType selects each row's view type.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plview.adapter

interface PLViewTeamListAdapterItem {
    val itemType: PLViewTeamListAdapterItemType
}
