/*
 * Lists the outcomes the activation view model reports to the screen: open a link, success,
 * failure, invalid input or device limit.
 */
package jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel

sealed class ActivateActionEvent {
    class OpenBrowser(val url: String): ActivateActionEvent()
    object LoginSuccess: ActivateActionEvent()
    class LoginFailure(private val message: String?): ActivateActionEvent()
    object InvalidInput: ActivateActionEvent()
    object DeviceRegLimit: ActivateActionEvent()
}
