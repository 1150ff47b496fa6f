/*
 * Holds one session's refresh token and signing keys, and turns each artifact request into a
 * signed POST to the service's artifact endpoint. exchangeArtifact is the only network path.
 * abort() calls it with the shared artifacts set and then swaps in the returned refresh token, so
 * every later grant uses the rotated value. finish(), whether called directly or from the 401
 * branch, sets invalidated and clears the store and key, and after that every exchange fails at
 * its first check. Within this class, only abort() changes refreshToken and lastRefreshedTime.
 */
package one.auth

import android.content.Context
import auth.keyvault.ArtifactsHolder
import auth.keyvault.MasterKeyApi
import auth.keyvault.TokenMapper
import auth.keyvault.catchingNotFound
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.coroutines.awaitStringResult
import com.github.kittinunf.fuel.httpPost
import com.github.kittinunf.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import r10.one.auth.idtoken.IDToken
import r10.one.auth.internal.ServiceConfigurationDocumentModel

/**
 * A session implementation that is responsible for creating artifacts
 *
 * @property context the Android context used to access application-specific APIs and resources
 * @property serviceConfiguration the service provider where the session was opened
 * @property request the session request
 * @property refreshToken the refresh token used to request artifacts
 * @property idToken the [IDToken] from the token endpoint response
 * @property keyStore used to load and delete the ephemeral signing keys
 * @property sessionStore used to store the session data
 * @property clientId unique identifier of the client when creating the signature request
 * @property invalidated whether the session is invalidated
 * @property kid identifier of the ephemeral signing key
 * @property sessionMetadata see [SessionMetadata]
 */
