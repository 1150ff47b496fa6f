/*
 * Holds the sync state of one channel and runs its queued SyncParams passes one after another on
 * its own executor. run starts a changelog sync in the background. It then blocks until every
 * queued pass has fetched the messages around its timestamp and written them into the channel
 * cache. On failure it reports to listeners before rethrowing. dispose clears the remaining passes
 * and stops both the changelog sync and the executor. Every lateinit property must be assigned
 * before run, dispose or toString is called.
 */
package app.message.sender

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import channel.changelog.ChangeLogsSyncCommand
import channel.changelog.SyncParams
import channel.BaseChannel
import channel.GroupChannel
import app.util.executeIfEnabled
import app.util.isEnabled
import app.util.shutdownAndAwait
import app.util.submitIfEnabled
import app.dispatch.SendResult
import app.emoji.MessageFactory
import app.request.message.MessageListRequest
import app.util.AuthCredential
import app.util.getAsOrNull
import channel.ChannelType
import com.google.gson.JsonArray
import params.MessageListParams
import java.util.concurrent.Callable
import threading.NamedThreadFactory
import app.log.Logger2
import app.message.sender.MessageSyncManager.CompletionCallback
import app.message.sender.MessageSyncManager.MessageSyncListener
import network.Broadcaster
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref

class MessageSyncRunner {
    lateinit var listeners: Broadcaster<MessageSyncListener>
    lateinit var channel: BaseChannel
    var completionCallback: CompletionCallback<GroupChannel>? = null
    lateinit var paramsQueue: MutableList<SyncParams>

    lateinit var changeLogsSync: ChangeLogsSyncCommand
    lateinit var syncExecutor: ExecutorService

    fun getChannelUrl(): String = channel.url

    /**
     * Stops to run message sync.
     */
    @AnyThread
    @Synchronized
    fun dispose() {
        Logger2.log(Logger2.defaultCategory, "dispose(). runningMessageSync=${null}")

        // This clear runs under the same monitor that syncQueued uses to take the head of the
        // queue.
        paramsQueue.clear()

        Logger2.log(Logger2.defaultCategory, ">> MessageSyncRunner::stopChangelogsSync()")
        changeLogsSync.stop()
        syncExecutor.shutdownAndAwait(0L)
    }

    /**
     * Runs message sync of the channel for the queued [SyncParams].
     */
    @WorkerThread
    @Throws(Exception::class)
    fun run() {
        Logger2.debug("run(${getChannelUrl()}). sync count: ${paramsQueue.size}")

        // When nothing is queued, neither a changelog sync nor a request is started.
        if (paramsQueue.isEmpty()) return

        if (!syncExecutor.isEnabled()) return

        Logger2.log(Logger2.defaultCategory, "MessageSyncRunner:startChangeLogsSync(${channel.url})")
        val changeLogsSyncExecutor = Executors.newSingleThreadExecutor(NamedThreadFactory("msm-clse"))
        try {
            // runCatching swallows any failure of the changelog sync, so it cannot break the
            // message passes below.
            changeLogsSyncExecutor.execute { runCatching { changeLogsSync.run() } }
        } catch (e: Exception) {
            Logger2.log(
                Logger2.defaultCategory,
                "submit changelogsSync for ${channel.url} error: ${Logger2.describe(e)}."
            )
        } finally {
            // shutdown lets the task already submitted finish but refuses new ones, so this
            // one-off thread ends after that task.
            changeLogsSyncExecutor.shutdown()
        }


        // Ref holders let the callable and the catch block share the pass in progress and its
        // error.
        val exception = Ref.ObjectRef<Exception?>()
        val params = Ref.ObjectRef<SyncParams?>()

        try {
            // get blocks the calling worker until all passes are done; a failure inside the
            // callable arrives wrapped in an ExecutionException.
            syncExecutor.submit(Callable { syncQueued(params) }).get()
        } catch (e: Exception) {
            // params is set only while a pass runs, so an error raised before the first pass, such
            // as a rejected submit, is rethrown without a broadcast. Example: with two passes
            // where the second request fails, listeners get the second params, and the first
            // pass's messages are already cached.
            if (params.element != null) {
                exception.element = e
                listeners.broadcast {
                    onError(this@MessageSyncRunner, params.element, exception.element)
                }
            }
            // Rethrowing lets the calling worker catch and log the failure.
            throw e
        }
        Logger2.log(Logger2.defaultCategory, "MessageSyncRunner run(${getChannelUrl()}) done.")
    }

    /** Brings the messages of each queued pass into the cache; [current] names the pass running. */
    private fun syncQueued(current: Ref.ObjectRef<SyncParams?>) {
        val manager = channel.channelManager
        while (paramsQueue.isNotEmpty()) {
            // The head is taken under the runner's own lock, the same monitor dispose holds.
            val params = synchronized(this) { paramsQueue.removeAt(0) }
            current.element = params
            val request = MessageListRequest(
                false, params.channelUrl, 0L, AuthCredential.Right(params.timestamp),
                MessageListParams().apply {
                    previousResultSize = params.prevLimit
                    nextResultSize = params.nextLimit
                    // Inclusive asks for the message at the anchor timestamp as well as its
                    // neighbours.
                    isInclusive = true
                }
            )
            when (val result = channel.context.requestQueue.submitApiRequest(request).get()) {
                is SendResult.Success -> {
                    // A missing messages array counts as empty; non-object elements and messages
                    // the factory cannot build are skipped.
                    val messages = (result.value.getAsOrNull<JsonArray>("messages") ?: JsonArray())
                        .filter { it.isJsonObject }
                        .mapNotNull { MessageFactory.createMessageFromJson(channel.context, manager, it.asJsonObject, params.channelUrl, ChannelType.GROUP) }
                    manager.channelCacheManager.updateMessages(channel, messages)
                }
                is SendResult.Failure -> throw result.e
            }
        }
        // Reached only when every pass has succeeded; the callback receives null when the channel
        // is not a GroupChannel.
        current.element = null
        completionCallback?.onResult(channel as? GroupChannel, null)
    }

    override fun toString(): String {
        return "MessageSyncRunner(channelUrl='${getChannelUrl()}', messageSyncParamsQueue=$paramsQueue, runningMessageSync=${null}, changeLogsSync=$changeLogsSync)"
    }
}
