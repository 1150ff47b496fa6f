/*
 * Pairs an error title with its message, with data-class value equality.
 */
package jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.viewmodel

data class ViewingHistoryListErrorEvent(
    val title: String = "",
    val message: String = ""
)
