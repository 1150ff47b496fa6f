/*
 * Resumes a suspended coroutine with the whole Retrofit Response, whatever its status, so callers
 * check codes and bodies themselves; only transport failures resume with an exception.
 */
package app.api.continuation

import retrofit2.Callback
import retrofit2.Call
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class RawContinuationCallback(
    private val continuation: CancellableContinuation<Any>
) : Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        continuation.resume(response)
    }
}
