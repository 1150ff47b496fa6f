package app.message.sender

import androidx.annotation.VisibleForTesting
import app.chat.handlers.ChannelManager
import app.emoji.BaseMessage
import app.log.LogCategory
import app.log.Logger2
import threading.NamedThreadFactory
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicReference

/**
 * Messages waiting for an automatic resend, drained one at a time on a single named worker thread.
 */
class AutoResendQueue(
    val channelManager: ChannelManager
) {
    /**
     * Unbounded blocking queue, so adding a message never blocks or rejects.
     */
    val queue   = LinkedBlockingQueue<BaseMessage>()
    /**
     * Kept so submitted resend jobs can be tracked or cancelled later; this list has no
     * synchronization of its own.
     */
    val futures = mutableListOf<Future<*>>()

    val executor = Executors.newSingleThreadExecutor(NamedThreadFactory("at-res"))
    /**
     * Guards against starting a second resend pass while one is running.
     */
    val resending = AtomicReference(false)

    /**
     * Outcome of one resend attempt; only AutoResendableFailedResult keeps the message eligible
     * for another try.
     */
    sealed class ResendResult {
        class SucceededResult(
            val message: BaseMessage
        ) : ResendResult() {
            override fun toString() = "Succeeded(message=${message.J()})"
        }
        class AutoResendableFailedResult(
            val message: BaseMessage,
            val e:       SendbirdException
        ) : ResendResult() {
            override fun toString() = "AutoResendableFailed(message=${message.J()}, e=$e)"
        }
        // The message may be null when the failure happened before a message could be built.
        class NonAutoResendableFailedResult(
            val message: BaseMessage?,
            val e:       SendbirdException
        ) : ResendResult() {
            override fun toString() = "NonAutoResendableFailed(message=${message?.J()}, e=$e)"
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
        futures.add(executor.submit(
            androidx.core.widget.a_2(
                this
            )
        ))
    }

}
