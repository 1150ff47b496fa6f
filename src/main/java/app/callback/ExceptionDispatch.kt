/*
 * Throws an exception into a suspended caller without throwing inline. The caller suspends, and a
 * task on the default dispatcher resumes it with the failure.
 */
package app.callback

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

/**
 * Suspends and resumes with [cause] from a dispatched task, so the exception is thrown asynchronously.
 */
suspend fun dispatchFailure(cause: Exception) {
    // The caller stays suspended until the dispatched task runs, so the exception is thrown from a
    // later dispatch, not inline.
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        Dispatchers.Default.dispatch(continuation.context) {
            // Resuming through the intercepted continuation keeps the caller's own dispatcher for
            // the rethrow.
            continuation.intercepted().resumeWithException(cause)
        }
        // Returning this marker tells the coroutine machinery that the call suspended. Because the
        // task only ever resumes with an exception, the function never returns normally.
        COROUTINE_SUSPENDED
    }
}
