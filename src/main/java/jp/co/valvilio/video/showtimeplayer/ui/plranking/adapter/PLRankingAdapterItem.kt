/*
 * Common contract for ranking list entries: each one reports its row kind.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter

interface PLRankingAdapterItem {
    val itemType: PLRankingAdapterItemType
}
