package jp.co.valvilio.video.showtimeplayer.data.source.remote.interceptors

import java.io.IOException
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.data.source.remote.exceptions.NoConnectivityException
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import m7.c0_2
import m7.f0_2
import m7.w_2
import m7.x_2

object RequestInterceptor {
    const val CLASS_NAME = "RequestInterceptor"

    fun getPreference() = RTVSharedPreference.getOrCreateInstance(RTVApplication.context)

    fun createBasicInterceptor(): x_2 = object : x_2 {

        @Throws(IOException::class)
        override fun a(chain: x_2.a_2): f0_2 {
            // Fails before the request is built when there is no connection, so the chain is never
            // called offline.
            if (!ConnectivityUtils.isConnected()) {
                throw NoConnectivityException()
            }

            val request = chain.b()
            val requestBuilder = c0_2.a_2(request).apply {
                b(
                    "Authorization",
                    RTVUtils.createBasicAuthHeader()
                )
                // Copies the method and body of the incoming request back onto the builder
                // unchanged, so only the header differs.
                c(request.c, request.e)
            }
            return chain.a(requestBuilder.a())
        }
    }

    fun createOAuthInterceptor(tokenDataStore: RTVSharedPreference): x_2 = object : x_2 {

        @Throws(IOException::class)
        override fun a(chain: x_2.a_2): f0_2 {
            if (!ConnectivityUtils.isConnected()) {
                throw NoConnectivityException()
            }

            val request = chain.b()
            val requestBuilder = c0_2.a_2(request).apply {
                // With a blank token the request passes through without either auth header.
                if (tokenDataStore.accessToken.isNotBlank()) {
                    b(
                        "Authorization",
                        "Bearer ${tokenDataStore.accessToken}"
                    )
                    // The same token is sent twice, once as a Bearer Authorization value and once
                    // in its own header.
                    b("Access-Token", tokenDataStore.accessToken)
                    c(request.c, request.e)
                }
            }
            q8.a_2.a("%s: ApiName=%s", CLASS_NAME, request.b.b())
            return chain.a(requestBuilder.a())
        }
    }

    fun createUserAgentInterceptor(): x_2 = object : x_2 {

        @Throws(IOException::class)
        override fun a(chain: x_2.a_2): f0_2 {
            if (!ConnectivityUtils.isConnected()) {
                throw NoConnectivityException()
            }

            val request = chain.b()
            val requestBuilder =
                c0_2.a_2(request).apply {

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

                        var newUrl = request.b.toString().replace(apiHost, apiHost + qaDirectory)
                        newUrl = newUrl.replace(authHost, authHost + qaDirectory)
                        newUrl = newUrl.replace(liveHost, liveHost + qaDirectory)

                        // Keeps the original URL when the rewritten one can't be parsed
                        var newHttpUrl: w_2? = null
                        try {
                            newHttpUrl = w_2.a_2().apply { d(null, newUrl) }.a()
                        } catch (_: IllegalArgumentException) {
                        }
                        // Falls back to the original URL when parsing threw.
                        a = newHttpUrl ?: request.b
                    }

                    // The User-Agent header is set on every request, whether or not the URL was
                    // rewritten.
                    b("User-Agent", RTVUtils.getUserAgent())
                    q8.a_2.a("User-Agent: ${RTVUtils.getUserAgent()}")
                    c(request.c, request.e)
                }
            return chain.a(requestBuilder.a())
        }
    }
}
