/*
 * A ThreadFactory for executors; one counter numbers all threads a single factory makes.
 */
package threading

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Makes daemon threads named "<prefix>-<n>", so the SDK's pools can be told apart. */
class NamedThreadFactory(private val prefix: String) : ThreadFactory {
    /**
     * Counts from 1, so the first thread is "<prefix>-1"; being daemons, the threads don't keep
     * the JVM alive.
     */
    private val count = AtomicInteger()

    override fun newThread(r: Runnable): Thread =
        Thread(r, "$prefix-${count.incrementAndGet()}").apply { isDaemon = true }
}
