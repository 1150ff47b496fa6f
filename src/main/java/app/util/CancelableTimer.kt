/*
 * Wraps a single-thread scheduled executor for one block. start creates the executor and schedules
 * the block, and cancel stops both. After cancel, start can run again with a fresh executor.
 */
package app.util

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import threading.NamedThreadFactory

/**
 * A named timer on its own thread: runs the block once after the delay, or every period when a
 * period is given, until it is stopped.
 */
class CancelableTimer(
    private val name: String,
    private val delayMillis: Long,
    private val periodMillis: Long,
    private val fixedRate: Boolean,
    private val block: () -> Unit,
) {
    constructor(name: String, delayMillis: Long, block: () -> Unit) : this(name, delayMillis, 0L, false, block)

    /**
     * Both are guarded by the instance lock through the synchronized start and cancel.
     */
    private var executor: ScheduledExecutorService? = null
    private var future: ScheduledFuture<*>? = null

    @Synchronized
    fun start() {
        // A second start is ignored while a schedule exists. This holds even after a one-shot run
        // has finished, because future stays set until cancel.
        if (future != null) return
        val service = Executors.newSingleThreadScheduledExecutor(NamedThreadFactory(name))
        executor = service
        future = when {
            // A period of 0 or less means the block runs once after delayMillis.
            periodMillis <= 0L -> service.schedule({ block() }, delayMillis, TimeUnit.MILLISECONDS)
            // Fixed rate times each run from the start of the schedule. Fixed delay, below, waits
            // the period after each run ends.
            fixedRate -> service.scheduleAtFixedRate({ block() }, delayMillis, periodMillis, TimeUnit.MILLISECONDS)
            else -> service.scheduleWithFixedDelay({ block() }, delayMillis, periodMillis, TimeUnit.MILLISECONDS)
        }
    }

    @Synchronized
    fun cancel(mayInterrupt: Boolean) {
        // With mayInterrupt false, a run already in progress finishes.
        future?.cancel(mayInterrupt)
        future = null
        // shutdown lets that run end; the next start creates a new thread.
        executor?.shutdown()
        executor = null
    }

    fun stop(mayInterrupt: Boolean) = cancel(mayInterrupt)

    override fun toString(): String = "CancelableTimer(name=$name, delay=$delayMillis, period=$periodMillis)"
}
