/*
 * Reports a position update for the alternate seek path, also taking the seek value from
 * preferences.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

import java.util.concurrent.TimeUnit
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference

/**
 * Invokes the position update callback with the seek value stored in preferences.
 */
internal class PositionUpdatedAltAction(
    private val callback: PlaybackViewListener,
    private val playbackView: LiveViewPlaybackView
    ) : (Int) -> Unit {

    /**
     * The argument is not read; the stored seek seconds are converted to milliseconds, for example
     * 15 to 15000, on every call.
     */
    override fun invoke(altSeekValue: Int) {
        callback.onPositionUpdated(
            TimeUnit.SECONDS.toMillis(
                RTVSharedPreference
                    .getOrCreateInstance(playbackView.context)
                    .seekValue.toLong()
            )
        )
    }
}
