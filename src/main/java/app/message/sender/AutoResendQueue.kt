/*
 * Holds failed messages in a FIFO queue and resends them one at a time on a single worker thread.
 * A pass starts only after a caller flips `resending` from false to true, so register and
 * startResend between them never submit a second pass while one runs. A pass sends the head and
 * waits for the outcome. It drops that message unless the failure may be retried; in that case the
 * pass stops and the message stays at the head. onDisconnected clears `online` and `resending` and
 * cancels submitted passes but keeps the queue, and migrateMem refills the queue from the cache.
 */
package app.message.sender

import androidx.annotation.VisibleForTesting
import app.chat.handlers.ChannelManager
import app.emoji.BaseMessage
import app.emoji.UserMessage
import java.util.concurrent.CountDownLatch
import app.log.LogCategory
import app.log.Logger2
import threading.NamedThreadFactory
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicReference

class AutoResendQueue(
    val channelManager: ChannelManager
) {
    /**
     * The head is the next message to resend. Messages leave only through the poll after a resend
     * that did not end in a retryable failure, or through clearAll.
     */
    val queue   = LinkedBlockingQueue<BaseMessage>()
    /**
     * Kept so onDisconnected can cancel the passes submitted so far; it empties the list when it
     * does.
     */
    val futures = mutableListOf<Future<*>>()

    val executor = Executors.newSingleThreadExecutor(NamedThreadFactory("at-res"))
    /**
     * True from the moment a pass is claimed until that pass ends or onDisconnected runs. Both
     * starters use compareAndSet, so no second pass is submitted while it is set.
     */
    val resending = AtomicReference(false)

    /** True while connected: a newly registered message is resent at once only then. */
    val online = java.util.concurrent.atomic.AtomicBoolean(false)

    sealed class ResendResult {
        class SucceededResult(
            val message: BaseMessage
        ) : ResendResult() {
            override fun toString() = "Succeeded(message=${message.summarizedToString()})"
        }
        class AutoResendableFailedResult(
            val message: BaseMessage,
            val e:       SendbirdException
        ) : ResendResult() {
            override fun toString() = "AutoResendableFailed(message=${message.summarizedToString()}, e=$e)"
        }
        class NonAutoResendableFailedResult(
            val message: BaseMessage?,
            val e:       SendbirdException
        ) : ResendResult() {
            override fun toString() = "NonAutoResendableFailed(message=${message?.summarizedToString()}, e=$e)"
        }
        data class ChannelDeletedResult(
            val failOnGetChannel: Boolean
        ) : ResendResult() {
            override fun toString() = "ChannelDeleted(failOnGetChannel=$failOnGetChannel)"
        }
    }

    @VisibleForTesting
    fun resendHeadAndRepeat() {
        Logger2.log(LogCategory.AUTO_RESENDER, "resendHeadAndRepeat called [queue : ${queue.size}]")
        // The loop re-checks `resending` before every message, so clearing it ends a pass after
        // the resend in progress.
        futures.add(executor.submit {
            while (resending.get()) {
                val message = queue.peek() ?: break
                val result = resend(message)
                Logger2.log(LogCategory.AUTO_RESENDER, "resend result: $result")
                // A message that may be tried again stays at the head and the pass ends; any other
                // outcome takes it off the queue.
                if (result is ResendResult.AutoResendableFailedResult) break
                queue.poll()
            }
            // Releasing the claim lets the next register or startResend begin a new pass, so a
            // retryable failure waits for that call instead of being retried in a tight loop.
            resending.set(false)
        })
    }

    /** Sends [message] again in its channel and waits for the outcome. */
    private fun resend(message: BaseMessage): ResendResult {
        val channel = channelManager.channelCacheManager.getChannel(message.channelUrl)
            ?: return ResendResult.ChannelDeletedResult(true)
        if (message !is UserMessage) return ResendResult.NonAutoResendableFailedResult(message, SendbirdException("Only user messages are resent.", 0))
        // The send reports through a callback, so the worker blocks on this latch until the
        // callback has set `result`. The countDown/await pair also makes that write visible to
        // this thread.
        val latch = CountDownLatch(1)
        var result: ResendResult = ResendResult.ChannelDeletedResult(false)
        channelManager.subscriptionManager.notifySent(channel, message) { sent, e ->
            result = when {
                e == null && sent != null -> ResendResult.SucceededResult(sent)
                // Errors whose code is in AUTO_RESENDABLE_ERROR_CODES keep the message for a later
                // pass. Any other error, or a callback with neither message nor error, becomes
                // non-retryable, and the loop then polls the message off the queue.
                e != null && e.code in BaseMessage.AUTO_RESENDABLE_ERROR_CODES -> ResendResult.AutoResendableFailedResult(message, e)
                else -> ResendResult.NonAutoResendableFailedResult(sent, e ?: SendbirdException("Resend failed.", 0))
            }
            latch.countDown()
        }
        latch.await()
        return result
    }

    /** Queues a failed message for the next resend pass; false when it can't be resent. */
    fun register(message: BaseMessage): Boolean {
        // Messages for which isAutoResendable() is false are neither flagged nor queued.
        if (!message.isAutoResendable()) return false
        message.autoResendRegistered = true
        queue.add(message)
        // While offline the message only waits in the queue; the next startResend picks it up.
        if (online.get() && resending.compareAndSet(false, true)) resendHeadAndRepeat()
        return true
    }

    /** Queues the registered messages the cache holds (after a start). */
    fun migrateMem() {
        // The `it !in queue` check skips messages already queued, so repeated calls add no
        // duplicates. This method starts no pass by itself.
        channelManager.channelCacheManager.loadAllPendingMessages()
            .filter { it.autoResendRegistered && it !in queue }
            .forEach { queue.add(it) }
    }

    /** Starts a resend pass unless one is running. */
    fun startResend() {
        online.set(true)
        if (resending.compareAndSet(false, true)) resendHeadAndRepeat()
    }

    /** Stops the running pass; the queued messages stay. */
    fun onDisconnected() {
        online.set(false)
        resending.set(false)
        synchronized(futures) {
            // cancel(true) interrupts a pass blocked in latch.await. `resending` is already false
            // by this point, so a later start is not held back.
            futures.forEach { it.cancel(true) }
            futures.clear()
        }
    }

    fun clearAll() {
        // Unlike onDisconnected alone, this also drops every queued message.
        onDisconnected()
        queue.clear()
    }
}
