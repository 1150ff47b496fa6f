/*
 * Builds an Ed25519 key pair in JWK-like form from raw private key bytes. fromPrivateKey hashes
 * the seed, clamps it, multiplies the base point and stores the public point, the seed and a
 * SHA-256 kid as hex text. The getters and fingerprint decode those hex fields back to bytes.
 */
package r10.one.auth.internal

import crypto.BCEd25519Field
import encoding.Base64Codec
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlinx.serialization.Serializable
import util.fromHexString
import util.toHexString

@Serializable
data class Ed25519KeyPair(
    val kty: String,
    val crv: String,
    val x: String,
    val d: String = "",
    val use: String,
    val kid: String
) {

    /** The public key x as Base64Codec text. */
    val publicKey: String get() = Base64Codec.encode(x.fromHexString())

    /** The secret key d as Base64Codec text. */
    val privateKey: String get() = Base64Codec.encode(d.fromHexString())

    /**
     * Hex of the ASCII bytes of "1a", one zero byte, then the raw public key bytes.
     */
    fun fingerprint(): String {
        val prefix = "1a".toByteArray()
        return prefix.plus( 0 ).plus( x.fromHexString() ).toHexString()
    }

    companion object {
        fun fromPrivateKey(bytes: ByteArray): Ed25519KeyPair {
            val pkHash = ByteArray( 32 )
            // Only the first 32 bytes are hashed, but all of them are kept in d.
            if (bytes.size < 32) throw RuntimeException("Private Key must be at least 32 bytes long")
            val digest = try {
                MessageDigest.getInstance("SHA-512")
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException("SHA-512 not supported by crypto provider.")
            }
            digest.update(bytes, 0, 32)
            val h = digest.digest()

            // Clamp the hashed secret into an Ed25519 scalar
            h[0] = (h[0].toInt() and 248).toByte()
            h[31] = (h[31].toInt() and 127).toByte()
            // With the two masks above: low three bits of byte 0 cleared, top bit of byte 31
            // cleared, bit 6 set.
            h[31] = (h[31].toInt() or 64).toByte()


            // Point buffer that scalarMultBase fills and encodePoint reads.
            val result = Array (4) { LongArray(16) }

            BCEd25519Field.scalarMultBase(result, h, 0)
            BCEd25519Field.encodePoint(pkHash, 0, result)
            val xHex = pkHash.toHexString()
            // JWK thumbprint input: required members in lexicographic order
            val thumbprintRequest = """{"crv":"Ed25519","kty":"OKP","x":"${xHex}"}"""

            // Inputs are fixed apart from x, so the same seed always yields the same kid.
            val thumbprint = MessageDigest.getInstance("SHA-256")
            .digest(thumbprintRequest.toByteArray())
            .toHexString()

            return Ed25519KeyPair(
                kty = "OKP",
                crv = "Ed25519",
                x = xHex,
                d = bytes.toHexString(),
                use = "sig",
                kid = thumbprint
            )
        }
    }


}
