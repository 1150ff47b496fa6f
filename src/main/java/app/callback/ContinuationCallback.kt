/*
 * Bridges a Retrofit callback to a coroutine continuation. A failure resumes it with the
 * exception. Any HTTP response, including an error status, resumes it with the whole Response as a
 * success.
 */
package app.callback

import kotlin.coroutines.Continuation
import retrofit2.Callback
import retrofit2.Call
import retrofit2.Response

internal class ContinuationCallback(private val continuation: Continuation<Any>) :
        Callback<Any> {

    override fun onFailure(call: Call<Any>, cause: Throwable) {
        continuation.resumeWith(Result.failure(cause))
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        continuation.resumeWith(Result.success(response))
    }
}
