package jp.co.valvilio.video.showtimeplayer.ui.common.player

import jp.co.cyteria.rtvexoplayer.RTVExoPlayer

// Sets up Valnora on the given player.
interface ValnoraSetupListener {
    /**
     * Receives the player instance that Valnora should be attached to.
     */
    fun setup(player: RTVExoPlayer)
}
