package channel.cache

import androidx.annotation.WorkerThread
import app.emoji.BaseMessage
import app.emoji.ReactionEvent
import app.emoji.ThreadInfoUpdateEvent
import app.poll.PollUpdateEvent
import app.poll.PollVoteEvent
import channel.BaseChannel
import com.sendbird.android.message.SendingStatus as e_2

/**
 * Message cache operations.
 */
interface CacheRepository {
    /**
     * Returns a flag together with per-message update records for the upserted messages.
     */
    fun upsertMessages2(channel: BaseChannel, messages: List<BaseMessage>): Pair<Boolean, List<MessageUpdate>>
    fun upsertMessage(message: BaseMessage)
    fun isOpen(): Boolean
    @WorkerThread fun flush2()
    fun applyReactionEvent(channelUrl: String, event: ReactionEvent): BaseMessage?
    fun applyThreadInfoUpdate(channelUrl: String, event: ThreadInfoUpdateEvent): BaseMessage?
    fun applyPollUpdate(channelUrl: String, event: PollUpdateEvent)
    fun applyPollVote(channelUrl: String, event: PollVoteEvent)
    /**
     * Counts cached messages in a channel, optionally narrowed by the filter.
     */
    fun countMessages(channelUrl: String, filter: e_2?): Int
    fun getMessageRefs(messages: List<BaseMessage>): List<MessageUpdate>
    /**
     * Returns a deleted count paired with an optional timestamp.
     */
    fun deleteMessages(channelUrls: List<String>, filter: e_2?): Pair<Int, Long?>
    fun deleteMessagesBefore(channelUrl: String, timestamp: Long): Int
    fun deleteMessagesByIds(channelUrl: String, ids: List<Long>): Int
    fun getMessages(): List<BaseMessage>
    fun isEmpty(): Boolean
    fun purgeAll()
}
