package jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter

/**
 * The adapter handles only ITEM. HEADER and NON_ITEM throw there.
 */
enum class PLRankingTeamRecordAdapterItemType {

    NON_ITEM,  // item is not implement
    HEADER,  // header of list
    ITEM;  // row item of list

    companion object
}
