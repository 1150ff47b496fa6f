package one.auth

import android.content.Context
import android.content.SharedPreferences
import encoding.Base64Codec

/**
 * Persistent session storage backed by [SharedPreferences]. Values are sealed with an ephemeral
 * X25519 key pair and ECDH with a static X25519 key pair.
 */
internal class EncryptedPreferences(context: Context, private val keyProvider: ServiceProvider) : SessionStore {
    /**
     * The prefs file is private to the app; one file holds every stored key.
     */
    private val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Returns all keys
     */
    override fun getKeys(): Set<String> = preferences.all.keys.toSet()

    /**
     * Puts an encrypted value
     */
    override fun put(key: String, value: String) {
        // Values are sealed as raw bytes and stored as encoded text so they fit a string
        // preference.
        val sealed = keyProvider.sessionStore.seal(value.toByteArray())
        // apply writes asynchronously, so the write may not be on disk when put returns.
        preferences.edit().putString(key, Base64Codec.encode(sealed)).apply()
    }

    /**
     * Gets a decrypted value
     */
    override fun get(key: String): String? {
        // A missing key returns null; a value that fails to open also yields null.
        return preferences.getString(key, null)?.let {
            keyProvider.tokenStore.open(Base64Codec.decode(it))?.toString(
                        Charsets.UTF_8)
        }
    }

    /**
     * Removes an encrypted value
     */
    override fun remove(key: String) { preferences.edit().remove(key).apply() }

    companion object {
        private const val PREFS_NAME = "r10.one.auth.id_sdk"
    }
}
