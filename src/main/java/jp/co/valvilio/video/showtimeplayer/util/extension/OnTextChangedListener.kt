/*
 * Single-method callback interface that receives changed text as a String.
 */
package jp.co.valvilio.video.showtimeplayer.util.extension

interface OnTextChangedListener {
    fun onTextChanged(text: String)
}
