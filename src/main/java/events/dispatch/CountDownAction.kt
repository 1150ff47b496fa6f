package events.dispatch

import java.util.concurrent.CountDownLatch

/**
 * Counts the latch down once per call, so a caller waiting on the latch can tell when the handler
 * finished.
 */
internal class CountDownAction(val latch: CountDownLatch) : () -> Unit {
    override fun invoke() {
        latch.countDown()
    }
}
