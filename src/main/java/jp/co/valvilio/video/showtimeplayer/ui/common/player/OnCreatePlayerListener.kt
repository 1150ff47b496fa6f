package jp.co.valvilio.video.showtimeplayer.ui.common.player

/**
 * Post-player creation callback.
 */
interface OnCreatePlayerListener {
    /**
     * This is called after the player is created. It takes no arguments and returns nothing.
     */
    fun onComplete()
}
