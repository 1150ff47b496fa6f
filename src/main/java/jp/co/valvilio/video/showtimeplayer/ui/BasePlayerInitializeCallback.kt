package jp.co.valvilio.video.showtimeplayer.ui

import android.app.Activity
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentPlayInfo

/**
 * Gets the host activity and the play info, both present, and sets the player up with them.
 */
class BasePlayerInitializeCallback(private val fragment: BasePlayerViewFragment) : (List<Any>) -> Unit {
    override fun invoke(values: List<Any>) {
        fragment.playContent(values[0] as Activity, values[1] as ContentPlayInfo)
    }
}
