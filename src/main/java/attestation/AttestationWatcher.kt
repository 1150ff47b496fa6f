/*
 * Watches a stream of integer statuses and gives up on a SafetyNet attestation if a chosen status
 * arrives before the task finishes. run collects the flow with StatusCollector, which compares
 * each value with config.code. On a match while the task is still incomplete, it cancels the given
 * scope and reports a null assertion. The invoked flag lets only the first holder that sets it
 * call the callback.
 */
package attestation

import com.google.android.gms.safetynet.SafetyNetApi
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.atomic.AtomicBoolean

class AttestationWatcher(
    private val statusFlow: Flow<Int>,
    private val config: WatcherConfig,
    private val task: Task<SafetyNetApi.AttestationResponse>,
    private val invoked: AtomicBoolean,
    private val callback: AssertionCallback
) {
    private class StatusCollector(
        private val config: WatcherConfig,
        private val task: Task<SafetyNetApi.AttestationResponse>,
        private val scope: CoroutineScope,
        private val invoked: AtomicBoolean,
        private val callback: AssertionCallback
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            if (value == config.code && !task.isComplete) {
                scope.cancel()
                // getAndSet reads and sets the flag in one atomic step, so if another holder of
                // the same flag has already set it, nothing more is sent.
                if (!invoked.getAndSet(true)) {
                    // the watched status was reached before the task completed, so report no assertion
                    callback.onAssertion(null)
                }
            }
        }
    }

    internal suspend fun run(scope: CoroutineScope) {
        statusFlow.collect(
            StatusCollector(config, task, scope, invoked, callback)
        )
    }
}
