/*
 * Logout result: a data-free success, or a failure with optional message.
 */
package jp.co.valvilio.video.showtimeplayer.ui.logout.viewmodel

sealed class LogoutSingleAction {

    object Success : LogoutSingleAction()

    class Failure(private val message: String?) : LogoutSingleAction()
}
