/*
 * Cancels the wrapped Retrofit call when invoked, whatever the cause passed in.
 */
package app.callback

import retrofit2.Call

internal class CancelCallOnCancel(private val call: Call<*>) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
