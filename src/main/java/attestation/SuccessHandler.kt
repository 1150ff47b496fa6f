/*
 * Handles a successful attestation task. It cancels the job and wraps the response's JWS result in
 * a ClientAssertion tagged with a fixed SafetyNet type. It passes that assertion to the callback
 * only if the invoked flag was not yet set.
 */
package attestation

import assertion.AssertionParts
import com.google.android.gms.safetynet.SafetyNetApi
import com.google.android.gms.tasks.OnSuccessListener
import kotlinx.coroutines.Job
import one.auth.ClientAssertion
import java.util.concurrent.atomic.AtomicBoolean

class SuccessHandler(
    private val job: Job,
    private val invoked: AtomicBoolean,
    private val callback: AssertionCallback
) : OnSuccessListener<SafetyNetApi.AttestationResponse> {
    override fun onSuccess(attestationResponse: SafetyNetApi.AttestationResponse) {
        job.cancel()
        val assertion = AssertionParts().apply {
            this.type = "urn:r10:attestation:android-safetynet"
            this.value = attestationResponse.jwsResult
        }.let { ClientAssertion(it.type, it.value) }
        if (!invoked.getAndSet(true)) {
            callback.onAssertion(assertion)
        }
    }
}
