/*
 * Sealed set of five singleton connection states: none, connecting, connected and two distinct
 * errors.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel

sealed class ConnectState {
    object None : ConnectState()
    object Connecting : ConnectState()
    object Connected : ConnectState()
    object ConnectError : ConnectState()
    object OtherError : ConnectState()
}
