/*
 * A completion callback that counts the given latch down by one on each call.
 */
package events.dispatch

import java.util.concurrent.CountDownLatch

class CountDownAction(val latch: CountDownLatch) : () -> Unit {
    override fun invoke() {
        latch.countDown()
    }
}
