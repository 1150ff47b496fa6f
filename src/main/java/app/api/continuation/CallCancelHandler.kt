/*
 * Cancellation callback that cancels the Retrofit call only when its continuation was cancelled;
 * normal completion leaves the call alone.
 */
package app.api.continuation

import retrofit2.Call
import kotlinx.coroutines.CancellableContinuation

internal class CallCancelHandler(
    private val continuation: CancellableContinuation<*>,
    call: Call<*>
) : Function1<Throwable?, Unit> {
    private val call: Call<*> = call

    override fun invoke(throwable: Throwable?) {
        if (continuation.isCancelled) {
            call.cancel()
        }
    }
}
