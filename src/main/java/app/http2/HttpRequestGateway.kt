/*
 * Builds GET requests with optional parameter pairs through Fuel's shared FuelManager, offered as
 * one companion instance. Fuel encodes the pairs into the query. The returned Request is not
 * executed until the caller asks for its response.
 */
package app.http2

import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Request
import http.PreferenceHolder

/**
 * Thin wrapper that issues GET requests through the shared FuelManager instance.
 */
internal class HttpRequestGateway : PreferenceHolder {

    val client: FuelManager = FuelManager.instance

    fun getWithParams(path: String, params: List<kotlin.Pair<String, Any?>>?): Request =
            client.request(Method.GET, path, params)

    companion object {
        val Instance: HttpRequestGateway = HttpRequestGateway()
    }
}
