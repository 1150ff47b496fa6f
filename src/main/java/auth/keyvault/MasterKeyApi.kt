/*
 * Contract for creating, loading and removing the SDK's keys; every call takes a Context to reach
 * storage, and MasterKeyStore implements it.
 */
package auth.keyvault

import android.content.Context
import r10.one.auth.internal.Ed25519KeyPair
import java.security.Key

/**
 * The keys of the SDK: the per-session Ed25519 signing keys, the HMAC key of the session metadata
 * and the X25519 key pair that seals the session store.
 */
interface MasterKeyApi {
    fun createEphemeralKey(context: Context): Ed25519KeyPair

    /**
     * Takes kid before context, while deleteEphemeralKey takes them the other way round, so
     * positional calls must follow each signature.
     */
    fun loadEphemeralKey(kid: String, context: Context): Ed25519KeyPair?

    fun deleteEphemeralKey(context: Context, kid: String)

    fun getMetadataKey(context: Context): Key

    /** Loads the sealing key pair, creating it on first use. */
    fun ephemeralKeyCreator(context: Context, version: Int, authenticated: Boolean): SecretKeyMaterial

    /** The public key values are sealed to, or null before the key pair exists. */
    fun keyLoader(context: Context): PublicKeyBytes?
}
