/*
 * Runs per-channel message sync on a fixed pool of at most four workers, which all block on one
 * shared queue of runners. start sizes the pool from the connection config and rebuilds it only
 * when the worker count changes. stop disposes every active runner and tears the pool down.
 * dispose removes single channels from both the queue and the active map. Each worker records its
 * runner in the channel-URL map while it runs and drops it afterwards, so stop and dispose can
 * reach runners in flight. start, stop and each per-URL dispose step lock on the manager itself.
 */
package app.message.sender

import androidx.annotation.AnyThread
import channel.changelog.SyncParams
import channel.withChannel
import app.chat.ClientContext
import app.util.executeIfEnabled
import app.util.isEnabled
import app.util.shutdownAndAwait
import app.util.submitIfEnabled
import com.sendbird.android.exception.SendbirdException
import threading.NamedThreadFactory
import app.log.LogCategory
import app.log.Logger2
import app.chat.handlers.ChannelManager
import network.Broadcaster
import network.ListenerStore
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min

class MessageSyncManager(
    private val context: ClientContext,
    private val channelManager: ChannelManager,
    private val listeners: Broadcaster<MessageSyncManager.MessageSyncListener> = Broadcaster(false)
) : ListenerStore<MessageSyncManager.MessageSyncListener> by listeners, MessageSyncController {

    /**
     * Null while the manager is stopped; start replaces it whole when it rebuilds the pool.
     */
    private var executor: ExecutorService? = null
    /**
     * Worker count of the current pool. stop sets it to 0, so the next start rebuilds the pool
     * even at the same size.
     */
    private val workerCount = AtomicInteger(0)
    private val queue: BlockingQueue<MessageSyncRunner> = LinkedBlockingDeque()
    /**
     * Maps a channel URL to the runner a worker is executing now; a later put for the same URL
     * replaces the earlier one.
     */
    private val runners = ConcurrentHashMap<String, MessageSyncRunner>()

    interface CompletionCallback<T> {
        fun onResult(result: T?, e: SendbirdException?)
    }

    /**
     * Runners notify this when a sync pass fails, passing the params of that pass.
     */
    interface MessageSyncListener {
        fun onError(runner: MessageSyncRunner, params: SyncParams?, e: Exception?)
    }

    @AnyThread
    override fun start() {
        // at most 4 workers run at once
        val maxApiCall = min(context.connectionConfig.maxApiCallCount, 4)
        synchronized(this) {
            val tag = LogCategory.MESSAGE_SYNC
            Logger2.log(tag, "MessageSyncManager::startMessageSync(). maxApiCall: $maxApiCall")

            when {
                !context.isActive -> stop()
                context.isDisconnected -> {
                    Logger2.log(tag, "-- return (A user is not exists. Connection must be made first.)")
                    stop()
                }
                channelManager.channelCache.isReducingDbSize.get() -> {
                    Logger2.log(tag, "reducing db size. will start when done")
                    stop()
                }
                // getAndSet stores the new count and compares it with the old one. A pool of 4
                // with the config still at 10 keeps running; if the config drops to 2, 4 != 2 and
                // the pool is rebuilt with 2 workers. If the count is already 0 and maxApiCall is
                // 0, this branch matches first and stop is not called again.
                workerCount.getAndSet(maxApiCall) == maxApiCall -> {
                    Logger2.log(tag, "same number of workers")
                }
                maxApiCall <= 0 -> stop()
                else -> {
                    // Pending params of the runners about to be dropped are gathered before the
                    // map is cleared, so they can be passed on once the new pool exists.
                    val firstParams = ArrayList<SyncParams>()
                    runners.values.forEach { t ->
                        firstParams.addAll(t.paramsQueue)
                    }
                    runners.clear()
                    executor?.let { it.shutdownAndAwait(0L) }
                    executor = Executors.newFixedThreadPool(maxApiCall, NamedThreadFactory("msm-mse")).also { e ->
                        for (i in 0 until maxApiCall) {
                            e.execute {
                                // worker $i: runs the queued runners until the pool is shut down
                                while (!e.isShutdown) {
                                    // take blocks until a runner is queued; an interrupt ends this
                                    // worker loop.
                                    val runner = try { queue.take() } catch (x: InterruptedException) { break }
                                    runners[runner.getChannelUrl()] = runner
                                    try {
                                        runner.run()
                                    } catch (x: Exception) {
                                        Logger2.log(LogCategory.MESSAGE_SYNC, "message sync error: $x")
                                    } finally {
                                        // The two-argument remove drops the entry only while it
                                        // still maps to this runner, so a newer runner registered
                                        // meanwhile for the same URL stays.
                                        runners.remove(runner.getChannelUrl(), runner)
                                    }
                                }
                            }
                        }
                    }
                    firstParams.forEach(::startMessageSync)
                }
            }
        }
    }

    @AnyThread
    @Synchronized
    override fun stop() {
        Logger2.log(LogCategory.MESSAGE_SYNC, "MessageSyncManager::stopMessageSync")
        workerCount.set(0)
        runners.values.forEach(MessageSyncRunner::dispose)
        runners.clear()
        queue.clear()
        executor?.let { it.shutdownAndAwait(0L) }
        executor = null
    }


    /**
     * Removes the [MessageSyncRunner]s of the given channels from the queue and disposes them.
     *
     * @param channelUrls urls of the channels to dispose
     */
    @AnyThread
    override fun dispose(channelUrls: Collection<String>) {
        // An empty collection returns before logging or locking.
        if (channelUrls.isEmpty()) return

        Logger2.log(LogCategory.MESSAGE_SYNC, "dispose ${channelUrls.size} channels")

        channelUrls.forEach {
            // The lock is taken once per URL, so start, stop or other dispose calls can run
            // between channels.
            synchronized(this@MessageSyncManager) {
                Logger2.log(LogCategory.MESSAGE_SYNC, "dispose $it")

                // filter builds a separate list, so runners are disposed and then removed without
                // changing the queue while it is being iterated.
                queue
                    .filter { runner -> runner.getChannelUrl() == it }
                    .onEach(MessageSyncRunner::dispose)
                    .also { runnerToDispose -> queue.removeAll(runnerToDispose) }

                // Also disposes the runner a worker is currently running for this URL, if there is
                // one.
                runners.remove(it)?.dispose()
            }
        }
    }

    @AnyThread
    private fun startMessageSync(params: SyncParams) {
        synchronized(this@MessageSyncManager) {
            withChannel(null, GroupChannelMapper)
            // no channel is resolved here, so an active context ends in a NullPointerException
            if (context.isActive) {
                throw NullPointerException()
            }
        }
    }
}
