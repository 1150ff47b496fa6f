/*
 * Finishes an OAuth authorization-code flow in a started service and reports the outcome to the
 * caller through a PendingIntent. onStartCommand reads the authorization response, client id,
 * ephemeral key id and encoded SessionRequest from the intent, then launches a coroutine on the
 * main dispatcher. If an input is missing, the coroutine replies at once with a mapped error.
 * Otherwise it may wait for a client assertion from a configured provider, then exchanges the code
 * for tokens with the key's fingerprint attached. It replies with a PendingSession or an ERROR
 * extra, and each reply path ends in stopSelf.
 */
package one.auth

import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import java.io.Serializable
import auth.keyvault.MasterKeyStore
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService.TokenResponseCallback
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import oauth.TokenRequestExecutor
import org.json.JSONException
import r10.one.auth.idtoken.IDToken
import serialization.JsonInstance

internal class TokenRequestService : Service(), CoroutineScope by CoroutineScope(Dispatchers.Main) {

    companion object {
        /**
         * Result-intent extra that holds a Serializable error object.
         */
        internal const val ERROR = "r10.error"
        /**
         * Result-intent extra that holds the PendingSession on success.
         */
        internal const val PENDING_SESSION = "r10.pendingSession"
        /**
         * This key and the ones below name extras read from the starting intent: the serialized
         * response and exception, the reply PendingIntent, the client id, the encoded
         * SessionRequest and the ephemeral key id.
         */
        private const val AUTH_RESPONSE_EXTRA =
            "net.openid.appauth.AuthorizationResponse"
        private const val AUTH_EXCEPTION_EXTRA =
            "net.openid.appauth.AuthorizationException"
        private const val PENDING_INTENT = "key_pending_intent"
        private const val CLIENT_ID = "key_client_id"
        private const val REQUEST = "json"
        private const val SSKID = "key_ephemeral_kid"
    }

    /**
     * Binding is not offered; the service works only through startService.
     */
    override fun onBind(intent: Intent): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the job of every coroutine launched from onStartCommand on this instance.
        cancel()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // A missing response extra just gives null, which leads to the error reply below. A
        // response that fails to parse makes onStartCommand throw, and the caller gets no reply.
        val authRequest = try {
            intent
                .getStringExtra(AUTH_RESPONSE_EXTRA)
                ?.let { AuthorizationResponse.jsonDeserialize(it) }
        } catch (ex: JSONException) {
            throw IllegalArgumentException(
                "Intent contains malformed auth response", ex
            )
        }

        val clientId = intent.getStringExtra(CLIENT_ID)
        val kid = intent.getStringExtra(SSKID)
        // The cast throws when the extra is absent, so REQUEST is the one extra that must be
        // present.
        val encodedJson = intent.getStringExtra(REQUEST) as String
        val errorJson = intent.extras?.getString(AUTH_EXCEPTION_EXTRA)

        // A decoding failure propagates out of onStartCommand before any coroutine starts.
        val serviceRequest = JsonInstance.json.decodeFromString(SessionRequest.serializer(), encodedJson)

        // A null kid leaves sskey null, which sends the run to the error branch in the coroutine.
        val sskey = kid?.let { MasterKeyStore.loadEphemeralKey(kid, applicationContext) }

