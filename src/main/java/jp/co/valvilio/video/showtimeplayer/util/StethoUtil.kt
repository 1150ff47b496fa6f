/*
 * Holds a compile-time flag, set to false, in a companion object.
 */
package jp.co.valvilio.video.showtimeplayer.util

class StethoUtil {
    companion object {
        private const val isEnabled = false
    }
}
