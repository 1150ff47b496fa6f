/*
 * Gives each play attribute an integer type, numbered 0 to 5 in declaration order.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class PlayAttribute(val type: Int) {
    NORMAL(0),
    DUB(1),
    SUB(2),
    TRAILER(3),
    JAPANESE(4),
    ENGLISH(5)
}
