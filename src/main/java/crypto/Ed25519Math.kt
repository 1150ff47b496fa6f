/*
 * Wraps BouncyCastle's Ed25519.sign, which reads both keys from the one array at offsets 0 and
 * SECRET_KEY_SIZE and writes into a fresh SIGNATURE_SIZE array.
 */
package crypto

import org.bouncycastle.math.ec.rfc8032.Ed25519

/**
 * Ed25519 signing (RFC 8032) over BouncyCastle's implementation.
 */
object Ed25519Math {
    /** Signs [message] with [keyPair]: the 32-byte secret key followed by the 32-byte public key. */
    fun sign(message: ByteArray, keyPair: ByteArray): ByteArray {
        val signature = ByteArray(Ed25519.SIGNATURE_SIZE)
        Ed25519.sign(keyPair, 0, keyPair, Ed25519.SECRET_KEY_SIZE, message, 0, message.size, signature, 0)
        return signature
    }
}
