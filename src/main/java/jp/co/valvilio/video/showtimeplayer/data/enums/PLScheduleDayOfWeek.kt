/*
 * Maps day-of-week numbers to a Monday-first display order, a label and a color for the schedule
 * calendar. calendarIndex matches java.util.Calendar's DAY_OF_WEEK numbering, where Sunday is 1
 * and Saturday is 7, while displayIndex runs 0 to 6 starting from Monday.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.util.ColorUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils

enum class PLScheduleDayOfWeek(val calendarIndex: Int, val displayIndex: Int) {
    MONDAY(2, 0),
    TUESDAY(3, 1),
    WEDNESDAY(4, 2),
    THURSDAY(5, 3),
    FRIDAY(6, 4),
    SATURDAY(7, 5),
    SUNDAY(1, 6);

    companion object {
        /**
         * Unknown numbers such as 0 or 8 fall back to MONDAY rather than failing, so bad input
         * shows as Monday.
         */
        fun fromCalendarIndex(dayOfWeek: Int): PLScheduleDayOfWeek {
            return values().find { it.calendarIndex == dayOfWeek } ?: MONDAY
        }

        /**
         * Takes a calendarIndex, not a displayIndex: 1 gives the Sunday label and 2 gives Monday.
         * Anything outside 1 to 7 yields an empty string. Labels come from string resources
         * through StringUtils.
         */
        fun getDayOfWeekLabel(dayOfWeek: Int ): String {
            return when (dayOfWeek) {
                MONDAY.calendarIndex -> StringUtils.getFormattedString(R.string.pl_schedule_calendar_day_of_week_jp_mon)
                TUESDAY.calendarIndex -> StringUtils.getFormattedString(R.string.pl_schedule_calendar_day_of_week_jp_tue)
                WEDNESDAY.calendarIndex -> StringUtils.getFormattedString(R.string.pl_schedule_calendar_day_of_week_jp_wed)
                THURSDAY.calendarIndex -> StringUtils.getFormattedString(R.string.pl_schedule_calendar_day_of_week_jp_thu)
                FRIDAY.calendarIndex -> StringUtils.getFormattedString(R.string.pl_schedule_calendar_day_of_week_jp_fri)
                SATURDAY.calendarIndex -> StringUtils.getFormattedString(R.string.pl_schedule_calendar_day_of_week_jp_sat)
                SUNDAY.calendarIndex -> StringUtils.getFormattedString(R.string.pl_schedule_calendar_day_of_week_jp_sun)
                else -> ""
            }
        }

        /**
         * Saturday (7) and Sunday (1) get their own colors; every other number, including
         * out-of-range ones, gets the default color.
         */
        fun getDayOfWeekColor(dayOfWeek: Int): Int {
            return when (dayOfWeek) {
                SATURDAY.calendarIndex -> ColorUtils.getColor(R.color.pl_schedule_calendar_day_of_week_sat)
                SUNDAY.calendarIndex -> ColorUtils.getColor(R.color.pl_schedule_calendar_day_of_week_sun)
                else -> ColorUtils.getColor(R.color.pl_schedule_calendar_day_of_week_default)
            }
        }
    }
}
