/*
 * Closed set of one-time events for the content detail screen; ToggleToolbar carries whether the
 * toolbar should be hidden.
 */
package jp.co.valvilio.video.showtimeplayer.ui.contentdetail.viewmodel

sealed class ContentDetailViewModelOneTimeEvent {
    class ToggleToolbar(val hide: Boolean) : ContentDetailViewModelOneTimeEvent()
    class RequestDisallowInterceptTouchEvent : ContentDetailViewModelOneTimeEvent() {
        private var disallowIntercept = false
    }
}
