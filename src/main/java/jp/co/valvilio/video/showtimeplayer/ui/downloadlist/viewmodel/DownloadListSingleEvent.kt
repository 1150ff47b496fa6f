/*
 * Defines the closed set of one-off events a download-list view model can emit, so a `when` over
 * DownloadListSingleEvent needs no else branch; PlayContent defaults isStreaming to false, and
 * OpenLogin is a singleton carrying no data.
 */
package jp.co.valvilio.video.showtimeplayer.ui.downloadlist.viewmodel

import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode

sealed class DownloadListSingleEvent {
    class DialogEvent(val dialogCode: DialogCode) : DownloadListSingleEvent()
    class PlayContent(
        val contentId: Int,
        val isAutoPlay: Boolean,
        val isStreaming: Boolean = false
    ) : DownloadListSingleEvent()
    class UpdateSelectedPageIndicator(val selectedPage: Int) : DownloadListSingleEvent()
    class UpdateDataList(val delayTime: Long) : DownloadListSingleEvent()
    object OpenLogin : DownloadListSingleEvent()

    class ShowNotifyBrowser : DownloadListSingleEvent() {
        private var dialogCode: DialogCode? = null
        private var url: String? = null
    }
}
