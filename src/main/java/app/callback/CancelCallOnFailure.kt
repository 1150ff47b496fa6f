/*
 * Cancels the wrapped Retrofit call on each invocation, ignoring the cause argument.
 */
package app.callback

import retrofit2.Call

internal class CancelCallOnFailure(private val call: Call<*>) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
