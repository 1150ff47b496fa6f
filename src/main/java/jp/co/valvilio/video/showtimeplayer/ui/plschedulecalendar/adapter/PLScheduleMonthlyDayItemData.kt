/*
 * Holds the data for one day cell of the monthly calendar: date text, weekday, today flag, that
 * day's games and counts worked out in advance. The adapter's bind reads all of these, and the
 * defaults give an empty cell with no games.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter

import jp.co.valvilio.video.showtimeplayer.data.enums.PLScheduleDayOfWeek
import jp.co.valvilio.video.showtimeplayer.data.model.plschedule.PLScheduleDayGameInfoListItemModel

/**
 * Data class for Monthly schedule (day)
 */
data class PLScheduleMonthlyDayItemData(
    val id: String = "",
    val yearMonthDay: String = "",
    val month: String = "",
    val date: String = "",
    val dayGameInfoList: List<PLScheduleDayGameInfoListItemModel> = listOf(),
    val dayOfWeek: PLScheduleDayOfWeek = PLScheduleDayOfWeek.MONDAY,
    val today: Boolean = false,
    val hasGame: Boolean = false,
    val gameCount: Int = 0,
    val gameCountExceptCampAndPracticeGame: Int = 0,
    val dayIndex: Int = 0
) : PLScheduleMonthlyDayAdapterItem {
    /**
     * Fixed to ITEM, the only type the adapter can build a holder for.
     */
    override val itemType: PLScheduleMonthlyDayAdapterItemType =
        PLScheduleMonthlyDayAdapterItemType.ITEM
}
