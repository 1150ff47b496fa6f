/*
 * Keeps the message cache in step across the database and two in-memory maps of pending and failed
 * messages keyed by channel URL. Database work goes through the inherited withDao and runJob with
 * a default value, while every read or write of the maps runs under cacheLock. upsertMemoryCache
 * is the core: each incoming message replaces any cached copy with the same requestId, is filed by
 * its new sendingStatus and yields a MessageUpdate naming the transition. purgeAll fills the maps
 * from the database; flush and the delete methods empty them.
 */
package channel.cache

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import app.chat.ClientContext
import app.emoji.BaseMessage
import app.emoji.ThreadInfoUpdateEvent
import app.emoji.ReactionEvent
import app.poll.PollUpdateEvent
import app.poll.PollVoteEvent
import channel.BaseChannel
import com.sendbird.android.message.SendingStatus
import dao.MessageDao
import app.log.Logger2
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class MessageDataSource(
    override val context: ClientContext,
    override val db: CacheDatabase
) : BaseDataSource<MessageDao>(context, db), CacheRepository {
    /**
     * Map<ChannelUrl, List<Message>>
     */
    private val pendingMessages = LinkedHashMap<String, MutableList<BaseMessage>>()
    /**
     * Same shape as pendingMessages but for FAILED messages; LinkedHashMap keeps channels in
     * first-insertion order.
     */
    private val failedMessages = LinkedHashMap<String, MutableList<BaseMessage>>()

    // Guards both memory caches above
    private val cacheLock = ReentrantLock()

    @AnyThread
    override fun loadAllPendingMessages(): List<BaseMessage> {
        Logger2.log(">> MessageDataSource::loadAllPendingMessages()")
        // While disconnected the memory cache is not consulted and an empty list comes back.
        if (context.isDisconnected) {
            return emptyList()
        }

        cacheLock.withLock {
            // flatten builds a new list under the lock, so callers can iterate it after release;
            // order is channel insertion order, then per-channel insertion.
            return pendingMessages.values.flatten()
        }
    }

    @WorkerThread
    override fun countMessages(channelUrl: String, sendingStatus: SendingStatus?): Int {
        return withDao(0) { dao: MessageDao -> dao.count(channelUrl, sendingStatus) }.also {
            Logger2.log(">> MessageDataSource::getMessageCount(). channelUrl: $channelUrl, sendingStatus: $sendingStatus, count: $it")
        }
    }

    @WorkerThread
    override fun clearDb(): Boolean {
        Logger2.log(">> MessageDataSource::clearDb()")
        // The only job here run with priority true; it empties the database and leaves the memory
        // maps untouched.
        return runJob(
            defaultValue = true,
            priority = true
        ) { dao: MessageDao -> dao.clear(); true }
    }

    override fun isOpen(): Boolean {
        return runJob(
            defaultValue = false,
            priority = false
        ) { _: MessageDao -> db.isOpen() }
    }

    @WorkerThread
    override fun upsertMessages(channel: BaseChannel, messages: List<BaseMessage>): Pair<Boolean, List<MessageUpdate>> {
        Logger2.log(">> MessageDataSource::upsertMessages(), isMessageCacheSupported: ${channel.isMessageCacheSupported()}")
        val upserted = upsertDbCache(messages, channel)
        val updates = upsertMemoryCache(messages)
        // The Boolean reports the database write; NOTHING updates are dropped so callers see only
        // real status transitions.
        return upserted to updates.filter { it.type != MessageUpdate.UpdateType.NOTHING }
    }

    private fun upsertDbCache(
        messages: List<BaseMessage>,
        channel: BaseChannel
    ): Boolean {
        Logger2.log(">> MessageDataSource::upsertDbCache(), isMessageCacheSupported: ${channel.isMessageCacheSupported()}")
        // Disconnected clients and channels without message caching skip the database and report
        // false, yet upsertMessages still updates the memory maps.
        return if (context.isDisconnected || !channel.isMessageCacheSupported()) false
        else withDao(false) { dao: MessageDao -> dao.upsertAll(channel.url, messages) }
    }

    @WorkerThread
    override fun cancelMessage(message: BaseMessage) {
        Logger2.log(">> MessageDataSource::cancelMessage(), requestId = ${message.requestId}")
        // The database row goes first, then the matching in-memory copy is removed under the lock,
        // since removeCache takes no lock itself.
        runJob(
            defaultValue = emptyList(),
            priority = false
        ) { dao: MessageDao -> dao.deleteLocalMessages(message.channelUrl, listOf(message)) }

        cacheLock.withLock {
            removeCache(message)
        }
    }

    @WorkerThread
    override fun purgeAll() {
        Logger2.log(">> MessageDataSource::loadAllLocalMessages()")

        // Pending messages come from deleteInvalidAndLoadPendingMessages and failed ones from
        // loadFailedMessages; each is appended to its channel's list, created on first use, with
        // the lock taken per message rather than around the whole load.
        withDao(null) { dao: MessageDao ->
            dao.deleteInvalidAndLoadPendingMessages()
                .forEach {
                    cacheLock.withLock { pendingMessages.getOrPut(it.channelUrl) { mutableListOf() }.add(it) }
                }

            dao.loadFailedMessages()
                .forEach {
                    cacheLock.withLock { failedMessages.getOrPut(it.channelUrl) { mutableListOf() }.add(it) }
                }

            Logger2.log("load all local messages finished()")
            null
        }
    }

    override fun applyPollUpdateEvent(channelUrl: String, pollUpdateEvent: PollUpdateEvent) {
        Logger2.log(">> MessageDataSource::updatePollUpdateEventToMessage(). channelUrl: $channelUrl, pollUpdateEvent: $pollUpdateEvent")
        withDao(null) { dao: MessageDao -> dao.onPollUpdate(channelUrl, pollUpdateEvent) }
    }

    override fun applyPollVoteEvent(channelUrl: String, pollVoteEvent: PollVoteEvent) {
        Logger2.log(">> MessageDataSource::updatePollVoteEventToMessage(). channelUrl: $channelUrl, pollVoteEvent: $pollVoteEvent")
        withDao(null) { dao: MessageDao -> dao.onPollVote(channelUrl, pollVoteEvent) }
    }

    @WorkerThread
    override fun applyReactionEvent(channelUrl: String, event: ReactionEvent): BaseMessage? {
        Logger2.log(">> MessageDataSource::updateReaction()")
        // MessageDaoOperation applies the reaction against the DAO; its result is cast to
        // BaseMessage?, with null as the fallback.
        return withDao<BaseMessage?>(null) { dao: MessageDao -> MessageDaoOperation(channelUrl, event).run(dao) as BaseMessage? }
    }

    @WorkerThread
    override fun deleteMessages(channelUrls: List<String>, sendingStatus: SendingStatus?): Pair<Int, Long> {
        Logger2.log(">> MessageDataSource::deleteMessagesOfChannels(): ${channelUrls.size}, sendingStatus: $sendingStatus")
        // Memory lists for each listed channel are dropped whole before the database delete,
        // whatever sendingStatus filters the database side.
        clearChannelCaches(channelUrls)
        return runJob(
            defaultValue = Pair(0, 0L),
            priority = false
        ) { dao: MessageDao -> dao.deleteAll(channelUrls, sendingStatus) }
    }

    @WorkerThread
    override fun deleteMessagesByIds(channelUrl: String, messageIds: List<Long>): Int {
        Logger2.log(">> MessageDataSource::deleteAllByIds(). ids: ${messageIds.size}")
        return runJob(
            defaultValue = 0,
            priority = false
        ) { dao: MessageDao -> dao.deleteByIds(channelUrl, messageIds) }
    }

    @WorkerThread
    override fun applyThreadInfoUpdate(channelUrl: String, event: ThreadInfoUpdateEvent): BaseMessage? {
        Logger2.log(">> MessageDataSource::updateThreadInfo()")
        return withDao<BaseMessage?>(null) { dao: MessageDao -> ChannelDaoOperation(channelUrl, event).run(dao) as BaseMessage? }
    }

    @WorkerThread
    override fun deleteMessagesBefore(channelUrl: String, messageOffset: Long): Int {
        Logger2.log(">> MessageDataSource::deleteAllBefore(), messageOffset = $messageOffset")
        return runJob(
            defaultValue = 0,
            priority = false
        ) { dao: MessageDao -> dao.deleteAllBefore(channelUrl, messageOffset) }
    }

    @AnyThread
    override fun flush() = clearCache()

    override fun getDao(): MessageDao? {
        // When db is a DatabaseManager this is the MessageDaoImpl built in open, or null before
        // the first open.
        return db.getChannelSyncDao()
    }

    override fun upsertMessage(message: BaseMessage) {
        // Memory only: nothing is written to the database and the transition list is discarded.
        upsertMemoryCache(listOf(message))
    }

    @WorkerThread
    override fun getMessageRefs(autoResendMessages: List<BaseMessage>): List<MessageUpdate> {
        Logger2.log(">> messages size: ${autoResendMessages.size}")
        val resendMessages = autoResendMessages
            .mapNotNull {
                // Each message goes through BaseMessage.copy and the result, not the input, is
                // marked FAILED with autoResendRegistered false; a null copy drops that message.
                BaseMessage.copy(it)?.apply {
                    sendingStatus = SendingStatus.FAILED
                    autoResendRegistered = false
                }
            }

        // Grouping gives one upsertAll per channel, e.g. messages in channels A, A, B make two
        // calls.
        val messagesByChannel = resendMessages.groupBy { it.channelUrl }
        runJob(
            defaultValue = true,
            priority = false
        ) { dao: MessageDao -> messagesByChannel.forEach { (url, messages) -> dao.upsertAll(url, messages) }; true }
        // Unlike upsertMessages this keeps NOTHING entries, one MessageUpdate per copied message;
        // one cached as PENDING comes back PENDING_TO_FAILED.
        return upsertMemoryCache(resendMessages)
    }

    private fun clearChannelCaches(channelUrls: List<String>) {
        Logger2.log(">> MessageDataSource::clearMemoryCache(), channels: ${channelUrls.size}")
        cacheLock.withLock {
            for (channelUrl in channelUrls) {
                pendingMessages.remove(channelUrl)
                failedMessages.remove(channelUrl)
            }
        }
    }

    private fun clearCache() {
        Logger2.log(">> MessageDataSource::clearMemoryCache()")
        cacheLock.withLock {
            pendingMessages.clear()
            failedMessages.clear()
        }
    }

    private fun upsertMemoryCache(messages: List<BaseMessage>): List<MessageUpdate> {
        Logger2.log(">> MessageDataSource::updateMemoryCache messages size: ${messages.size}")

        cacheLock.withLock {
            // Each message first drops its cached copy, then is filed by its own status; SUCCEEDED
            // and other statuses are not re-added, so a succeeded message leaves both maps.
            return messages.map { message ->
                val cachedMessage = removeCache(message)
                val sendingStatus = message.sendingStatus

                when (sendingStatus) {
                    SendingStatus.PENDING -> pendingMessages.getOrPut(message.channelUrl) { mutableListOf() }.add(message)
                    SendingStatus.FAILED -> failedMessages.getOrPut(message.channelUrl) { mutableListOf() }.add(message)
                    else -> {}
                }

                // The transition runs from the removed copy's status to the new one: cached
                // PENDING then SUCCEEDED gives PENDING_TO_SUCCEEDED, no copy then PENDING gives
                // PENDING_CREATED, and PENDING to PENDING gives NOTHING, though the entry is still
                // replaced and moved to its list's end.
                val type = when (cachedMessage?.sendingStatus) {
                    SendingStatus.PENDING -> when (sendingStatus) {
                        SendingStatus.SUCCEEDED -> MessageUpdate.UpdateType.PENDING_TO_SUCCEEDED
                        SendingStatus.FAILED -> MessageUpdate.UpdateType.PENDING_TO_FAILED
                        else -> MessageUpdate.UpdateType.NOTHING
                    }

                    SendingStatus.FAILED -> when (sendingStatus) {
                        SendingStatus.SUCCEEDED -> MessageUpdate.UpdateType.FAILED_TO_SUCCEEDED
                        SendingStatus.PENDING -> MessageUpdate.UpdateType.FAILED_TO_PENDING
                        else -> MessageUpdate.UpdateType.NOTHING
                    }

                    null -> when (sendingStatus) {
                        SendingStatus.PENDING -> MessageUpdate.UpdateType.PENDING_CREATED
                        else -> MessageUpdate.UpdateType.NOTHING
                    }

                    else -> MessageUpdate.UpdateType.NOTHING
                }

                MessageUpdate(
                    previousMessage = cachedMessage,
                    upsertedMessage = message,
                    type
                )
            }
        }
    }

    /**
     * Callers must hold cacheLock. Removes and returns the first entry with the same requestId,
     * searching the channel's pending list and, when that list is missing or has no match, its
     * failed list; emptied lists stay in the maps.
     */
    internal fun removeCache(message: BaseMessage): BaseMessage? {
        fun removeByRequestId(list: MutableList<BaseMessage>): BaseMessage? {
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.requestId != message.requestId) {
                    continue
                }
                iterator.remove()

                return item
            }
            return null
        }

        return pendingMessages[message.channelUrl]?.let {
            removeByRequestId(it)
        } ?: failedMessages[message.channelUrl]?.let {
            removeByRequestId(it)
        }
    }
}
