/*
 * Exposes key material from a MasterKeyApi as a ServiceProvider. Nothing is cached: every property
 * read calls the key store again with the same context, version and authenticated flag.
 */
package one.auth

import android.content.Context
import auth.keyvault.MasterKeyApi
import auth.keyvault.PublicKeyBytes
import auth.keyvault.SecretKeyMaterial

class KeyStoreAccess(
    private val context: Context,
    private val keyStore: MasterKeyApi,
     version: Int,
     authenticated: Boolean
) : ServiceProvider {
    private val version: Int = version
    private val authenticated: Boolean = authenticated

    override val tokenStore: SecretKeyMaterial
        get() = keyStore.ephemeralKeyCreator(context, version, authenticated)

    /**
     * Returns the loaded public key. When keyLoader gives null, it creates an ephemeral key and
     * uses that key's public half.
     */
    override val sessionStore: PublicKeyBytes
        get() = keyStore.keyLoader(context) ?: keyStore.ephemeralKeyCreator(context, version, authenticated).publicKey
}
