/*
 * Holds callers on one-shot latches until the queue is switched to suspended or a timeout passes.
 * awaitLatch registers a latch and waits, releaseAll opens every waiting latch, and
 * setSuspended(true) opens them before setting the flag, so later calls return at once.
 * setSuspended(false) makes later required calls wait again.
 */
package app.command2

import app.chat.ClientContext
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class CommandQueue(private val context: ClientContext) {
    private val latches = mutableListOf<CountDownLatch>()
    private var suspended = false

    // Blocks until released or timed out; returns at once when not required or already suspended
    fun awaitLatch(required: Boolean) {
        if (!required || suspended) return
        val latch = CountDownLatch(1)
        synchronized(latches) { latches.add(latch) }
        context.schedulerConfig.run {
            // The wait is capped at retryCount plus connectTimeoutSec seconds, so 3 and 10 give at
            // most 13 seconds. On timeout the caller goes on anyway, and its latch stays in the
            // list until the next releaseAll.
            latch.await((retryCount + connectTimeoutSec).toLong(), TimeUnit.SECONDS)
        }
    }

    fun releaseAll() {
        // The list is copied and cleared under the lock, and the latches are counted down after
        // the lock is left.
        synchronized(latches) { latches.toList().also { latches.clear() } }
            .forEach { it.countDown() }
    }

    /** True while commands go straight out (the queue isn't held for a connection). */
    val isLive: Boolean get() = suspended

    /** A lazy command waits here until the connection is up or the wait times out. */
    fun prepare(lazy: Boolean) = awaitLatch(lazy)

    @Synchronized
    fun setSuspended(value: Boolean) {
        // Waiters are released before the flag changes, so a thread woken here never meets an
        // unsuspended queue that was meant to let it through.
        if (value) releaseAll()
        suspended = value
    }
}
