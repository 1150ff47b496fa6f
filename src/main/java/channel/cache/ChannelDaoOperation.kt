/*
 * Packs one of three message-cache jobs into a single BaseDataSource.Job. The constructor that is
 * used sets a kind code and two untyped payload slots, and run casts them back and calls the
 * matching MessageDao methods. Kind 0 upserts a batch of messages under the channel's url. Kind 1
 * applies a poll update. Kind 2 merges a thread-info update into the cached parent message and
 * writes it back. run returns the DAO's upsert result, Unit, or the updated message or null.
 */
package channel.cache

import app.emoji.BaseMessage
import app.emoji.ThreadInfo
import app.emoji.ThreadInfoUpdateEvent
import app.poll.PollUpdateEvent
import channel.BaseChannel
import dao.MessageDao
import com.google.gson.JsonObject
import app.log.Logger2

class ChannelDaoOperation : BaseDataSource.Job<MessageDao, Any?> {
    /**
     * 0 is messages upsert, 1 is poll update and 2 is thread info; run casts first and second by
     * this code, so a new constructor must pair them the same way.
     */
    private val kind: Int
    private val first: Any
    private val second: Any

    constructor(channelUrl: String, event: ThreadInfoUpdateEvent) {
        this.kind = 2
        this.first = channelUrl
        this.second = event
    }

    constructor(channelUrl: String, event: PollUpdateEvent) {
        this.kind = 1
        this.first = channelUrl
        this.second = event
    }

    constructor(channel: BaseChannel, messages: List<BaseMessage>) {
        this.kind = 0
        this.first = channel
        this.second = messages
    }

    override fun run(dao: MessageDao): Any? {
        return when (kind) {
            0 -> {
                val channel = first as BaseChannel
                val messages = second as List<BaseMessage>
                dao.upsertAll(channel.url, messages)
            }
            1 -> {
                val channelUrl = first as String
                val event = second as PollUpdateEvent
                dao.onPollUpdate(channelUrl, event)
                Unit
            }
            else -> {
                val channelUrl = first as String
                val event = second as ThreadInfoUpdateEvent
                // Nothing is written when the message is not in the cache; the result is then
                // null.
                val cachedMessage = dao.get(channelUrl, event.messageId)
                if (cachedMessage != null) {
                    val logText = "messageId: " + cachedMessage.messageId + ", eventMessageId: " + event.messageId
                    Logger2.log(Logger2.defaultTag, logText)
                    var updated = false
                    // Only a top-level message (parentMessageId 0) whose id matches the event is
                    // merged; replies and mismatches fall through with updated false.
                    if (event.messageId == cachedMessage.messageId && cachedMessage.parentMessageId == 0L) {
                        // An event without thread info still counts as an update, so the cached
                        // message is upserted unchanged and returned.
                        if (event.threadInfo == null) {
                            updated = true
                        } else {
                            if (cachedMessage.threadInfo == null) {
                                // Creates an empty ThreadInfo so that there is an object to merge
                                // into and lock on.
                                cachedMessage.threadInfo = ThreadInfo(cachedMessage.context, JsonObject())
                            }
                            val threadInfo = cachedMessage.threadInfo
                            if (threadInfo != null) {
                                // Locks the cached ThreadInfo so that the clear-and-refill of
                                // mostRepliedUsers and the field copies land together.
                                synchronized(threadInfo) {
                                    Logger2.debug("merge. currentUpdatedAt: " + threadInfo.updatedAt + ", targetUpdatedAt: " + event.threadInfo!!.updatedAt)
                                    // Stale events are ignored, and equal timestamps are applied:
                                    // with cached updatedAt 100, an event at 90 is skipped but one
                                    // at 100 replaces reply count, last reply time and the
                                    // most-replied users.
                                    if (event.threadInfo!!.updatedAt < threadInfo.updatedAt) {
                                        updated = false
                                    } else {
                                        threadInfo.mostRepliedUsers.clear()
                                        val list = threadInfo.mostRepliedUsers
                                        list.addAll(event.threadInfo!!.getMostRepliedUsers())
                                        threadInfo.replyCount = event.threadInfo!!.replyCount
                                        threadInfo.lastRepliedAt = event.threadInfo!!.lastRepliedAt
                                        threadInfo.updatedAt = event.threadInfo!!.updatedAt
                                        updated = true
                                    }
                                }
                            }
                        }
                    }
                    // The message is written back only when it changed; otherwise the caller gets
                    // null.
                    var message = if (updated) cachedMessage else null
                    if (message!= null) {
                        dao.upsert(channelUrl, message)
                        message = cachedMessage
                        return message
                    } else return null
                } else
                    return null
            }
        }
    }
}
