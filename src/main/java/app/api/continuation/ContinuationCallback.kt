package app.api.continuation

import app.callback.ApiCallback
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import w6.s_2

internal class ContinuationCallback(
    private val continuation: s_2<Any>
) : ApiCallback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        continuation.v(t)
    }

    /**
     * Non-2xx responses resume with HttpException; a successful response with a null body fails
     * the non-null assertion.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            continuation.N(response.body()!!)
        } else {
            continuation.v(HttpException(response))
        }
    }
}
