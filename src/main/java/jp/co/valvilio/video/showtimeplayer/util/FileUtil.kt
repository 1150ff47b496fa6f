/*
 * Declares FileUtil, an object with no members or state.
 */
package jp.co.valvilio.video.showtimeplayer.util

object FileUtil
