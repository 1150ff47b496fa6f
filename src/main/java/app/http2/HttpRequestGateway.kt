package app.http2

import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.FuelManager as HttpManager
import com.github.kittinunf.fuel.core.Request as HttpRequest
import http.PreferenceHolder

/**
 * Thin wrapper that issues GET requests through the shared HttpManager instance.
 */
internal class HttpRequestGateway : PreferenceHolder {

    val client: HttpManager = HttpManager.instance

    fun getWithParams(path: String, params: List<kotlin.Pair<String, Any?>>?): HttpRequest =
            client.request(Method.GET, path, params)

    companion object {
        // Single shared gateway; every user goes through the same client.
        val Instance: HttpRequestGateway = HttpRequestGateway()
    }
}
