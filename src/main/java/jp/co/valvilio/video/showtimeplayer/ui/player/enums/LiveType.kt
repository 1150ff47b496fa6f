/*
 * Enumerates three live modes, and the ordinals follow declaration order.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.enums

enum class LiveType {

    NONE,

    LIVE,

    PL_LIVE

}
