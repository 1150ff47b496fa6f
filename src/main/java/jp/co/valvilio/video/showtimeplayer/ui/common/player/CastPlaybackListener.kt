/*
 * Declares the controls and the position and duration readings of a cast session; connect alone
 * has a default body, an empty one, so implementers may skip it.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

interface CastPlaybackListener {
    val currentPosition: Long
    val duration: Long

    fun setTitle(title: String)
    fun setImage(image: String)
    fun resume()
    fun pause()
    fun stop()
    fun seekTo(position: Long)
    fun skipNext()
    fun skipPrevious()
    fun setMuted(muted: Boolean)
    fun setVolume(volume: Float)
    fun disconnect()
    fun connect() {}
    fun setDuration(duration: Long)
    fun onPlaybackRateChanged(rate: Float)

}