        // onStartCommand returns right after this launch; the rest of the work runs on the main
        // thread.
        launch {
            // Any missing input ends here: the caller gets the exception extra's error, or an
            // invalid server response error when there is none, and the service stops.
            if (authRequest?.authorizationCode == null || clientId == null || sskey == null) {
                if (errorJson != null) {
                    val jsonBody = JsonInstance.json.parseToJsonElement(errorJson)

                    val errorDescription =
                        jsonBody.jsonObject["errorDescription"]?.jsonPrimitive?.contentOrNull
                            ?: "Unknown Description"

                    val errorValue =
                        jsonBody.jsonObject["error"]?.jsonPrimitive?.contentOrNull
                            ?: "Unknown Error"

                    // A missing code becomes -1. A code that is present but not an integer throws
                    // here.
                    val errorCode = jsonBody.jsonObject["code"]?.jsonPrimitive?.int ?: -1

                    val result = Intent()


                    // The order of the cases matters. The cancel code wins over any error string.
                    // For example, {"error":"invalid_scope"} with no description and no code
                    // becomes InvalidParameterError("invalid_scope: Unknown Description").
                    when {
                        errorCode == AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.code -> {
                            result.putErrorExtra(UserCancelledError(errorDescription))
                        }
                        errorValue == "server_error" -> {
                            result.putErrorExtra(ServerError(500, message = "$errorValue: $errorDescription"))
                        }
                        errorValue == "temporarily_unavailable" -> {
                            result.putErrorExtra(ServerError(503, message = "$errorValue: $errorDescription"))
                        }
                        errorValue == "access_denied" -> {
                            result.putErrorExtra(RequestDeniedError(message = "$errorValue: $errorDescription"))
                        }
                        // These are the error values for which the user must interact again.
                        errorValue == "login_required" ||
                                errorValue == "interaction_required" ||
                                errorValue == "consent_required" ||
                                errorValue == "account_selection_required" -> {
                            result.putErrorExtra(MediationRequiredError("$errorValue: $errorDescription", null))
                        }
                        // Covers values such as "invalid_request", "unsupported_response_type" and
                        // "grant_type_not_supported".
                        errorValue.startsWith("invalid_") ||
                                errorValue.endsWith("_not_supported") ||
                                errorValue.startsWith("unsupported_") -> {
                            result.putErrorExtra(InvalidParameterError(message = "$errorValue: $errorDescription"))
                        }
                        else -> {
                            result.putErrorExtra(InvalidServerResponseError("$errorValue: $errorDescription"))
                        }
                    }

                    // Without a PendingIntent extra the error is dropped, but the service still
                    // stops.
                    val pendingIntent = intent.extras?.getParcelable<PendingIntent>(PENDING_INTENT)
                    pendingIntent?.send(this@TokenRequestService, 0, result)

                    stopSelf()
                } else {
                    // With no exception extra, the caller gets a generic error that names the
                    // three required inputs.
                    intent.extras?.getParcelable<PendingIntent>(PENDING_INTENT)?.send(this@TokenRequestService, 0,
                        Intent().putErrorExtra(InvalidServerResponseError("Missing authorization code, client id or key")))
                    stopSelf()
                }
                // Leaving here means no token exchange is started for this intent.
                return@launch
            }

            // The fingerprint is sent as r10_cepk on both request shapes below.
            val clientPublicKey: String = sskey.fingerprint()

            // The nonce of the original authorization request is passed on so the assertion
            // provider sees the same value.
            val nonce = authRequest.request.nonce

            // Suspends until the assertion provider answers by broadcast, or resumes at once with
            // null when no provider is configured or it can't be started. The ref is filled after
            // construction because the receiver takes it before it exists.
            val utidResult =
                suspendCoroutine<ClientAssertion?> { continuation ->
                    val receiverRef = Ref.ObjectRef<BroadcastReceiver>()
                    val provider = serviceRequest.clientAssertionProvider
                    if (provider != null) {
                        // The intent is explicit: the action comes from reqKey and the component
                        // from pkg and cls. The cast requires config to be Serializable.
                        val assertionIntent = Intent(provider.reqKey)
                        assertionIntent.component = ComponentName(provider.pkg, provider.cls)
                        assertionIntent.putExtra(provider.configExtraKey, provider.config as Serializable)
                        if (nonce != null) {
                            assertionIntent.putExtra("nonce", nonce)
                        }
                        // The receiver holds the continuation; after the provider starts, only the
                        // receiver resumes it.
                        val receiver = AssertionReceiver(
                            serviceRequest,
                            continuation,
                            this@TokenRequestService,
                            receiverRef
                        )
                        receiverRef.element = receiver
                        // The receiver is registered before the provider starts, so a reply sent
                        // right away is not missed.
                        registerReceiver(receiver, IntentFilter(provider.resKey))
                        try {
                            // Once the provider is started, resuming depends only on the
                            // receiver.
                            startService(assertionIntent)
                        } catch (e: IllegalStateException) {
                            // The provider can't start, so no reply comes: the receiver is
                            // dropped and the exchange goes on without an assertion, as for a
                            // reply without one.
                            unregisterReceiver(receiver)
                            continuation.resume(null)
                        }
                    } else {
                        // No provider is configured, so the exchange goes on without an assertion.
                        continuation.resume(null)
                    }
                }

            // A null result sends only r10_cepk. An assertion adds its type and value as
            // client_assertion_type and client_assertion.
            val tokenRequest: TokenRequest = when (utidResult) {
                null -> {
                    authRequest.createTokenExchangeRequest(
                        mapOf(
                            "r10_cepk" to clientPublicKey
                        )
                    )
                }
                else -> {
                    authRequest.createTokenExchangeRequest(
                        mapOf(
                            "client_assertion_type" to utidResult.type,
                            "client_assertion" to utidResult.value,
                            "r10_cepk" to clientPublicKey
                        )
                    )
                }
            }

            // The callback below builds the single reply for this path, then stops the service.
            TokenRequestExecutor(
                tokenRequest,
                object : TokenResponseCallback {
                    override fun onTokenRequestCompleted(
                        response: TokenResponse?,
                        ex: AuthorizationException?
                    ) {
                        val result = Intent()

                        // A null error counts as success, even when ex itself is not null.
                        // invalid_client and unauthorized_client both map to InvalidClientError.
                        when (val error = ex?.error) {
                            null -> {
                            }
                            "invalid_client", "unauthorized_client" -> result.putExtra(
                                ERROR,
                                InvalidClientError(
                                    formatErrorMessage(error, ex?.errorDescription, "Invalid client")
                                )
                            )
                            "invalid_grant" -> result.putExtra(
                                ERROR,
                                InvalidSessionError(
                                    formatErrorMessage(error, ex?.errorDescription, "Invalid session")
                                )
                            )
                            else -> result.putExtra(
                                ERROR,
                                InvalidServerResponseError(
                                    formatErrorMessage(error, ex?.errorDescription, "Invalid server response")
                                )
                            )
                        }

                        // Success needs an id token. Without one the reply carries an error
                        // instead of a session.
                        if (ex?.error == null) {
                            val pendingSession =
                                response?.idToken?.let(::IDToken)?.let {
                                    // When an id token is present, the access token and its expiry
                                    // must be present too; the !! throws inside the callback
                                    // otherwise.
                                    PendingSession(
                                        request = serviceRequest,
                                        refreshToken = Token(response.accessToken!!, response.accessTokenExpirationTime!!),
                                        idToken = it.data,
                                        kid = sskey.kid
                                    )
                                }

                            if (pendingSession != null) {
                                result.putExtra(PENDING_SESSION, pendingSession)
                            } else {
                                result.putExtra(
                                    ERROR,
                                    InvalidServerResponseError(
                                        "Server couldn't respond with an access token"
                                    )
                                )
                            }
                        }

                        // The PendingIntent is read again from the original intent captured by
                        // this closure.
                        val pendingIntent =
                            intent.extras?.getParcelable<PendingIntent>(PENDING_INTENT)

                        pendingIntent?.send(this@TokenRequestService, 0, result)
                        stopSelf()
                    }
                }).execute(coroutineContext = coroutineContext)
        }

        // If the process dies before stopSelf, the system restarts the service and delivers the
        // same intent again.
        return START_REDELIVER_INTENT
    }

    /**
     * Example: ("invalid_grant", "", "Invalid session") gives "invalid_grant: Invalid session",
     * and a description "expired" gives "invalid_grant: expired".
     */
    private fun formatErrorMessage(error: String, description: String?, default: String) =
        "$error: ${description?.takeIf { it.isNotEmpty() } ?: default}"

    /**
     * Stores any Serializable error under the ERROR extra on the result intent.
     */
    private fun Intent.putErrorExtra(error: Serializable) = putExtra(ERROR, error)
}
