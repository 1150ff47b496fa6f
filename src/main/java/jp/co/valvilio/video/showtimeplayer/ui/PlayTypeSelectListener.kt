/*
 * Reacts to the streaming-or-download choice dialog. A selection resets playback state, stores the
 * choice in the shared playback data and loads the content id. Cancelling turns autoplay off and
 * marks no type as chosen; it loads the content only when PlayerStateAccess reports no value.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.PlayTypeSelectDialogFragment

internal class PlayTypeSelectListener(
    private val fragment: BasePlayerViewFragment
) : PlayTypeSelectDialogFragment.PlayTypeSelectDialogListener {

    override fun onPlayTypeSelected(isStreaming: Boolean) {
        fragment.playerInfoViewModel.resetPlaybackState()
        fragment.playerInfoViewModel.playbackInitData.apply { this.isStreaming = isStreaming }
        fragment.loadContent(fragment.playerInfoViewModel.playbackInitData.contentId)
    }

    override fun cancel() {
        fragment.playerInfoViewModel.playbackInitData.run { autoPlay = false }
        fragment.playerInfoViewModel.setPlayTypeSelected(false)
        if (PlayerStateAccess.getViewModelValue(fragment) == null) {
            fragment.loadContent(fragment.playerInfoViewModel.playbackInitData.contentId)
        }
    }
}
