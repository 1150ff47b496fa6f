/*
 * Closed set of one-shot notice-list events; ShowDetailPage holds a URL.
 */
package jp.co.valvilio.video.showtimeplayer.ui.noticelist.viewmodel

sealed class NoticeListOneTimeEvent {
    class ShowDetailPage(private var url: String): NoticeListOneTimeEvent()
}
