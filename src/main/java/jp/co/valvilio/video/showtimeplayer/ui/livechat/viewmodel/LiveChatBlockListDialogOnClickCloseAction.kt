/*
 * Callable close handler for the block-list dialog: it clears the pending selection, then posts a
 * one-time Close event.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel

internal class LiveChatBlockListDialogOnClickCloseAction(private val viewModel: LiveChatBlockListDialogViewModel) : (() -> Unit) {
    override fun invoke() {
        viewModel.clearSelection()
        viewModel._oneTimeEvent.postValue(LiveChatBlockListDialogOnTimeEvent.Close)
    }
}
