/*
 * Sends a progress change for the alternate seek path, also using the seek value saved in
 * preferences.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

import java.util.concurrent.TimeUnit
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference

/**
 * Invokes the progress change callback with the seek value stored in preferences.
 */
internal class ProgressChangedAltAction(
    private val callback: PlaybackViewListener,
    private val playbackView: LiveViewPlaybackView
) : (Int) -> Unit {

    /**
     * The passed value is not read; the saved seek seconds are converted to milliseconds, so 45
     * becomes 45000.
     */
    override fun invoke(altSeekValue: Int) {
        callback.onProgressChanged(
            TimeUnit.SECONDS.toMillis(
                RTVSharedPreference.getOrCreateInstance(playbackView.context).seekValue.toLong()
            )
        )
    }
}
