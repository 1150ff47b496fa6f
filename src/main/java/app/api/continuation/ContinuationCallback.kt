/*
 * Bridges a Retrofit callback into a suspended coroutine: transport failures resume it with the
 * thrown error, successful responses with the body, and other statuses with an HttpException.
 */
package app.api.continuation

import retrofit2.Callback
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class ContinuationCallback(
    private val continuation: CancellableContinuation<Any>
) : Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            // A successful response with a null body throws from the non-null assertion here,
            // instead of resuming the continuation.
            continuation.resume(response.body()!!)
        } else {
            continuation.resumeWithException(HttpException(response))
        }
    }
}
