package jp.co.valvilio.video.showtimeplayer.ui.common.player

import android.content.res.Configuration

/**
 * Both paused variants and both configuration callbacks are separate hooks; each implementer
 * overrides the ones it reacts to, the others do nothing.
 */
interface PlaybackViewVisibilityListener {
    fun onViewShown() {}
    fun onPlaybackPaused2() {}
    fun onPlaybackResumed() {}
    fun updateLayoutForConfiguration(newConfig: Configuration?, isFullScreen: Boolean, hasWindowFocus: Boolean) {}
    fun onPlaybackPaused() {}
    fun onPlaybackStopped() {}
}
