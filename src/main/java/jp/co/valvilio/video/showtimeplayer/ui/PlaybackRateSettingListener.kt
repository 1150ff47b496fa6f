/*
 * Applies a playback speed picked from the rate list in the bottom dialog, unless an ad is in
 * progress. The rate is stored on the current playback info and sent to the player view model and
 * the cast callback, then the cast playback is reset. The dialog is dismissed in every case.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.BottomDialog
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.PlaybackRateSettingAdapter
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentPlayInfo

internal class PlaybackRateSettingListener(
    private val fragment: BasePlayerViewFragment,
    private val bottomDialog: BottomDialog.Builder
) : PlaybackRateSettingAdapter.PlaybackRateSettingAdapterListener {

    override fun onRateSelected(rate: Float) {
        val adsProgress = fragment.basePlaybackView?.adsProgress
        // A null adsProgress, for example with no basePlaybackView, counts as no ad, so the rate
        // is applied.
        if (adsProgress != true) {
            // Streaming playback stores the speed on the ContentPlayInfo read through
            // PlayerStateAccess; other playback stores it on currentPlayback() itself.
            if (fragment.playerInfoViewModel.currentPlayback().isStreaming) {
                (PlayerStateAccess.getViewModelValue(fragment) as ContentPlayInfo?)?.playbackSpeed = rate
            }
            else {
                fragment.playerInfoViewModel.currentPlayback().playbackSpeed = rate
            }
            fragment.rtvExoPlayerViewModel.setPlaybackRate(rate)
            fragment.castCallback.onPlaybackRateChanged(rate)
            fragment.onCastPlaybackReset()
        }
        bottomDialog.dismiss()
    }
}
