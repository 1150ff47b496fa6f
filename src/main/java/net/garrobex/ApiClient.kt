/*
 * send either returns the server's JSON object or throws SendbirdException, and its sessionKey may
 * be null; the other members return nothing.
 */
package net.garrobex

import api.ApiRequest
import com.google.gson.JsonObject
import com.sendbird.android.exception.SendbirdException

/**
 * Sends the SDK's REST requests to the chat server and gives back the JSON it answers.
 */
interface ApiClient {
    @Throws(SendbirdException::class)
    fun send(request: ApiRequest, sessionKey: String?): JsonObject

    fun cancelAll()

    fun evictAll()

    fun setBaseUrl(baseUrl: String)

    fun setHeaders(headers: Map<String, String>)
}
