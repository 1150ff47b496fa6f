/*
 * Sealing side of the store's encryption. Each call makes a new X25519 key pair, agrees a secret
 * with the static public key and encrypts with AES-GCM under a key derived from that secret.
 * sharedKey is also used by SecretKeyMaterial, which reaches the same AES key from the other
 * halves of the agreement.
 */
package auth.keyvault

import org.bouncycastle.crypto.agreement.X25519Agreement
import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.crypto.generators.HKDFBytesGenerator
import org.bouncycastle.crypto.params.HKDFParameters
import org.bouncycastle.crypto.params.X25519PrivateKeyParameters
import org.bouncycastle.crypto.params.X25519PublicKeyParameters
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The static X25519 public key values are sealed to. A sealed value is the sender's ephemeral
 * public key (32 bytes), the AES-GCM nonce (12 bytes) and the ciphertext with its tag; the AES key
 * is HKDF-SHA256 of the X25519 shared secret.
 */
class PublicKeyBytes(val bytes: ByteArray) {
    fun seal(plain: ByteArray): ByteArray {
        val random = SecureRandom()
        // A new ephemeral key per call, so sealing the same value twice gives different bytes.
        val ephemeral = X25519PrivateKeyParameters(random)
        val ephemeralPublic = ephemeral.generatePublicKey().encoded
        // X25519PublicKeyParameters reads 32 bytes from offset 0 of bytes.
        val key = sharedKey(ephemeral, X25519PublicKeyParameters(bytes, 0), ephemeralPublic, bytes)
        val nonce = ByteArray(NONCE_SIZE).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(TAG_BITS, nonce))
        // The output is 32 + 12 + plain length + 16 bytes; for example, a 64-byte key seals to 124
        // bytes.
        return ephemeralPublic + nonce + cipher.doFinal(plain)
    }

    internal companion object {
        const val KEY_SIZE = 32
        const val NONCE_SIZE = 12
        const val TAG_BITS = 128

        /**
         * Both sides must pass the ephemeral and static public keys in this order, because
         * together they form the HKDF salt; swapping them derives a different key, and opening
         * then fails.
         */
        fun sharedKey(
            own: X25519PrivateKeyParameters,
            other: X25519PublicKeyParameters,
            ephemeralPublic: ByteArray,
            staticPublic: ByteArray,
        ): ByteArray {
            val secret = ByteArray(KEY_SIZE)
            X25519Agreement().apply { init(own) }.calculateAgreement(other, secret, 0)
            val key = ByteArray(KEY_SIZE)
            HKDFBytesGenerator(SHA256Digest()).apply {
                init(HKDFParameters(secret, ephemeralPublic + staticPublic, "r10.one.auth.seal".toByteArray()))
            }.generateBytes(key, 0, KEY_SIZE)
            return key
        }
    }
}
