/*
 * Enumerates five player kinds, with NONE declared last at ordinal 4.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.enums

enum class PLPlayerType {

    VOD,

    LIVE,

    DIGEST,

    HERO_INTERVIEW,

    NONE

}