internal class AuthSessionImpl internal constructor(
    private val context: Context,
    internal val serviceConfiguration: ServiceConfiguration,
    override val request: SessionRequest,
    private var refreshToken: Token,
    idToken: IDToken,
    private val keyStore: MasterKeyApi,
    private val sessionStore: SessionStore,
    private val clientId: String,
    private var invalidated: Boolean = false,
    var kid: String,
    internal val sessionMetadata: SessionMetadata,
) : AuthSession {
    /**
     * Loaded once at construction; a null result is only reported when an exchange is attempted,
     * so construction never fails on a missing key.
     */
    private val signingKeys = keyStore.loadEphemeralKey(kid, context)

    /**
     * Exchange the session refresh token for a new one and store it in the session store.
     */
    override suspend fun abort(): Unit =
        withContext(Dispatchers.IO) {
            // Exchanging the shared artifacts set is the one request allowed to include
            // "token::refresh", which is how the refresh token gets rotated here.
            val refreshResponse = exchangeArtifact(ArtifactsHolder.artifacts)

            // A response without a refresh token leaves the stored session untouched and raises
            // InvalidSessionError instead.
            refreshResponse.artifacts.catchingNotFound(TokenMapper(refreshResponse))?.run {
                // Replaces the token that exchangeArtifact puts in its grant; the previous value
                // is not kept anywhere in this class.
                refreshToken = this
                // The in-memory token and timestamp are updated before persisting, so a failing
                // store write leaves memory ahead of storage.
                sessionMetadata.lastRefreshedTime = System.currentTimeMillis()
                // Metadata is written before the token, each under its own key from
                // sessionMetadata; the metadata uses the lenient Json settings and the token uses
                // the plain ones.
                sessionStore.run {
                    put(
                        sessionMetadata.buildMetadataKey(),
                        Json(builderAction = JsonSettingsLenient).encodeToString(SessionMetadata.serializer(), sessionMetadata),
                    )
                    // Uses the same key that finish() removes, so a finished session leaves no
                    // stored refresh token.
                    put(
                        sessionMetadata.keyForRefreshToken(),
                        Json(builderAction = JsonSettingsPlain).encodeToString(Token.serializer(), refreshToken),
                    )
                }
            } ?: throw InvalidSessionError("Invalid artifact response (missing field: refresh token)", null)
        }

    /**
     * Invalidate the session, delete the stored session data and the ephemeral signing key.
     */
    override suspend fun finish(): Unit =
        withContext(Dispatchers.IO) {
            // Set first so that any exchange started after this point is rejected even if deleting
            // stored data or the key fails.
            invalidated = true

            // Removes all four entries kept for this session, each under a key built from
            // sessionMetadata, before the signing key is deleted.
            sessionStore.run {
                remove(sessionMetadata.keyForRefreshToken())
                remove(sessionMetadata.keyForIdToken())
                remove(sessionMetadata.keyForEphemeralKey())
                remove(sessionMetadata.buildMetadataKey())
            }

            // Runs after the store entries are removed; reloading this session later would find no
            // signing key.
            keyStore.deleteEphemeralKey(context, kid)
        }

    /**
     * Returns the parsed response only when the request keys, the response keys and the exchange
     * tokens all pass their checks; every other path throws.
     */
    override suspend fun exchangeArtifact(builder: ArtifactBuilder): ArtifactResponse =
        withContext(Dispatchers.IO) {
            // The checks run in order: invalidated, then expired, then missing keys, so an
            // invalidated session reports that even when its token has also expired.
            if (invalidated) {
                // Reached after finish() has run, whether the app called it or a 401 response did.
                throw InvalidSessionError("Session was already invalidated", null)
            }

            if (refreshToken.isExpired) {
                throw InvalidSessionError("Session has expired, the session has not been refreshed for too long", null)
            }

            // signingKeys is fixed at construction, so a key that was missing then makes every
            // exchange of this instance fail here.
            if (signingKeys == null) {
                throw InvalidSessionError("Session keys are missing, the local session storage might be corrupt", null)
            }

            try {
                // The requested artifacts as a JSON object keyed by artifact type. The same object
                // is checked, sent, and later compared with the response.
                val cbor = builder.toJsonObject()

                // Master tokens are refused for every builder, including the shared artifacts set.
                require(!cbor.containsKey("token::master")) {
                    "Apps are not allowed to request master tokens"
                }

                // "tokens::refresh" is never allowed; "token::refresh" only for the shared
                // artifacts builder used by abort().
                require(
                    !cbor.containsKey("tokens::refresh") &&
                        (builder == ArtifactsHolder.artifacts || !cbor.containsKey("token::refresh")),
                ) {
                    "Apps are not allowed to request refresh tokens"
                }

                // The grant always carries the current refresh token, so a rotation in abort()
                // affects all later requests.
                val body =
                    buildJsonObject {
                        // The checked object goes into the body unchanged.
                        put("artifacts", cbor)
                        putJsonObject("grant") {
                            put("type", "token::refresh")
                            put("value", refreshToken.value)
                        }
                    }.toString()

                // The signature covers the exact body string sent, so the body must not be rebuilt
                // between signing and sending.
                val result =
                    artifactEndpoint()
                        .httpPost()
                        .header(
                            "Authorization" to
                                RequestSigner.createSignatureHeader(
                                    clientId,
                                    signingKeys,
                                    "application/json",
                                    body,
                                    artifactEndpoint(),
                                ),
                        )
                        .header("Content-Type", "application/json")
                        .body(body)
                        .awaitStringResult()

                // A failed request's FuelError is rethrown here so the catch below can map its
                // HTTP status.
                when (result) {
                    is Result.Success -> ArtifactResponse.fromJson(result.value, builder)
                    is Result.Failure -> throw result.error
                }.also {
                    // Any requested key absent from the response fails the call, e.g. requesting
                    // {a, b} and receiving only {a} throws with {b}.
                    val unsupported = cbor.keys - it.artifacts.keys
                    // This is a set difference on key names, so keys the response holds but that
                    // were never requested are ignored.
                    if (unsupported.isNotEmpty()) {
                        throw UnsupportedArtifactTypeError(unsupported)
                    }
                    // Runs only when every requested key came back, so validation can rely on the
                    // response holding the requested types.
                    validateArtifactResponse(cbor, it)
                }
            } catch (e: Exception) {
                // Errors thrown inside the try, including the require failures and validation
                // errors, pass through the else branch unchanged.
                when (e) {
                    is FuelError -> {
                        // Only Fuel's errors are mapped by status: 401, 403, 408 and 429 get their
                        // own types, and any other status becomes ServerError carrying the status
                        // and Fuel's underlying exception.
                        when (e.response.statusCode) {
                            401 -> {
                                // A 401 wipes the session and its key before throwing, so the
                                // caller must obtain a new session.
                                finish()
                                throw InvalidSessionError(
                                    "User may have been logged out. Please obtain a new session.",
                                    e,
                                )
                            }
                            403 -> {
                                // The fallback text is used only when the error carries no
                                // message.
                                throw InvalidParameterError(
                                    e.message
                                        ?: "Access denied for requested artifacts, Please verify client configuration in CAT or Omni",
                                )
                            }
                            // 408 and 429 are the standard HTTP request-timeout and
                            // too-many-requests statuses.
                            408 -> {
                                throw TimeoutError(cause = e)
                            }
                            429 -> {
                                throw TooManyAttemptsError(cause = e)
                            }
                            else -> throw ServerError(
                                e.response.statusCode,
                                e.exception,
                            )
                        }
                    }
                    is SerializationException -> {
                        // validateArtifactResponse already turns its own SerializationException
                        // into InvalidSessionError, so one caught here was thrown elsewhere in the
                        // try.
                        throw InvalidServerResponseError(e.toString())
                    }
                    else -> throw e
                }
            }
        }

    /**
     * Checks exchange tokens: accepted ones need both token and expiration, rejected ones
     * contribute their claims.
     */
    private fun validateArtifactResponse(
        request: JsonObject,
        validatedResponse: ArtifactResponse,
    ) {
        // Both are filled while the exchange tokens are scanned, and are read only after the count
        // check below.
        var requiresRegistration = false
        val claims = mutableSetOf<String>()

        // A missing tokens::exchange entry leaves this null, so the scan is skipped and no
        // rejection is seen.
        val tokenExchanges = validatedResponse.artifacts["tokens::exchange"]?.jsonArray
        // A fresh lenient Json is built on every call and is used only to decode exchange tokens.
        val json = Json(builderAction = JsonSettingsLenient)

        // Each exchange token is decoded and checked in turn; a rejection collects the claims to register
        try {
            // The scan stops at the first accepted token that lacks a field, even when a later
            // item is a rejection, because that token throws at once.
            tokenExchanges?.forEach { item ->
                val exchangeToken = json.decodeFromJsonElement(ExchangeToken.serializer(), item)
                val rejection = exchangeToken.rejection
                if (rejection == null) {
                    if (exchangeToken.expireAt == null || exchangeToken.token == null) {
                        // An accepted exchange token missing either field is treated as a
                        // malformed server response, not a rejection.
                        throw InvalidServerResponseError("Exchange token or expiration info is missing")
                    }
                } else {
                    // Claims from every requirement of every rejection go into one set, so
                    // duplicates collapse: two requirements that each list email give a single
                    // email claim.
                    rejection.requirements?.forEach { requirement ->
                        requirement.claims?.let { claims.addAll(it) }
                    }
                    // Set for every rejection, so one with no requirements or null claims still
                    // marks registration as required.
                    requiresRegistration = true
                }
            }
        } catch (e: Exception) {
            // Only decoding failures are rewrapped; the InvalidServerResponseError thrown above
            // passes through unchanged.
            when (e) {
                is SerializationException -> throw InvalidSessionError(
                    "JSON serialization failed",
                    e,
                )
                else -> throw e
            }
        }

        // Counts are compared only when both sides hold arrays; a missing or non-array entry skips
        // the check.
        val inSize = request["tokens::exchange"]
        val outSize = validatedResponse.artifacts["tokens::exchange"]

        // The count mismatch is checked before rejections, so it wins when both apply.
        when {
            // Example: a request with three exchange items and a response with two fails here,
            // even if one of the two was a rejection.
            inSize is JsonArray && outSize is JsonArray && inSize.size != outSize.size -> {
                throw InvalidServerResponseError("Mismatch between the request and response artifact count")
            }
            // A rejection listing no claims cannot be acted on, so it is reported as a bad
            // response.
            requiresRegistration && claims.isEmpty() -> {
                throw InvalidServerResponseError("Rejection with empty claims")
            }
            // Carries every collected claim, so the caller sees all the claims the rejections
            // listed in one error.
            requiresRegistration -> throw UserInfoRegistrationRequiredError(claims)
        }
    }

    /**
     * Works the URL out from the service configuration on every call; nothing is cached.
     */
    private fun artifactEndpoint(): String {
        // A local extension, so the when below can test the configuration's own type and call its
        // baseUrl() directly.
        fun ServiceConfiguration.endpoint(): String {
            // Document models take the batch endpoint from their cat configuration, and any other
            // configuration builds the URL from its base URL plus the fixed multi path.
            return when (this) {
                is ServiceConfigurationDocumentModel -> {
                    // A document model without an artifact endpoint is an error; there is no
                    // fallback to the base URL.
                    this.catConfiguration?.batchEndpoint
                        ?: throw NotImplementedError(
                            "The service doesn't implement an artifact endpoint",
                        )
                }
                else -> {
                    ("${baseUrl()}/api/v1/multi")
                }
            }
        }

        // Called twice per exchange, once for the URL and once for the signature, and both must
        // yield the same string.
        return serviceConfiguration.endpoint()
    }
}
