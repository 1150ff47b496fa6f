/*
 * Gives each team ranking row a type that picks its layout.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter

interface PLRankingTeamListAdapterItem {
    val itemType: PLRankingTeamListAdapterItemType
}
