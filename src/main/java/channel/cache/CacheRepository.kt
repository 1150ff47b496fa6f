package channel.cache

import androidx.annotation.WorkerThread
import app.emoji.BaseMessage
import app.emoji.ReactionEvent
import app.emoji.ThreadInfoUpdateEvent
import app.poll.PollUpdateEvent
import app.poll.PollVoteEvent
import channel.BaseChannel
import com.sendbird.android.message.SendingStatus

/**
 * Message cache operations.
 */
interface CacheRepository {
    fun loadAllPendingMessages(): List<BaseMessage>
    /**
     * Counts cached messages in a channel, optionally narrowed by the sending status.
     */
    fun countMessages(channelUrl: String, sendingStatus: SendingStatus?): Int
    fun clearDb(): Boolean
    fun isOpen(): Boolean
    /**
     * Returns a flag together with per-message update records for the upserted messages.
     */
    fun upsertMessages(channel: BaseChannel, messages: List<BaseMessage>): Pair<Boolean, List<MessageUpdate>>
    fun upsertMessage(message: BaseMessage)
    fun cancelMessage(message: BaseMessage)
    /** Loads the stored pending and failed messages into memory. */
    fun purgeAll()
    fun applyPollUpdateEvent(channelUrl: String, pollUpdateEvent: PollUpdateEvent)
    fun applyPollVoteEvent(channelUrl: String, pollVoteEvent: PollVoteEvent)
    fun applyReactionEvent(channelUrl: String, event: ReactionEvent): BaseMessage?
    fun applyThreadInfoUpdate(channelUrl: String, event: ThreadInfoUpdateEvent): BaseMessage?
    /**
     * Returns the deleted count paired with the bytes of data deleted.
     */
    fun deleteMessages(channelUrls: List<String>, sendingStatus: SendingStatus?): Pair<Int, Long>
    fun deleteMessagesByIds(channelUrl: String, messageIds: List<Long>): Int
    fun deleteMessagesBefore(channelUrl: String, messageOffset: Long): Int
    @WorkerThread fun flush()
    fun getMessageRefs(autoResendMessages: List<BaseMessage>): List<MessageUpdate>
}
