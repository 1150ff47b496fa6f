/*
 * Ordinals double as RecyclerView view types, so the order sets each number.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter

/**
 * Row kinds of PLScheduleDailyDateAdapter.
 */
enum class PLScheduleDailyDateAdapterItemType {
    ITEM, EMPTY_ITEM, INFORMATION_ITEM
}
