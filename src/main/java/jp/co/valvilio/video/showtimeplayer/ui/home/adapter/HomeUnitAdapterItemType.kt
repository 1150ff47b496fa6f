/*
 * Lists the kinds of home row; each constant's ordinal doubles as its RecyclerView view type.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.adapter

enum class HomeUnitAdapterItemType {
    NON_ITEM,
    LIVE_UNIT_ITEM,
    PL_TODAY_LIVE_UNIT_ITEM,
    LATEST_DELIVERY_LIVE_UNIT_ITEM,
    SVOD_UNIT_ITEM,
    TICKET_UNIT_ITEM,
    VIEWING_HISTORY_UNIT_ITEM,
    FREE_CONTENT_UNIT_ITEM;

    companion object
}
