/*
 * Sends a progress change to the listener, taking the seek value from preferences instead of the
 * passed-in value.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

import java.util.concurrent.TimeUnit
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference

/**
 * Invokes the progress change callback with the seek value stored in preferences.
 */
internal class ProgressChangedAction(
    private val callback: PlaybackViewListener,
    private val playbackView: LiveViewPlaybackView
) : (Int) -> Unit {

    /**
     * The stored value is in seconds and is read on each call; for example, 30 becomes 30000 ms.
     */
    override fun invoke(seekValue: Int) {
        callback.onProgressChanged(
            TimeUnit.SECONDS.toMillis(
                RTVSharedPreference.getOrCreateInstance(playbackView.context).seekValue.toLong()
            )
        )
    }
}
