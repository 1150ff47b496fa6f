/*
 * Parameterless click callback for clickable text, with no arguments.
 */
package jp.co.valvilio.video.showtimeplayer.util.extension

interface IClickableTexListener {
    fun onClick()
}
