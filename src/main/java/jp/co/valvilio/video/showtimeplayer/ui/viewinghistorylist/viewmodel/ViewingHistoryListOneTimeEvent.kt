/*
 * Defines the set of one-time events for the viewing-history list, each carrying only the data its
 * handler needs.
 */
package jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.viewmodel

import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.adapter.ViewingHistoryListItemData

sealed class ViewingHistoryListOneTimeEvent {
    /**
     * Carries no data, so one shared object serves every use.
     */
    object OpenLogin : ViewingHistoryListOneTimeEvent()
    class ShowDeleteErrorDialog(val dialogCode: DialogCode) : ViewingHistoryListOneTimeEvent()
    class ShowDetailContent(val contentId: String, val isNewLive: Boolean) : ViewingHistoryListOneTimeEvent()
    /**
     * Carries the whole list item, not just an identifier.
     */
    class DeleteViewingHistoryItem(val data: ViewingHistoryListItemData) : ViewingHistoryListOneTimeEvent()
}
