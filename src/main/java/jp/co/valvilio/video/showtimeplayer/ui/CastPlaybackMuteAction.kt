/*
 * Forwards a mute flag to the cast listener. Null input or a null listener does nothing, and a
 * non-Boolean value throws on the cast.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import jp.co.valvilio.video.showtimeplayer.ui.common.player.CastPlaybackListener

internal class CastPlaybackMuteAction(
    private val castCallback: CastPlaybackListener?
) : (Any?) -> Unit {

    override fun invoke(muted: Any?) {
        muted?.let {
            castCallback?.setMuted(it as Boolean)
        }
    }
}
