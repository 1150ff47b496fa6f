package jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter

/**
 * Abstract interface to represent the items of [PLScheduleMonthlyDayAdapter]
 */
interface PLScheduleMonthlyDayAdapterItem {
    /**
     * Used by the adapter both for the view type and for diff identity.
     */
    val itemType: PLScheduleMonthlyDayAdapterItemType
}
