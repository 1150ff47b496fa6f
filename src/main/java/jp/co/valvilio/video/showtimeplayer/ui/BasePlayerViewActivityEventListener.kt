/*
 * Callbacks for playback resuming and pausing, which the base player activity implements.
 */
package jp.co.valvilio.video.showtimeplayer.ui

interface BasePlayerViewActivityEventListener {
    fun onPlaybackResumed()
    fun onPlaybackPaused2()
}
