/*
 * The row kinds that PLRankingAdapterItem.itemType uses to tell entries apart.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter

enum class PLRankingAdapterItemType {
    NON_ITEM,
    TITLE_ITEM,
    TEAM_RANKING_ITEM,
    TEAM_RECORD_ITEM,
    FOOTER_ITEM,
    EMPTY_ITEM;

    companion object {
    }

}
