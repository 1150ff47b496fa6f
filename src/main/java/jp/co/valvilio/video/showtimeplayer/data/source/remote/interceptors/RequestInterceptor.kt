/*
 * Builds three OkHttp interceptors, each of which first checks connectivity and throws
 * NoConnectivityException instead of calling the chain when offline, then rebuilds the request and
 * passes it on. The basic one sets an Authorization header from RTVUtils. The OAuth one copies the
 * stored access token into two headers. The user-agent one sets User-Agent and can insert a QA
 * directory from preferences into known host URLs.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.interceptors

import java.io.IOException
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.data.source.remote.exceptions.NoConnectivityException
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import logging.AppLogger
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.HttpUrl

object RequestInterceptor {
    const val CLASS_NAME = "RequestInterceptor"

    /**
     * The user-agent interceptor calls this on each request, so the QA directory is read afresh
     * every time rather than fixed when the interceptor is built.
     */
    fun getPreference() = RTVSharedPreference.getOrCreateInstance(RTVApplication.context)

    fun createBasicInterceptor(): Interceptor = object : Interceptor {

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            // Nothing is sent when offline, because the exception is thrown before chain.proceed
            // is reached.
            if (!ConnectivityUtils.isConnected()) {
                throw NoConnectivityException()
            }

            val request = chain.request()
            val requestBuilder = request.newBuilder().apply {
                // header() replaces any existing Authorization value rather than adding a second
                // one.
                header(
                    "Authorization",
                    RTVUtils.createBasicAuthHeader()
                )
                method(request.method, request.body)
            }
            return chain.proceed(requestBuilder.build())
        }
    }

    fun createOAuthInterceptor(tokenDataStore: RTVSharedPreference): Interceptor = object : Interceptor {

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            if (!ConnectivityUtils.isConnected()) {
                throw NoConnectivityException()
            }

            val request = chain.request()
            val requestBuilder = request.newBuilder().apply {
                // A blank token leaves the builder unchanged, so requests made without a stored
                // token go out with no auth headers at all.
                if (tokenDataStore.accessToken.isNotBlank()) {
                    header(
                        "Authorization",
                        "Bearer ${tokenDataStore.accessToken}"
                    )
                    // The same token is sent twice, once as a Bearer credential and once raw under
                    // Access-Token.
                    header("Access-Token", tokenDataStore.accessToken)
                    method(request.method, request.body)
                }
            }
            // Only the encoded path is logged, so the query string and the token headers stay out
            // of the log.
            AppLogger.log("%s: ApiName=%s", CLASS_NAME, request.url.encodedPath)
            return chain.proceed(requestBuilder.build())
        }
    }

    fun createUserAgentInterceptor(): Interceptor = object : Interceptor {

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            if (!ConnectivityUtils.isConnected()) {
                throw NoConnectivityException()
            }

            val request = chain.request()
            val requestBuilder =
                request.newBuilder().apply {

                    /**
                     * Redirects API requests into the QA directory stored in the preferences.
                     */
                    val qaDirectory = getPreference().debugQaDirectory
                    /**
                     * Only applies to the qa and qadeveloper products.
                     */
                    if (qaDirectory.isNotEmpty() && ("product" == "qa" || "product" == "qadeveloper")) {
                        val apiHost = "https://api.video.example/"
                        val authHost = "https://auth.video.example/"
                        val liveHost = "https://api-live.video.example/"

                        var newUrl = request.url.toString().replace(apiHost, apiHost + qaDirectory)
                        newUrl = newUrl.replace(authHost, authHost + qaDirectory)
                        newUrl = newUrl.replace(liveHost, liveHost + qaDirectory)

                        // Keeps the original URL when the rewritten one can't be parsed
                        var newHttpUrl: HttpUrl? = null
                        // toHttpUrl throws IllegalArgumentException for a malformed string, and
                        // the fallback below then restores the original URL.
                        try {
                            newHttpUrl = newUrl.toHttpUrl()
                        } catch (_: IllegalArgumentException) {
                        }
                        url(newHttpUrl ?: request.url)
                    }

                    // Set outside the QA branch, so every request gets the User-Agent whether or
                    // not its URL was rewritten.
                    header("User-Agent", RTVUtils.getUserAgent())
                    AppLogger.log("User-Agent: ${RTVUtils.getUserAgent()}")
                    method(request.method, request.body)
                }
            return chain.proceed(requestBuilder.build())
        }
    }
}
