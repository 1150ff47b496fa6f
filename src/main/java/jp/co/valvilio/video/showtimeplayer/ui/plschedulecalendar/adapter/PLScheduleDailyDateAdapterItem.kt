/*
 * Schedule row type; the adapter reads only itemType to choose the layout and holder.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter

/**
 * A row of one day's schedule; itemType decides which holder renders it.
 */
interface PLScheduleDailyDateAdapterItem {
    val itemType: PLScheduleDailyDateAdapterItemType
}
