/*
 * Two data-free login outcomes, each a singleton object.
 */
package jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel

sealed class LoginActivityEvent {

    object LoginSuccess : LoginActivityEvent()

    object OpenActivate : LoginActivityEvent()
}
