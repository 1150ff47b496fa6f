package app.api.continuation

import app.callback.ApiCallback
import retrofit2.Call
import retrofit2.Response
import w6.s_2

internal class RawContinuationCallback(
    private val continuation: s_2<Any>
) : ApiCallback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        continuation.v(t)
    }

    /**
     * Resumes with the whole Response regardless of status, so callers must check success
     * themselves.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        continuation.N(response)
    }
}
