package jp.co.valvilio.video.showtimeplayer.ui

import jp.co.cyteria.rtvexoplayer.enums.BitrateRange

/**
 * Sealed, so every implementation sits in this module and a when over it can be exhaustive.
 * The playback commands the player screens send to the player's view model.
 */
sealed interface PlayerEvent {
    fun isPlayerInitialized(): Boolean
    fun getPlaybackPosition(): Long
    fun isBuffering(): Boolean
    fun changeLanguage(trackLabel: String)
    fun changeBitrate(bitrateRange: BitrateRange)
    fun play()
    fun pausePlayback(forcePause: Boolean)
    fun onPlaybackEnded()
    fun rewind(second: Long)
    fun fastForward(second: Long)
    fun seekTo(position: Long)
    fun startPlayback()
    fun releasePlayer()
}
