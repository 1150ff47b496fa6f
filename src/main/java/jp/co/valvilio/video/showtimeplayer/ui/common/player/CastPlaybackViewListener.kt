/*
 * Callbacks that push a cast image, information text, duration and position into a view.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

interface CastPlaybackViewListener{
    fun setupCastImage(image: String)
    fun setupCastInformation(information: String)
    fun setupCastDuration(duration: Long)
    fun setupCastPosition(position: Long)
}
