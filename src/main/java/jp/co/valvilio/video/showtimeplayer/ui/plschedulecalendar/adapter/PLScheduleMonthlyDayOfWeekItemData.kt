/*
 * One weekday header cell: diff id, label and ARGB colour, opaque white by default.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter

data class PLScheduleMonthlyDayOfWeekItemData(
    val id: Int = 0,
    val text: String = "",
    val textColor: Int = 0xFFFFFFFF.toInt()
)
