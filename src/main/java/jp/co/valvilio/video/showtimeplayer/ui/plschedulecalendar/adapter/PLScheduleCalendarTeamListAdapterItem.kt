/*
 * Row contract for the team list adapter, which exposes the row's view type.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter

interface PLScheduleCalendarTeamListAdapterItem {
    val itemType: PLScheduleCalendarTeamListAdapterItemType
}
