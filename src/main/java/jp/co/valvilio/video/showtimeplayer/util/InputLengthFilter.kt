/*
 * Caps an EditText's content at maxLength code points and trims input that would go past it.
 */
package jp.co.valvilio.video.showtimeplayer.util

import android.text.InputFilter
import android.text.Spanned

class InputLengthFilter(private var maxLength: Int) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val destLength: Int = dest.toString().codePointCount(0, dest.length)
        // result is the length left after the replaced range is removed, and res is how much may
        // still be added: maxLength 5 and dest "abc" leave 2, so "xyz" becomes "xy".
        val result = destLength - (dend - dstart)

        val res = maxLength - result
        return when {
            res <= 0 -> {
                ""
            }
            res >= end - start -> {
                null
            }
            // If the cut would split a surrogate pair, one more char is kept so the pair stays
            // whole.
            Character.isHighSurrogate(source[start + res - 1]) -> {
                source.subSequence(start, start + res + 1)
            }
            else -> {
                source.subSequence(start, start + res)
            }
        }
    }
}
