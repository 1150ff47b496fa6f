/*
 * Unpacks an untyped list whose first item is the Activity and whose second is the
 * ContentPlayInfo, then starts playback. Any other shape throws a cast or index exception.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import android.app.Activity
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentPlayInfo

internal class InitializePlayerAction(
    private val fragment: BasePlayerViewFragment
) : (Any?) -> Unit {

    override fun invoke(list: Any?) {
        val args = list as List<*>
        val activity = args[0] as Activity
        val contentPlayInfo = args[1] as ContentPlayInfo
        fragment.playContent(activity, contentPlayInfo)
    }
}
