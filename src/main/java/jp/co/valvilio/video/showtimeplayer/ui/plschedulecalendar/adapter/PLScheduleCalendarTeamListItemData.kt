/*
 * Data for one team row. Data class equality over all three fields decides whether the adapter
 * rebinds a row. The no-argument constructor fills every field with an empty string.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter

data class PLScheduleCalendarTeamListItemData(
        val id: String,
        val thumbnailUrl: String,
        val teamCode: String
) : PLScheduleCalendarTeamListAdapterItem {
    override val itemType = PLScheduleCalendarTeamListAdapterItemType.ITEM

    constructor() : this("", "", "")

}
