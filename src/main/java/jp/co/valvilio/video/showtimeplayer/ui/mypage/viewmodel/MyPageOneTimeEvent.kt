/*
 * Lists the one-shot actions the my-page view model sends to its screen. Only the error-dialog
 * event carries data, a dialog code; every other event is a singleton object.
 */
package jp.co.valvilio.video.showtimeplayer.ui.mypage.viewmodel

import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode

sealed class MyPageOneTimeEvent {
    object OpenLogin : MyPageOneTimeEvent()
    object OpenNoticeList : MyPageOneTimeEvent()
    class ShowErrorDialog(val dialogCode: DialogCode) : MyPageOneTimeEvent()
    object OpenAppSettings : MyPageOneTimeEvent()
    object OpenAboutRTV : MyPageOneTimeEvent()
    object Logout : MyPageOneTimeEvent()
    object LogoutSuccess : MyPageOneTimeEvent()
}
