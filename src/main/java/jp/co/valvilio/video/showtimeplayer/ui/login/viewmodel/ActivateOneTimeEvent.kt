/*
 * Declares one activation event type that has a single object case.
 */
package jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel

sealed class ActivateOneTimeEvent {
    object ActivateEvent : ActivateOneTimeEvent()
}
