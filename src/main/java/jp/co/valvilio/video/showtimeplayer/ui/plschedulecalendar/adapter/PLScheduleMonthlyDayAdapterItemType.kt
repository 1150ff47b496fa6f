package jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter

/**
 * Item types for the [PLScheduleMonthlyDayAdapter]
 */
enum class PLScheduleMonthlyDayAdapterItemType {
    /**
     * Ordinals double as RecyclerView view types; NON_ITEM has no view holder.
     */
    NON_ITEM,
    ITEM,
    ;

    companion object {
        // Looks up the item type for a view type ordinal
        fun fromOrdinal(ordinal: Int): PLScheduleMonthlyDayAdapterItemType? =
            values().find { it.ordinal == ordinal }
    }
}
