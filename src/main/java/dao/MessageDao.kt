/*
 * Contract of the message cache, keyed by channel URL. It covers single and bulk upserts, lookups,
 * counts by sending status, and deletes by id, by time or by message. It also applies poll vote
 * and poll update events. Pending and failed messages are loaded apart from the rest.
 */
package dao

import app.emoji.BaseMessage
import app.poll.PollUpdateEvent
import app.poll.PollVoteEvent
import com.sendbird.android.message.SendingStatus

/** The cached messages of the channels, with the sent, pending and failed ones. */
interface MessageDao : BaseDao2 {
    fun loadFailedMessages(): List<BaseMessage>
    fun deleteInvalidAndLoadPendingMessages(): List<BaseMessage>
    fun count(channelUrl: String, sendingStatus: SendingStatus?): Int
    fun vacuum()
    fun get(channelUrl: String, messageId: Long): BaseMessage?
    fun deleteAllBefore(channelUrl: String, createdAt: Long): Int
    fun deleteByIds(channelUrl: String, messageIds: List<Long>): Int
    fun upsert(channelUrl: String, content: BaseMessage): Long
    fun deleteLocalMessages(channelUrl: String, messages: List<BaseMessage>): List<Boolean>
    fun deleteAll(channelUrls: List<String>, sendingStatus: SendingStatus?): Pair<Int, Long>
    fun upsertAll(channelUrl: String, contents: List<BaseMessage>): Boolean
    fun onPollVote(channelUrl: String, pollVoteEvent: PollVoteEvent)
    fun onPollUpdate(channelUrl: String, pollUpdateEvent: PollUpdateEvent)
}
