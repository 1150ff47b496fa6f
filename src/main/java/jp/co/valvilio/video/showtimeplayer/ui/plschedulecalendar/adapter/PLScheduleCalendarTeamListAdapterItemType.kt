/*
 * Ordinals serve as RecyclerView view types, so reordering constants changes those numbers.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter

enum class PLScheduleCalendarTeamListAdapterItemType {
    NON_ITEM,
    ITEM;

    companion object {
    }
}
