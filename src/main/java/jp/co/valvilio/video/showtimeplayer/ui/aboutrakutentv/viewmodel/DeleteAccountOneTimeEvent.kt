/*
 * Events for the delete-account flow: a parameterless confirmation prompt, or an error dialog
 * carrying its DialogCode.
 */
package jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.viewmodel

import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode

sealed class DeleteAccountOneTimeEvent {
    object ShowConfirmDeleteAccount : DeleteAccountOneTimeEvent()
    class ShowErrorDialog(val dialogCode: DialogCode) : DeleteAccountOneTimeEvent()
}
