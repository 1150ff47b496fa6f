/*
 * Handles a failed attestation task: cancels the job, then reports a null assertion unless the
 * shared invoked flag shows a result was already reported.
 */
package attestation

import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.Job
import java.util.concurrent.atomic.AtomicBoolean

class FailureHandler(
    private val job: Job,
    private val invoked: AtomicBoolean,
    private val callback: AssertionCallback
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        job.cancel()
        if (!invoked.getAndSet(true)) {
            callback.onAssertion(null)
        }
    }
}
