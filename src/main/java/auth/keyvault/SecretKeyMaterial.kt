/*
 * Opening side of the store's encryption, holding the static X25519 private key. It splits a
 * sealed value into the ephemeral public key, the nonce and the ciphertext, and rebuilds the AES
 * key through PublicKeyBytes.sharedKey.
 */
package auth.keyvault

import auth.keyvault.PublicKeyBytes.Companion.KEY_SIZE
import auth.keyvault.PublicKeyBytes.Companion.NONCE_SIZE
import auth.keyvault.PublicKeyBytes.Companion.TAG_BITS
import org.bouncycastle.crypto.params.X25519PrivateKeyParameters
import org.bouncycastle.crypto.params.X25519PublicKeyParameters
import java.security.GeneralSecurityException
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The static X25519 private key that opens what [PublicKeyBytes.seal] sealed to its public key.
 */
class SecretKeyMaterial(private val privateKey: ByteArray) {
    private val key = X25519PrivateKeyParameters(privateKey, 0)

    /**
     * Derived again from the private key on each access.
     */
    val publicKey: PublicKeyBytes
        get() = PublicKeyBytes(key.generatePublicKey().encoded)

    /** The plain bytes, or null when the value is too short, altered or sealed to another key. */
    fun open(sealed: ByteArray): ByteArray? {
        // The minimum is 32 + 12 + 16 = 60 bytes, the size of a sealed empty value; anything
        // shorter cannot hold a tag.
        if (sealed.size < KEY_SIZE + NONCE_SIZE + TAG_BITS / 8) return null
        val ephemeralPublic = sealed.copyOfRange(0, KEY_SIZE)
        val nonce = sealed.copyOfRange(KEY_SIZE, KEY_SIZE + NONCE_SIZE)
        val aesKey = PublicKeyBytes.sharedKey(
            key, X25519PublicKeyParameters(ephemeralPublic, 0), ephemeralPublic, publicKey.bytes,
        )
        return try {
            Cipher.getInstance("AES/GCM/NoPadding").run {
                init(Cipher.DECRYPT_MODE, SecretKeySpec(aesKey, "AES"), GCMParameterSpec(TAG_BITS, nonce))
                doFinal(sealed, KEY_SIZE + NONCE_SIZE, sealed.size - KEY_SIZE - NONCE_SIZE)
            }
        } catch (e: GeneralSecurityException) {
            // A failed tag check raises AEADBadTagException, which is a GeneralSecurityException,
            // so altered data and a wrong key both read as null.
            null
        }
    }

    /**
     * Returns a copy, so callers cannot change the bytes this object holds.
     */
    internal fun encoded(): ByteArray = privateKey.copyOf()
}
