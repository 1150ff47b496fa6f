/*
 * Decrypts Base64 text with AES in CBC mode with PKCS5 padding, using the same IV on every call
 * and a 16-byte key built from a string. decrypt hands empty input back unchanged; otherwise it
 * decodes, decrypts and reads the bytes as UTF-8.
 */
package app.command2

import android.text.TextUtils
import android.util.Base64
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCrypto {
    // All-zero IV shared by every decryption
    @JvmField
    val iv = ByteArray(16)

    // Uses the first 16 UTF-8 bytes of the string as the AES key, zero-padded when shorter
    fun buildKey(s: String?): Key? {
        if (s == null || TextUtils.isEmpty(s)) return null
        return SecretKeySpec(ByteArray(16).also {
            val raw = s.toByteArray(Charsets.UTF_8)
            System.arraycopy(raw, 0, it, 0, minOf(16, raw.size))
        }, "AES")
    }

    fun decrypt(key: String, encodedStr: String): String {
        if (encodedStr.isEmpty()) return encodedStr
        return Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
            init(Cipher.DECRYPT_MODE, buildKey(key), IvParameterSpec(iv))
        }.doFinal(Base64.decode(encodedStr, 2)).toString(Charsets.UTF_8)
    }
}
