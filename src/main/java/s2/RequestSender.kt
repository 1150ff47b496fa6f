/*
 * Wraps one ApiRequest in an OkHttp call. newRequestBuilder gives a builder carrying the full URL
 * and the headers, and the request built from it goes to execute. execute runs the call
 * synchronously on the calling thread, returns the body as a JSON object and files exactly one
 * ApiResultStat per call, whether it succeeds or fails.
 */
package s2

import api.ApiRequest
import app.chat.ClientContext
import app.stats.ApiResultStat
import app.stats.StatManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sendbird.android.exception.SendbirdException
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Runs one REST request of the SDK: the base URL, the SDK's headers and the session key go on it,
 * the answer is read as JSON and an error answer ({"error": true, "code", "message"}) is thrown.
 */
class RequestSender(
    private val request: ApiRequest,
    private val context: ClientContext,
    private val client: OkHttpClient,
    private val baseUrl: String,
    private val customHeader: Map<String, String>,
    private val isSessionKeyRequired: Boolean,
    private val sessionKey: String?,
    private val statCollector: StatManager,
    private val headers: Map<String, String> = emptyMap(),
) {
    fun newRequestBuilder(url: String): Request.Builder {
        val builder = Request.Builder().url(baseUrl.trimEnd('/') + url)
        headers.forEach { (name, value) -> builder.header(name, value) }
        builder.header("Request-Sent-Timestamp", System.currentTimeMillis().toString())
        if (isSessionKeyRequired) {
            // An empty key counts as missing; this throws from the builder call itself, so no stat
            // is filed for it.
            if (sessionKey.isNullOrEmpty()) {
                throw SendbirdException("Session key is required for ${request.url}.", 800502)
            }
            builder.header("Session-Key", sessionKey)
        }
        // Custom headers go last and Builder.header replaces an earlier value of the same name, so
        // they win over the default headers, the timestamp and the session key.
        customHeader.forEach { (name, value) -> builder.header(name, value) }
        return builder
    }

    @Throws(SendbirdException::class)
    fun execute(okRequest: Request): JsonObject {
        val start = System.currentTimeMillis()
        val result = try {
            client.newCall(okRequest).execute().use { response ->
                val body = response.body?.string().orEmpty()
                // An empty body, text that isn't JSON and JSON that isn't an object, such as an
                // array, all end here with code 800130 and the HTTP status in the message.
                val json = try {
                    JsonParser.parseString(body).takeIf { it.isJsonObject }?.asJsonObject
                } catch (e: Exception) {
                    null
                } ?: throw SendbirdException("Malformed response: ${response.code}", 800130)
                // Either signal is enough: an error flag on a 200, or a failed status with any
                // JSON object; a missing message or code falls back to "HTTP <status>" and 800220.
                if (json.get("error")?.asBoolean == true || !response.isSuccessful) {
                    throw SendbirdException(json.get("message")?.asString ?: "HTTP ${response.code}", json.get("code")?.asInt ?: 800220)
                }
                json
            }
        } catch (e: SendbirdException) {
            record(okRequest, start, e)
            throw e
        } catch (e: Exception) {
            val error = SendbirdException(e, 800120)
            record(okRequest, start, error)
            throw error
        }
        // Reached only after use has closed the response, so the elapsed time includes reading the
        // body.
        record(okRequest, start, null)
        return result
    }

    private fun record(okRequest: Request, start: Long, e: SendbirdException?) {
        statCollector.addStat(
            ApiResultStat(request.url, okRequest.method, e == null, System.currentTimeMillis() - start, e?.code, e?.message)
        )
    }
}
