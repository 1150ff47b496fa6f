/*
 * The sealed set of one-shot commands that the live chat view model posts for the screen. The
 * singleton objects carry no data, while the two classes capture orientation inputs or a
 * visibility flag when they are built.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel

import android.content.res.Configuration

sealed class SampleLiveChatOneTimeEvent {
    class AdjustScreenOrientation(
        private val config: Configuration,
        private val isFullScreenMode: Boolean,
        private val hasWindowFocusChanged: Boolean
    ) : SampleLiveChatOneTimeEvent()

    object EnterFullScreenMode : SampleLiveChatOneTimeEvent()
    object ExitFullScreenMode : SampleLiveChatOneTimeEvent()
    object ShowControls : SampleLiveChatOneTimeEvent()
    object HideControls : SampleLiveChatOneTimeEvent()
    class LiveChatVisibility(
        private val visible: Boolean
    ) : SampleLiveChatOneTimeEvent()
}
