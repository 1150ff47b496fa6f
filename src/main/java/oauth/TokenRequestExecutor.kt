/*
 * The POST runs on the IO dispatcher, and the result is parsed on the coroutine that called
 * execute. The callback then runs exactly once on the given coroutineContext, with exactly one of
 * response or error set. Success bodies go through AppAuth's TokenResponse builder and error
 * bodies through its OAuth error templates.
 */
package oauth

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.coroutines.awaitStringResult
import com.github.kittinunf.fuel.httpPost
import com.github.kittinunf.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService.TokenResponseCallback
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import org.json.JSONException
import org.json.JSONObject
import kotlin.coroutines.CoroutineContext

/**
 * Posts a token request to its token endpoint as a form and reports the token response or the
 * OAuth error to [callback] on the caller's context.
 */
class TokenRequestExecutor(
    private val request: TokenRequest,
    private val callback: TokenResponseCallback,
) {
    suspend fun execute(coroutineContext: CoroutineContext) {
        // Map plus a pair adds client_id, or replaces a client_id already among the request
        // parameters.
        val parameters = request.requestParameters + ("client_id" to request.clientId)
        // awaitStringResult returns a Result instead of throwing, so HTTP error statuses and
        // connection failures both arrive as Failure.
        val result = withContext(Dispatchers.IO) {
            request.configuration.tokenEndpoint.toString()
                .httpPost(parameters.toList())
                .header("Accept", "application/json")
                .awaitStringResult()
        }
        val (response, error) = when (result) {
            is Result.Success -> parse(result.value)
            is Result.Failure -> parseError(result.error)
        }
        // Whatever context the caller passes, for example the main one, is where the callback
        // runs.
        withContext(coroutineContext) { callback.onTokenRequestCompleted(response, error) }
    }

    private fun parse(body: String): Pair<TokenResponse?, AuthorizationException?> =
        try {
            // A body that is not JSON gives JSON_DESERIALIZATION_ERROR, and JSON that the builder
            // rejects with IllegalArgumentException gives TOKEN_RESPONSE_CONSTRUCTION_ERROR.
            TokenResponse.Builder(request).fromResponseJsonString(body).build() to null
        } catch (e: JSONException) {
            null to AuthorizationException.fromTemplate(AuthorizationException.GeneralErrors.JSON_DESERIALIZATION_ERROR, e)
        } catch (e: IllegalArgumentException) {
            null to AuthorizationException.fromTemplate(AuthorizationException.GeneralErrors.TOKEN_RESPONSE_CONSTRUCTION_ERROR, e)
        }

    /** An OAuth error body ({"error": ...}) becomes its token error; anything else a network error. */
    private fun parseError(error: FuelError): Pair<TokenResponse?, AuthorizationException?> {
        val json = try {
            // An empty or non-JSON error body, such as from a failed connection, throws
            // JSONException here.
            JSONObject(String(error.response.data, Charsets.UTF_8))
        } catch (e: JSONException) {
            return null to AuthorizationException.fromTemplate(AuthorizationException.GeneralErrors.NETWORK_ERROR, error)
        }
        // optString gives an empty string when the error field is missing, and that empty code is
        // still passed to byString.
        val code = json.optString("error")
        return null to AuthorizationException.fromOAuthTemplate(
            AuthorizationException.TokenRequestErrors.byString(code),
            code,
            json.optString("error_description").takeIf { it.isNotEmpty() },
            null,
        )
    }
}
