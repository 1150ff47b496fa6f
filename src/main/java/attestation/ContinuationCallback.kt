/*
 * Adapts the callback to a suspended coroutine by resuming its continuation successfully with the
 * assertion, null included.
 */
package attestation

import one.auth.ClientAssertion
import kotlin.Result
import kotlin.coroutines.Continuation

class ContinuationCallback(private val continuation: Continuation<ClientAssertion?>) : AssertionCallback {
    override fun onAssertion(assertion: ClientAssertion?) {
        continuation.resumeWith(Result.success(assertion))
    }
}
