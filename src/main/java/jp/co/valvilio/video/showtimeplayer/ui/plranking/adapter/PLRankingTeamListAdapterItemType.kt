package jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter

/**
 * Only HEADER and ITEM have a branch in the adapter. NON_ITEM throws there.
 */
enum class PLRankingTeamListAdapterItemType {

    NON_ITEM,  // item is not implement
    HEADER,  // header of list
    ITEM;  // row item of list

    companion object
}
