/*
 * Suspends the calling coroutine for one second without blocking its thread.
 */
package attestation

import kotlinx.coroutines.delay

class DelaySuspend {
    suspend fun run() {
        delay(1000)
    }
}
