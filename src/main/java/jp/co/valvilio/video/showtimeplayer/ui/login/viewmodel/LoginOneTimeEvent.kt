/*
 * One-time login events; OpenBrowser carries the URL to open.
 */
package jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel

sealed class LoginOneTimeEvent {

    object LoginEvent : LoginOneTimeEvent()

    class OpenBrowser(val url: String) : LoginOneTimeEvent()
}
