/*
 * Delivers a command to registered handlers in two phases. First, the handlers set as ordered for
 * the command's exact class run one at a time on one shared thread, each awaited before the next
 * starts. Then every other registered handler receives the command on its own single-thread
 * executor. Handlers report completion through the callback, which counts down latches that
 * dispatch waits on up to the timeout.
 */
package events.dispatch

import app.util.executeIfEnabled
import app.util.isEnabled
import app.util.shutdownAndAwait
import app.util.submitIfEnabled
import app.command.Command
import app.log.Logger2 as Logger
import threading.NamedThreadFactory
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit

class EventDispatcher {
    /**
     * Each handler owns one single-thread executor, so its commands run one at a time in
     * submission order.
     */
    internal val listenerExecutors: MutableMap<CommandHandler, ExecutorService> = ConcurrentHashMap()
    /**
     * Keyed by exact command class; subclasses of a registered class find no entry.
     */
    internal val orderedListeners: MutableMap<Class<*>, List<CommandHandler>> = ConcurrentHashMap()
    internal val orderedExecutor: ExecutorService = Executors.newSingleThreadExecutor(NamedThreadFactory("ed-ordered-dispatcher"))

    /**
     * Returns true once every broadcast handler has called back within the timeout. With wait
     * false the latch starts at zero, so it returns true at once. eventListener is skipped only in
     * the broadcast phase.
     */
    @JvmOverloads
    fun dispatch(
        command: Command,
        eventListener: CommandHandler? = null,
        wait: Boolean = false,
        ordered: Boolean = false,
        timeoutMillis: Long = TimeUnit.SECONDS.toMillis(10)
    ): Boolean {
        var result = false
        // listeners registered to handle this command one after another, in a fixed order
        val orderedHandlers = if (ordered) {
            orderedListeners[command::class.java]
        } else {
            null
        } ?: emptyList()
        if (ordered) {
            Logger.debug(
                "dispatch(command: ${command::class.java}) ordered listeners. ${
                    orderedHandlers.joinToString()
                }"
            )
            orderedHandlers.forEach {
                try {
                    val done = CountDownLatch(1)
                    val future = orderedExecutor.submitIfEnabled(Callable { it.handle(command) { done.countDown() } })
                    if (future != null) {
                        // Waits up to timeoutMillis for the handler to return and then up to
                        // timeoutMillis again for its callback, so one handler can stall the rest
                        // for about twice the timeout. Timeouts and handler exceptions are logged,
                        // and the next handler still runs.
                        future.get(timeoutMillis, TimeUnit.MILLISECONDS)
                        done.await(timeoutMillis, TimeUnit.MILLISECONDS)
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
        }

        val listenerExecs = synchronized(listenerExecutors) {
            // Snapshots under the lock so concurrent add or remove calls don't affect this
            // dispatch; ordered handlers are excluded because they have already run.
            listenerExecutors.filter { it.key != eventListener && !orderedHandlers.contains(it.key) }
        }
        Logger.debug(
            "dispatch(command: ${command::class.java} listeners: ${
                listenerExecs.map { it.key }.joinToString()
            }"
        )

        // For example, three broadcast handlers with wait true give a count of 3; one handler that
        // never calls back makes dispatch return false after the timeout.
        val latch = CountDownLatch(if (wait) listenerExecs.size else 0)
        listenerExecs.forEach {
            val executor = it.value
            if (executor.isEnabled()) {
                try {
                    executor.executeIfEnabled(Runnable { it.key.handle(command) { latch.countDown() } })
                } catch (e: RejectedExecutionException) {
                    // Handlers that cannot run count down at once so they don't hold up the wait.
                    latch.countDown()
                }
            } else {
                latch.countDown()
            }
        }

        try {
            if (latch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                result = true
            }
        } catch (e: InterruptedException) {
            Logger.error(e)
        }
        return result
    }

    fun setOrderedListeners(command: Class<*>, orderedListeners: List<CommandHandler>) {
        Logger.log(
            "setOrder(command: $command, orderedListeners: ${
                orderedListeners.joinToString()
            }"
        )
        this.orderedListeners[command] = orderedListeners
    }

    fun addListener(eventListener: CommandHandler) {
        if (listenerExecutors.containsKey(eventListener)) {
            return
        }
        synchronized(listenerExecutors) {
            listenerExecutors[eventListener] = Executors.newSingleThreadExecutor(NamedThreadFactory("el-$eventListener"))
        }
    }

    fun removeListener(eventListener: CommandHandler) {
        synchronized(listenerExecutors) {
            listenerExecutors.remove(eventListener)?.let {
                // Commands already queued still run, but the removed handler receives no new ones.
                if (!it.isShutdown) {
                    it.shutdown()
                }
            }
        }
    }

}
