/*
 * Callback for a mention click, with an untyped, nullable payload.
 */
package jp.co.valvilio.video.showtimeplayer.util.extension

interface IClickMentionListener {
    fun onMentionClick(any: Any?)
}
