/*
 * Snapshot of the current time as a display string plus numeric year, month and day.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.data

data class CurrentTimeData(
    val currentTime: String = "",
    val currentYear: Int = 0,
    val currentMonth: Int = 0,
    val currentDay: Int = 0
)
