/*
 * Gives each team record row a type that picks its layout.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter

interface PLRankingTeamRecordAdapterItem {
    val itemType: PLRankingTeamRecordAdapterItemType
}
