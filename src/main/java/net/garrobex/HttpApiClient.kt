/*
 * Sends API requests over OkHttp and returns each response as a JsonObject. The constructor builds
 * one base client with a logging interceptor and a proxy selector that falls back to a direct
 * connection, then derives two more clients from it. `send` picks a client by the request's
 * okHttpType and wraps it in a fresh RequestSender with the current base URL, session key and
 * headers. It then branches on the request's class to build a GET, PUT, POST or DELETE call.
 * `cancelAll` and `evictAll` act on every client in the map, while `setBaseUrl` and `setHeaders`
 * only change what later sends pick up.
 */
package net.garrobex

import app.chat.ClientContext
import app.stats.StatManager
import okhttp3.logging.HttpLoggingInterceptor
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.exception.SendbirdException
import okhttp3.OkHttpClient
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import app.log.LogCategory
import app.log.Logger2 as Logger
import util.SessionUtils
import api.ApiRequest
import r2.DeleteRequest
import r2.GetRequest
import r2.IdentifiedPostRequest
import r2.PostRequest
import r2.PutRequest
import s2.RequestSender
import com.google.gson.JsonObject

class HttpApiClient(
    private val context: ClientContext,
    private var baseUrl: String,
    private val statCollector: StatManager
) : ApiClient {
    /**
     * Base client, also used whenever a request's okHttpType has no entry in clientsByType.
     */
    private val httpClient: OkHttpClient
    private val clientsByType: Map<String, OkHttpClient>

    /**
     * Keyed by requestId, it holds a sender only while its identified POST is running. A second
     * POST with the same id overwrites the entry, and whichever finishes first removes it.
     */
    private val pendingCalls: MutableMap<String, RequestSender> = ConcurrentHashMap()
    /**
     * Replaced as a whole by setHeaders. Each send hands the map current at that moment to its
     * RequestSender, so a change affects only later sends.
     */
    private var headers: Map<String, String> = emptyMap()

    init {
        httpClient = OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor())
            .proxySelector(FallbackProxySelector())
            .build()

        // newBuilder keeps the base client's interceptor and proxy selector and, in OkHttp, its
        // connection pool and dispatcher; only the read and connect timeouts become 60 seconds.
        val longTimeoutHttpClient = httpClient.newBuilder()
            .readTimeout(60000L, TimeUnit.MILLISECONDS)
            .connectTimeout(60000L, TimeUnit.MILLISECONDS)
            .build()

        // Same settings as the base client, but registered under its own key so BACK_SYNC requests
        // resolve to it.
        val backSyncHttpClient = httpClient.newBuilder().build()
        // Keys are the TimeoutProfile string values, matched in send against
        // request.okHttpType.value.
        this.clientsByType = mapOf(
            Pair(TimeoutProfile.DEFAULT.value, httpClient),
            Pair(TimeoutProfile.LONG.value, longTimeoutHttpClient),
            Pair(TimeoutProfile.BACK_SYNC.value, backSyncHttpClient)
        )
    }

    override fun cancelAll() {
        Logger.dev("Cancel all API calls.")
        // Each dispatcher cancels its queued and in-flight calls, which then fail inside whatever
        // send is waiting on them.
        clientsByType.forEach { (_, client) ->
            client.dispatcher.cancelAll()
        }
    }

    @Throws(SendbirdException::class)
    override fun send(request: ApiRequest, sessionKey: String?): JsonObject {
        Logger.debug(
            LogCategory.API,
            "send(request: ${request::class.java.simpleName}={url=${request.url}, isCurrentUserRequired=${request.isCurrentUserRequired}, currentUser=${request.currentUser}, customHeader=${request.customHeader}, okHttpType=${request.okHttpType}, isSessionKeyRequired=${request.isSessionKeyRequired})"
        )
        Logger.debug(LogCategory.API, "hasSessionKey: ${sessionKey != null}")

        // Checked before any client or sender is built, so a request needing a user never goes out
        // without one.
        if (request.isCurrentUserRequired && request.currentUser == null) {
            val e = SendbirdConnectionRequiredException("currentUser is not set when trying to send a request. (${request.url})")
            Logger.warning(e.message)
            throw e
        }

        val okHttpType = request.okHttpType.value
        // An unknown profile string falls back to the base client instead of failing.
        val client = clientsByType[okHttpType] ?: httpClient

        // A new sender per call captures baseUrl and headers as they are now, so a concurrent
        // setBaseUrl does not change a call already in progress.
        val sender = RequestSender(
            request,
            context,
            client,
            baseUrl,
            request.customHeader,
            request.isSessionKeyRequired,
            sessionKey,
            statCollector,
            headers
        )
        return when (request) {
            is GetRequest -> {
                val params = HashMap<String, String>()
                // A name or value that encodes to null is skipped, not sent empty.
                request.params?.forEach { (name, value) ->
                    val key = SessionUtils.encode(name) ?: return@forEach
                    val paramValue = SessionUtils.encode(value) ?: return@forEach
                    params[key] = paramValue
                }
                // List params are written after scalar ones, so a shared name keeps the list. For
                // example, params {a=1} and listParams {a=[2,3]} leave only the encodeAll result
                // under "a".
                request.listParams.forEach { (name, value) ->
                    val key = SessionUtils.encode(name) ?: return@forEach
                    val listValue = SessionUtils.encodeAll(value) ?: return@forEach
                    params[key] = listValue
                }

                // The "?" is added only when at least one parameter survived encoding; otherwise
                // the URL is used unchanged.
                val requestUrlWithParams = if (params.isNotEmpty()) {
                    request.url + "?" + SessionUtils.toQueryString(params)
                } else {
                    request.url
                }

                val okRequest = sender.newRequestBuilder(requestUrlWithParams).method("GET", null)
                    .build()
                sender.execute(okRequest)
            }
            is PutRequest -> {
                val okRequest = sender.newRequestBuilder(request.url).method("PUT", request.requestBody)
                    .build()
                sender.execute(okRequest)
            }
            is PostRequest -> {
                if (request is IdentifiedPostRequest) {
                    // Registered before execute so the sender can be found in pendingCalls for the
                    // whole time the call runs.
                    pendingCalls[request.requestId] = sender
                }
                val okRequest = sender.newRequestBuilder(request.url).method("POST", request.requestBody)
                    .build()
                val response = try {
                    sender.execute(okRequest)
                } finally {
                    // Reached whether execute returns or throws, so the entry leaves
                    // pendingCalls.
                    if (request is IdentifiedPostRequest) {
                        pendingCalls.remove(request.requestId)
                    }
                }
                response
            }
            is DeleteRequest -> {
                // DELETE builds its query string exactly as GET does, but unlike GET it also
                // passes a request body.
                val params = HashMap<String, String>()
                request.params?.forEach { (name, value) ->
                    val key = SessionUtils.encode(name) ?: return@forEach
                    val paramValue = SessionUtils.encode(value) ?: return@forEach
                    params[key] = paramValue
                }
                request.listParams.forEach { (name, value) ->
                    val key = SessionUtils.encode(name) ?: return@forEach
                    val listValue = SessionUtils.encodeAll(value) ?: return@forEach
                    params[key] = listValue
                }

                val requestUrlWithParams = if (params.isNotEmpty()) {
                    request.url + "?" + SessionUtils.toQueryString(params)
                } else {
                    request.url
                }

                val okRequest = sender.newRequestBuilder(requestUrlWithParams).method("DELETE", request.requestBody)
                    .build()
                sender.execute(okRequest)
            }
            else -> throw SendbirdException("Unknown request type: ${request::class.java.simpleName}", 800110)
        }
    }

    /**
     * Eviction runs on a new thread so the caller does not wait on the connection pools. The catch
     * covers only starting that thread, not failures inside it.
     */
    override fun evictAll() {
        Logger.dev("Evict all connections.")
        try {
            Thread {
                clientsByType.values.forEach { it.connectionPool.evictAll() }
            }.start()
        } catch (ignored: Throwable) {
        }
    }

    override fun setBaseUrl(baseUrl: String) {
        this.baseUrl = baseUrl
    }

    override fun setHeaders(headers: Map<String, String>) {
        this.headers = headers
    }

    // Uses the system proxy selector, falling back to a direct connection
    class FallbackProxySelector : ProxySelector() {
        /**
         * Failures are reported to the system default selector when one exists, and are otherwise
         * ignored.
         */
        override fun connectFailed(uri: URI, socketAddress: SocketAddress, e: IOException) {
            val selector = getDefault()
            selector?.connectFailed(uri, socketAddress, e)
        }

        /**
         * Returns the system default's proxy list. It returns a single NO_PROXY when there is no
         * default selector, when the selector returns null, or when it throws, so OkHttp always
         * gets a non-empty list.
         */
        override fun select(uri: URI): List<Proxy> {
            var proxies: List<Proxy>? = null
            try {
                val selector = getDefault()
                proxies = selector?.select(uri)
                if (proxies == null) {
                    proxies = mutableListOf<Proxy>(Proxy.NO_PROXY)
                }
            } catch (e: Exception) {
                proxies = mutableListOf<Proxy>(Proxy.NO_PROXY)
            }
            return proxies ?: mutableListOf<Proxy>(Proxy.NO_PROXY)
        }
    }
}
