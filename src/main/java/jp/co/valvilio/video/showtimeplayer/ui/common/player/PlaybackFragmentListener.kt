/*
 * Callback contract with a single hook for closing playback.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

interface PlaybackFragmentListener {
    fun onPlaybackClosed()
}
