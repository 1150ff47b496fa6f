/*
 * Sealed set of login screen outcomes; only LoginFailure carries data, an optional message, and
 * the others are singleton objects.
 */
package jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel

sealed class LoginActionEvent {

    class LoginFailure(private val message: String?) : LoginActionEvent()

    object InvalidInput : LoginActionEvent()

    object EmptyInput : LoginActionEvent()

    object DeviceRegLimit : LoginActionEvent()

    object EnableLoginButton : LoginActionEvent()

    object UnableLoginButton : LoginActionEvent()

    object OutOfServiceRegion : LoginActionEvent()
}
