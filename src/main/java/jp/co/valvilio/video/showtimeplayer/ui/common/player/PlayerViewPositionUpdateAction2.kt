/*
 * On each invocation, reads the stored seekValue from RTVSharedPreference, converts it from
 * seconds to milliseconds (a stored 15 gives 15000) and sends it to onPositionUpdated.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

import java.util.concurrent.TimeUnit
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference

internal class PlayerViewPositionUpdateAction2(
    private val callback: PlaybackViewListener,
    private val view: VodPlaybackView
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        callback.onPositionUpdated(TimeUnit.SECONDS.toMillis(RTVSharedPreference.getOrCreateInstance(view.context).seekValue.toLong()))
    }
}
