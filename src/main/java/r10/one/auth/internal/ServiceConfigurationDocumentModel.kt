/*
 * Decodes a JSON service discovery document with kotlinx.serialization, mapping snake_case keys
 * (plus the camelCase key catConfiguration) onto properties, and exposes it as a
 * ServiceConfiguration. Issuer and the three endpoints must be present; the other fields default
 * to null when absent.
 */
package r10.one.auth.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import one.auth.CatConfiguration
import one.auth.ServiceConfiguration

@Serializable
internal data class ServiceConfigurationDocumentModel(
    @SerialName("issuer")
    val issuer: String,
    @SerialName("authorization_endpoint")
    val authorizationEndpoint: String,
    @SerialName("token_endpoint")
    val tokenEndpoint: String,
    @SerialName("revocation_endpoint")
    val revocationEndpoint: String,
    @SerialName("token_authority_uri")
    var tokenAuthority: String?=null,
    @SerialName("catConfiguration")
    var catConfiguration: CatConfiguration?=null,
    @SerialName("scopes_supported")
    val supportedScopes: Set<String>?=null,
    @SerialName("claims_supported")
    val supportedClaims: Set<String>?=null,
    @SerialName("ui_locales_supported")
    val supportedUILocales: Set<String>?=null
): ServiceConfiguration {

    override fun tokenEndpoint(): String {
        return tokenEndpoint
    }

    override fun authorizationEndpoint(): String {
        return authorizationEndpoint
    }

    /**
     * Gives the token_authority_uri value, so it is null when that key is missing from the
     * document.
     */
    override fun baseUrl(): String? {
        return tokenAuthority
    }
}
