/*
 * Declares the token and session stores that each provider implementation must expose.
 */
package one.auth

import auth.keyvault.PublicKeyBytes
import auth.keyvault.SecretKeyMaterial

internal interface ServiceProvider {
    val tokenStore: SecretKeyMaterial
    val sessionStore: PublicKeyBytes
}
