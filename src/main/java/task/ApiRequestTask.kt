/*
 * A Runnable that runs the request synchronously on whatever thread executes it, then releases the
 * request id and reports.
 */
package task

import api.ApiRequest
import app.command2.RequestManager
import com.google.gson.JsonObject
import net.garrobex.ResultCallback

/** Sends one REST request on the request manager's pool and hands the result to the callback. */
class ApiRequestTask(
    private val manager: RequestManager,
    private val request: ApiRequest,
    private val callback: ResultCallback<JsonObject>?,
    private val requestId: String?,
) : Runnable {
    override fun run() {
        val result = manager.sendApiRequest(request)
        // The id is released before the callback runs, and also when no callback was given; a null
        // id skips the release.
        requestId?.let { manager.removeRequestId(it) }
        callback?.onResult(result)
    }
}
