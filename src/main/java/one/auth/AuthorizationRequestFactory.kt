/*
 * Builds an AppAuth code-flow authorization request from the service endpoints, session options
 * and mediation preferences. buildAuthorizationRequest first gathers extra parameters in a mutable
 * string map. It can also add an encrypted legacy credential through addEncryptedCredential. It
 * then converts that map with MapConverter and passes it to the AppAuth builder with the claims,
 * locale, prompt and login hint. The key pair it receives is used both to encrypt the credential
 * and as the public key sent next to it.
 */
package one.auth

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationServiceConfiguration
import params.ClaimsEncoder
import params.MapConverter
import r10.one.auth.internal.Ed25519KeyPair
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Provides logic to build authorization requests.
 */
internal class AuthorizationRequestFactory {

    /**
     * Encrypts on the IO dispatcher and adds r10_credential and r10_cepk only when encryption
     * returns a result. A null result leaves parameters unchanged.
     */
    private suspend fun addEncryptedCredential(
        credential: LegacyCredential,
        parameters: MutableMap<String, String>,
        credentialService: CredentialEncryptor,
        keyPair: Ed25519KeyPair
    ) {
        withContext(Dispatchers.IO) {
            credentialService.encryptCredential(
                credential,
                keyPair,
            )
        }?.let {
            parameters["r10_credential"] = it.credential
            parameters["r10_cepk"] = keyPair.publicKey
        }
    }

    /**
     * Builds an authorization request.
     *
     * @param clientId The client ID.
     * @param serviceConfiguration The service configuration.
     * @param options The session options.
     * @param activity The fragment activity.
     * @param preferences The authentication preferences.
     * @param credentialService The credential service.
     * @param keyPair The key pair used for credential encryption.
     */
    suspend fun buildAuthorizationRequest(
        clientId: String,
        serviceConfiguration: ServiceConfiguration,
        options: SessionRequest,
        activity: FragmentActivity,
        preferences: MediationOptions,
        credentialService: CredentialEncryptor,
        keyPair: Ed25519KeyPair
    ): AuthorizationRequest {
        val authorizationEndpoint = serviceConfiguration.authorizationEndpoint()
        val tokenEndpoint = serviceConfiguration.tokenEndpoint()
        val authRequestEndpoints =
            AuthorizationServiceConfiguration(Uri.parse(authorizationEndpoint), Uri.parse(tokenEndpoint), null)
        // max_age is one year in seconds: 365 × 86400 = 31536000.
        val additionalParameters = mutableMapOf(
            "max_age" to TimeUnit.DAYS.toSeconds(365).toString(),
        )

        options.idToken?.let {
            additionalParameters["id_token_hint"] = it.data
        }

        options.federatedToken?.let {
            additionalParameters["r10_federated_id_token"] = it.data
        }

        options.requiredUserInfo?.let {
            additionalParameters["r10_required_claims"] =
                it.joinToString(" ")
        }

        preferences.requestedAuthenticationMethod?.let {
            additionalParameters["r10_preferred_authentication"] = it
        }

        // The default locale's language tag, such as en-US, is sent twice: as a raw ui_locales
        // parameter and through setUiLocales.
        val systemLang =
            Locale.getDefault().toLanguageTag()

        additionalParameters["ui_locales"] = systemLang

        // This must run before the map is converted below, so that the credential fields reach the
        // request.
        options.legacyCredential?.let {
            addEncryptedCredential(it, additionalParameters, credentialService, keyPair)
        }

        val authorizationRequestBuilder = AuthorizationRequest
            .Builder(
                authRequestEndpoints,
                clientId,
                "code",
                Uri.parse("${activity.packageName}://localhost/oauth-callback"),
            )
            .setClaims(ClaimsEncoder.encodeClaims(options.scope))
            .setAdditionalParameters(
                MapConverter.stringMapToUriMap(
                    additionalParameters,
                    MapConverter.BUILT_IN_PARAMS,
                ),
            )
            .setUiLocales(systemLang)

        // Prompts are joined with spaces, so [login, consent] becomes "login consent". An empty
        // list sets no prompt.
        if (preferences.requiredPrompts.isNotEmpty()) {
            val prompt = preferences.requiredPrompts.joinToString(" ")

            authorizationRequestBuilder.setPrompt(prompt)
        }
        options.preferredAccount?.let {
            authorizationRequestBuilder.setLoginHint(it)
        }

        return authorizationRequestBuilder.build()
    }
}
