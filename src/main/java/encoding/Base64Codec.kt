/*
 * Wraps android.util.Base64 with one fixed flag set so encode and decode agree: '-' and '_'
 * replace '+' and '/'.
 */
package encoding

import android.util.Base64

/**
 * URL-safe Base64 without padding or line breaks, the text form of keys, salts and signatures.
 */
object Base64Codec {
    private const val FLAGS = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP

    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, FLAGS)

    fun decode(text: String): ByteArray = Base64.decode(text, FLAGS)
}
