/*
 * One instance keeps one count and at most one pending try. The count rises with each scheduled
 * try and goes back to zero only through cancel.
 */
package jp.co.valvilio.video.showtimeplayer.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs a failed request again after a delay that doubles with each try (1 s, 2 s, 4 s ... at most
 * 64 s), up to retryTimes tries; cancel drops the pending try and starts the count again.
 */
class RetryPoliciesUtils {
    private var retryCount = 0
    private var job: Job? = null

    fun getRetryCount(): Int = retryCount

    fun retry(coroutineScope: CoroutineScope, retryTimes: Int, action: () -> Unit) {
        if (retryCount >= retryTimes) return
        // A retryCount of 0 waits 1000 ms and 3 waits 8000 ms. From 6 on the shift is capped, so
        // the wait stays at 64000 ms.
        val waitMillis = BASE_DELAY_MILLIS shl retryCount.coerceAtMost(MAX_DOUBLINGS)
        retryCount++
        job?.cancel()
        job = coroutineScope.launch {
            delay(waitMillis)
            action()
        }
    }

    fun cancel() {
        job?.cancel()
        job = null
        retryCount = 0
    }

    companion object {
        private const val BASE_DELAY_MILLIS = 1000L
        private const val MAX_DOUBLINGS = 6
    }
}
