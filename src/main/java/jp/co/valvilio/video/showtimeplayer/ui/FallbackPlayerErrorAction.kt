/*
 * Shows the playback error dialog for the stored ExoPlayer error, with no other handling.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import com.google.android.exoplayer2.ExoPlaybackException

internal class FallbackPlayerErrorAction(
    private val fragment: BasePlayerViewFragment,
    private val error: ExoPlaybackException
) : () -> Unit {

    override fun invoke() {
        fragment.showPlaybackErrorDialog(error)
    }
}
