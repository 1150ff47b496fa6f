/*
 * Closed set of one-shot commands to the dialog; each object needs a branch in
 * handleOneTimeEvent's when.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter

sealed class SubInfoFilterDialogOneTimeEvent {
    object ShowGenreList : SubInfoFilterDialogOneTimeEvent()
    object ShowSubGenreList : SubInfoFilterDialogOneTimeEvent()
    object CloseDialog : SubInfoFilterDialogOneTimeEvent()
    object OnComplete : SubInfoFilterDialogOneTimeEvent()
}
