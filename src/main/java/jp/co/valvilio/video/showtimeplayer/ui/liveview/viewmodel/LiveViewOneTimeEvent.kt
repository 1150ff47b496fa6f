/*
 * Each event is a stateless singleton object, so observers can match them by identity in an
 * exhaustive when over this sealed type.
 */
package jp.co.valvilio.video.showtimeplayer.ui.liveview.viewmodel

/**
 * One-shot UI events emitted by [LiveViewViewModel].
 * */
sealed class LiveViewOneTimeEvent {
    object Close : LiveViewOneTimeEvent()
    object ClickChatButton : LiveViewOneTimeEvent()
    object ShowSettings : LiveViewOneTimeEvent()
    object MultiView : LiveViewOneTimeEvent()
    object PlayLive : LiveViewOneTimeEvent()
    object StretchView : LiveViewOneTimeEvent()
}
