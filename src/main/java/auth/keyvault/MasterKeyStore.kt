/*
 * Key storage built on one private preferences file. The X25519 master key is created on first
 * use, and every other key is sealed to its public key and written as Base64 text. Sealing goes
 * through PublicKeyBytes.seal and reading back through SecretKeyMaterial.open, so a stored value
 * that fails to open reads as absent. Writes use commit, so each one is on disk before the call
 * returns.
 */
package auth.keyvault

import android.content.Context
import android.content.SharedPreferences
import encoding.Base64Codec
import kotlinx.serialization.json.Json
import org.bouncycastle.crypto.params.X25519PrivateKeyParameters
import r10.one.auth.internal.Ed25519KeyPair
import java.security.Key
import java.security.SecureRandom
import javax.crypto.spec.SecretKeySpec

/**
 * Keeps the SDK's keys in the app's private preferences. The X25519 master key pair is stored as
 * is; the metadata key and every signing key are stored sealed to it.
 */
object MasterKeyStore : MasterKeyApi {
    private const val PREFS_NAME = "r10.one.auth.keyvault"
    private const val MASTER_KEY = "master_key"
    private const val METADATA_KEY = "metadata_key"
    private const val SIGNING_KEY_PREFIX = "signing_key_"

    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @Synchronized
    override fun ephemeralKeyCreator(context: Context, version: Int, authenticated: Boolean): SecretKeyMaterial {
        val stored = prefs(context).getString(MASTER_KEY, null)
        // An existing key is reused, so every value sealed earlier can still be opened.
        if (stored != null) return SecretKeyMaterial(Base64Codec.decode(stored))
        // Only the 32-byte private key is stored; the public half is derived again whenever it is
        // needed.
        val created = X25519PrivateKeyParameters(SecureRandom()).encoded
        prefs(context).edit().putString(MASTER_KEY, Base64Codec.encode(created)).commit()
        return SecretKeyMaterial(created)
    }

    /**
     * Unlike ephemeralKeyCreator this never creates the key, so it returns null until the key is
     * first created.
     */
    override fun keyLoader(context: Context): PublicKeyBytes? =
        prefs(context).getString(MASTER_KEY, null)?.let { SecretKeyMaterial(Base64Codec.decode(it)).publicKey }

    /**
     * Every sealed read or write goes through here, so the first use of any key also creates the
     * master key.
     */
    private fun master(context: Context) = ephemeralKeyCreator(context, 0, false)

    private fun putSealed(context: Context, name: String, value: ByteArray) {
        val sealed = master(context).publicKey.seal(value)
        prefs(context).edit().putString(name, Base64Codec.encode(sealed)).commit()
    }

    private fun getSealed(context: Context, name: String): ByteArray? =
        prefs(context).getString(name, null)?.let { master(context).open(Base64Codec.decode(it)) }

    override fun createEphemeralKey(context: Context): Ed25519KeyPair {
        // A new random 32-byte private key per call, so each call yields a new pair stored under
        // its own kid.
        val keyPair = Ed25519KeyPair.fromPrivateKey(ByteArray(32).also { SecureRandom().nextBytes(it) })
        putSealed(context, SIGNING_KEY_PREFIX + keyPair.kid, Json.encodeToString(Ed25519KeyPair.serializer(), keyPair).toByteArray())
        return keyPair
    }

    override fun loadEphemeralKey(kid: String, context: Context): Ed25519KeyPair? =
        getSealed(context, SIGNING_KEY_PREFIX + kid)?.let {
            // The pair was stored as its JSON text in UTF-8 and is decoded the same way; an entry
            // that is missing or does not open returns null before any decoding.
            Json.decodeFromString(Ed25519KeyPair.serializer(), it.toString(Charsets.UTF_8))
        }

    override fun deleteEphemeralKey(context: Context, kid: String) {
        // Removes only this sealed entry; the master key and the other keys stay.
        prefs(context).edit().remove(SIGNING_KEY_PREFIX + kid).commit()
    }

    /**
     * Synchronized so that two first calls cannot each create and store a different key, which
     * would leave one caller holding a key that was then overwritten.
     */
    @Synchronized
    override fun getMetadataKey(context: Context): Key {
        val bytes = getSealed(context, METADATA_KEY)
            ?: ByteArray(64).also { SecureRandom().nextBytes(it); putSealed(context, METADATA_KEY, it) }
        return SecretKeySpec(bytes, "HmacSHA512")
    }

    /** Drops every key, so all sealed values become unreadable. */
    fun clearMasterKey(context: Context) {
        prefs(context).edit().clear().commit()
    }
}
