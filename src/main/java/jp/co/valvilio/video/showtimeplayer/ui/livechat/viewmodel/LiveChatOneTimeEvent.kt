/*
 * One-time UI events for the live chat screen: snackbar and dialog messages, back navigation,
 * login, a successful block carrying the reported message data, and an error dialog identified by
 * DialogCode.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel

import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.ReportedMessageData

sealed class LiveChatOneTimeEvent {
    class ShowSnackBar(val message: String) : LiveChatOneTimeEvent()
    class ShowDialogMessage(val message: String) : LiveChatOneTimeEvent()
    object OnBackPressed : LiveChatOneTimeEvent()
    object OnLoginEvent : LiveChatOneTimeEvent()
    class BlockUserSuccess(val data: ReportedMessageData) : LiveChatOneTimeEvent()
    class ShowErrorDialog(val dialogCode: DialogCode) : LiveChatOneTimeEvent()
}
