/*
 * Stores chat messages as SQLite rows in one table, and answers the message cache's queries and
 * updates. Each write goes through toContentValues, which copies the filterable fields into
 * columns and adds the whole message as a serialized blob; readMessage rebuilds messages from that
 * blob. Writes go through the writer connection inside transactions, and most reads use the reader
 * connection. upsert is the central write: it clears older unsent copies with the same request id,
 * inserts or conditionally updates the row, and then pushes a thread parent's new state into its
 * stored replies. Startup cleanup, poll events and batch methods all call upsert inside their own
 * transaction, which joins any transaction already open on the writer.
 */
package app.message.sender

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import channel.cache.CacheConstants
import channel.cache.ChannelValuesBuilder
import channel.cache.SyncRangeSetter
import channel.BaseChannel
import channel.FeedChannel
import channel.GroupChannel
import channel.MessageType
import channel.withChannel
import com.sendbird.android.message.SendingStatus
import dao.BaseDao
import dao.MessageDao
import androidx.core.database.sqlite.transaction
import app.log.LogCategory
import app.log.Logger2
import app.emoji.AdminMessage
import app.emoji.BaseMessage
import app.emoji.FileMessage
import app.emoji.UserMessage
import app.poll.PollUpdateEvent
import app.poll.PollVoteEvent
import schema.MessageColumns
import network.MessageDeserializer

/**
 * Message table access object; reads and writes use the two connections passed in, and all table
 * and column names come from the companion constants.
 */
class MessageDaoImpl(
    writer: SQLiteDatabase,
    reader: SQLiteDatabase
) : BaseDao<BaseMessage>(writer, reader), MessageDao {
    override fun clear() {
        Logger2.e(LogCategory.DB, ">> MessageDaoImpl::clear()")
        // A null where clause deletes every row in the table.
        delete(TABLE_NAME, null, null)
    }

    fun loadPendingMessages(): List<BaseMessage> {
        Logger2.e(LogCategory.DB, "loadAllPendingMessages")
        // Loads pending rows from all channels, oldest first; a limit of -1 means no limit.
        return loadMessages(buildQuery(null, SendingStatus.PENDING), "created_at ASC", -1)
    }

    override fun loadFailedMessages(): List<BaseMessage> {
        Logger2.e(LogCategory.DB, "loadAllFailedMessages")
        return loadMessages(buildQuery(null, SendingStatus.FAILED), "created_at ASC", -1)
    }

    override fun deleteInvalidAndLoadPendingMessages(): List<BaseMessage> {
        Logger2.e(LogCategory.DB, "deleteInvalidAndLoadAllPendingMessages")
        // Runs in one transaction so the status rewrites and the final reload commit or roll back
        // together.
        return writer.transaction {
            val pendingMessages = loadPendingMessages()
            // For example, if the current time is 1,000,000 and RETENTION_MILLIS is 100,000, the
            // threshold is 900,000, so a pending message created at 850,000 counts as expired.
            val expiryThreshold: Long = System.currentTimeMillis() - CacheConstants.RETENTION_MILLIS
            for (it in pendingMessages) {
                when {
                    // Messages not registered for auto-resend are turned into FAILED copies with
                    // error code 800180; the when checks this case first, so a message that is
                    // unregistered and also expired only takes this branch.
                    !it.autoResendRegistered -> {
                        // If copy returns null, the message is left as it is and stays pending.
                        BaseMessage.copy(it)?.apply {
                            this.sendingStatus = SendingStatus.FAILED
                            this.errorCode = 800180
                            // The copy keeps the same request id, so upsert deletes the pending
                            // row through existsNotSucceeded before inserting the FAILED row.
                            upsert(it.channelUrl, this)
                        }
                    }
                    // Expired messages that are registered become FAILED and have their
                    // auto-resend flag cleared, so they are not resent later.
                    it.createdAt < expiryThreshold -> {
                        BaseMessage.copy(it)?.apply {
                            this.sendingStatus = SendingStatus.FAILED
                            this.autoResendRegistered = false
                            upsert(it.channelUrl, this)
                        }
                    }
                }
            }
            // The second load returns only the messages that are still pending after both
            // rewrites.
            loadPendingMessages()
        }
    }

    override fun count(channelUrl: String, sendingStatus: SendingStatus?): Int {
        Logger2.e(LogCategory.DB, ">> MessageDaoImpl::count(). channelUrl: $channelUrl, sendingStatus: $sendingStatus")
        // With no status, every row of the channel is counted; otherwise only rows that have that
        // status.
        val (selection, selectionArgs) = if (sendingStatus == null) {
            Pair("$KEY_CHANNEL_URL = ?", arrayOf(channelUrl))
        } else {
            Pair("$KEY_CHANNEL_URL = ? AND $KEY_SENDING_STATUS = ?", arrayOf(channelUrl, sendingStatus.value))
        }
        // Counts through the cursor row count instead of SELECT COUNT, and returns 0 if the query
        // yields no cursor.
        reader.query(TABLE_NAME, null, selection, selectionArgs, null, null, null, null)?.use {
            val count = it.count
            Logger2.e(LogCategory.DB, ">> MessageDaoImpl::count(). count: $count")
            return count
        } ?: return 0
    }

    override fun vacuum() {
        Logger2.e(LogCategory.DB, ">> MessageDaoImpl::vacuum()")
        // SQLite refuses VACUUM while a transaction is open on the connection, so this must not be
        // called inside writer.transaction.
        writer.execSQL("VACUUM")
    }

    override fun get(channelUrl: String, messageId: Long): BaseMessage? {
        Logger2.e(LogCategory.DB, ">> MessageDaoImpl::getMessage()")
        val selectionArgs = arrayOf(channelUrl, messageId.toString())
        // The id is bound as a string, like every other selection argument in this class.
        query(TABLE_NAME, MessageColumns.COLUMNS, "$KEY_CHANNEL_URL = ? AND $KEY_MESSAGE_ID = ?", selectionArgs, null)?.use {
            // An empty result gives null. If several rows match, only the first is read.
            if (!it.moveToFirst()) return null
            return readMessage(it)
        }
        return null
    }

    override fun deleteAllBefore(channelUrl: String, createdAt: Long): Int {
        Logger2.e(LogCategory.DB, "deleteAllBefore in channel: $channelUrl, ts: $createdAt")
        // The comparison is inclusive: a message created exactly at createdAt is also deleted.
        val whereClause = "$KEY_CHANNEL_URL = ? AND $KEY_CREATED_AT <= ?"
        val whereArgs = arrayOf(channelUrl, createdAt.toString())
        val affectedRows = delete(TABLE_NAME, whereClause, whereArgs)
        Logger2.e(LogCategory.DB, "deleteAllBefore(). affectedRows: $affectedRows")
        return affectedRows
    }

    override fun deleteByIds(channelUrl: String, messageIds: List<Long>): Int {
        Logger2.e(LogCategory.DB, ">> MessageDaoImpl::deleteAllByIds(), url: $channelUrl, size=${messageIds.size}")
        // Returning early skips opening a transaction when there is nothing to delete.
        if (messageIds.isEmpty()) return 0
        return writer.transaction {
            // Deletes one id at a time and adds up the rows removed. For example, ids [5, 6, 7]
            // where 6 is not stored give 1 + 0 + 1 = 2.
            messageIds.fold(0) { acc, messageId ->
                val affectedRows = delete(
                    TABLE_NAME, "$KEY_CHANNEL_URL = ? AND $KEY_MESSAGE_ID = ?",
                    arrayOf(channelUrl, messageId.toString())
                )
                Logger2.e(LogCategory.DB, "deleteAllByIds(). [$messageId] affectedRows : $affectedRows")
                acc + affectedRows
            }
        }
    }

    override fun upsert(channelUrl: String, content: BaseMessage): Long {
        Logger2.e(LogCategory.DB, ">> MessageDaoImpl::upsert() messageId:[${content.messageId}], requestId: [${content.requestId}]")
        val values = toContentValues(content)
        return writer.transaction {
            // Deletes rows of this channel with the same request id whose status is not SUCCEEDED,
            // so a resent or failed copy does not stay next to the new row; succeeded rows are
            // kept.
            existsNotSucceeded(channelUrl, content) // Clear not-succeeded messages with the same requestID.
            // Holds the new row id when the insert works, or the update result when a constraint
            // rejects the insert.
            val affectedRowId = try {
                writer.insertOrThrow(TABLE_NAME, null, values)
            } catch (e: SQLiteConstraintException) {
                // updateMessage writes only if the stored row is not newer, and returns the number
                // of rows changed.
                updateMessage(channelUrl, content)
            }
            // -1 ends the upsert here, before parent data is copied into replies.
            if (affectedRowId == -1L) return@transaction affectedRowId

            // applyParent
            if (content.hasThread()) {
                val targetChannelUrl: String = content.channelUrl
                Logger2.e(
                    LogCategory.DB, "updateParentMessageInChildMessage, " +
                        "channelUrl: $targetChannelUrl, parent messageId: ${content.messageId}"
                )

                val selectionArgs = arrayOf(targetChannelUrl, content.messageId.toString())
                query(
                    TABLE_NAME, MessageColumns.COLUMNS, "$KEY_CHANNEL_URL = ? AND $KEY_PARENT_MESSAGE_ID = ?", selectionArgs,
                    null
                )?.use {
                    // On an empty cursor moveToFirst leaves it after the last row, so the loop
                    // does not run.
                    it.moveToFirst()
                    while (!it.isAfterLast) {
                        val message = readMessage(it)
                        if (message != null) {
                            message.applyParentMessage(content)
                            // Goes through updateMessage and not upsert, so it only rewrites rows
                            // that already exist and does not recurse into their own replies.
                            updateMessage(targetChannelUrl, message)
                        }
                        it.moveToNext()
                    }
                }
            }
            affectedRowId
        }
    }

    override fun deleteLocalMessages(channelUrl: String, messages: List<BaseMessage>): List<Boolean> {
        Logger2.e(LogCategory.DB, ">> MessageDaoImpl::deleteLocalMessages()")
        return writer.transaction {
            // Returns one flag per message, in input order: true if at least one unsent row with
            // that request id was deleted.
            messages.map { existsNotSucceeded(channelUrl, it) }
        }
    }

    override fun deleteAll(channelUrls: List<String>, sendingStatus: SendingStatus?): Pair<Int, Long> {
        Logger2.e(LogCategory.DB, ">> MessageDaoImpl::deleteAll(), channelUrl size=${channelUrls.size}, sendingStatus=$sendingStatus")
        return writer.transaction {
            // Folds over the channels into a pair of total deleted rows and total blob bytes of
            // those rows.
            channelUrls.fold(0 to 0L) { (accKeyCountTotal, accKeyByteTotal), channelUrl ->
                Logger2.e(LogCategory.DB, ">> MessageDaoImpl::deleteAll(), channelUrl=$channelUrl, sendingStatus: $sendingStatus")
                // Without a status filter every row of the channel is deleted and no bytes are
                // counted, so the byte total only grows on the filtered path.
                if (sendingStatus == null) {
                    val keyCount = delete(
                        TABLE_NAME,
                        "$KEY_CHANNEL_URL = ?",
                        arrayOf(channelUrl)
                    )

                    accKeyCountTotal + keyCount to accKeyByteTotal
                } else {
                    // Sums the blob sizes of the matching rows before deleting them. For example,
                    // two rows of 120 and 80 bytes add 200.
                    val keyByteTotal = buildQuery(channelUrl, sendingStatus).query(reader, MessageColumns.COLUMNS, null, null, null, null, null)?.use {
                        it.moveToFirst()
                        var byteSize = 0L
                        while (!it.isAfterLast) {
                            val serializedData = it.getBlob(it.getColumnIndexOrThrow(KEY_SERIALIZED_DATA))
                            byteSize += serializedData.size
                            it.moveToNext()
                        }
                        byteSize
                    } ?: 0L

                    val keyCount = delete(
                        TABLE_NAME,
                        "$KEY_CHANNEL_URL = ? AND $KEY_SENDING_STATUS = ?",
                        arrayOf(channelUrl, sendingStatus.value)
                    )
                    accKeyCountTotal + keyCount to accKeyByteTotal + keyByteTotal
                }
            }
        }
    }

    override fun upsertAll(channelUrl: String, contents: List<BaseMessage>): Boolean {
        // An empty list returns false without touching the database.
        if (contents.isEmpty()) return false
        Logger2.e(LogCategory.DB, ">> MessageDaoImpl::upsertAll() count: ${contents.size}")
        // A single outer transaction covers the whole batch; each upsert's own transaction joins
        // it, so a failure rolls back the whole list.
        return writer.transaction {
            contents.forEach {
                upsert(channelUrl, it)
            }
            true
        }
    }

    override fun onPollVote(channelUrl: String, pollVoteEvent: PollVoteEvent) {
        // Reading, applying the vote and rewriting the row happen in one transaction. Missing
        // messages and non-user messages are left unchanged.
        writer.transaction {
            val message = get(channelUrl, pollVoteEvent.messageId)
            if (message is UserMessage) {
                // With no poll attached, the message is still written back unchanged.
                message.poll?.applyVote(pollVoteEvent)
                upsert(channelUrl, message)
            }
        }
    }

    override fun onPollUpdate(channelUrl: String, pollUpdateEvent: PollUpdateEvent) {
        writer.transaction {
            val message = get(channelUrl, pollUpdateEvent.messageId)
            if (message is UserMessage) {
                message.poll?.applyJson(pollUpdateEvent.rawJson)
                upsert(channelUrl, message)
            }
        }
    }

    /**
     * Rows whose blob cannot be decoded are skipped, so the result can be shorter than the number
     * of rows read.
     */
    fun loadMessages(builder: SQLiteQueryBuilder, order: String?, limit: Int): List<BaseMessage> {
        Logger2.e(LogCategory.DB, "loadMessage(), query builder: $builder, order: $order, limit: $limit")
        val messages = mutableListOf<BaseMessage>()

        builder.query(
            reader, MessageColumns.COLUMNS, null, null, null, null, order,
            if (limit >= 0) limit.toString() else null
        )?.use {
            it.moveToFirst()
            while (!it.isAfterLast) {
                val message = readMessage(it)
                if (message != null) {
                    messages.add(message)
                }
                it.moveToNext()
            }
        }

        Logger2.e(LogCategory.DB, "++ total fetched message size=${messages.size}")
        return messages
    }

    fun buildQuery(channelUrl: String?, sendingStatus: SendingStatus): SQLiteQueryBuilder {
        return SQLiteQueryBuilder().apply {
            tables = TABLE_NAME
            // The values are embedded as escaped SQL literals instead of bound arguments, because
            // the builder is run later with null selection arguments.
            appendWhere("$KEY_SENDING_STATUS = ")
            appendWhereEscapeString(sendingStatus.value)

            // A null channel URL leaves out the channel filter, so the query covers all channels.
            if (channelUrl != null) {
                appendWhere(" AND ")
                appendWhere("$KEY_CHANNEL_URL = ")
                appendWhereEscapeString(channelUrl)
            }
        }
    }

    /**
     * Deletes, not just checks: removes rows of the channel with the message's request id whose
     * status is not SUCCEEDED, and returns true if any row was removed.
     */
    private fun existsNotSucceeded(channelUrl: String, message: BaseMessage): Boolean {
        val whereClause = "$KEY_CHANNEL_URL = ? AND $KEY_REQUEST_ID = ? AND NOT $KEY_SENDING_STATUS = ?"
        val affectedRows = delete(
            TABLE_NAME, whereClause,
            arrayOf(channelUrl, message.requestId, SendingStatus.SUCCEEDED.value)
        )
        return affectedRows >= 1
    }

    fun readMessage(cursor: Cursor): BaseMessage? {
        // Throws if the cursor's projection lacks the serialized data column; every query here
        // uses MessageColumns.COLUMNS.
        val serializedData = cursor.getBlob(cursor.getColumnIndexOrThrow(KEY_SERIALIZED_DATA))
        // Picks how to decode by comparing the BaseMessage class literal with the listed classes.
        return when (BaseMessage::class) {
            GroupChannel::class, FeedChannel::class, BaseChannel::class -> {
                MessageDeserializer.deserialize(BaseChannel.deserializer, serializedData)?.also { message ->
                    val oldest = cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SYNCED_RANGE_OLDEST))
                    // The synced range is applied only when the oldest value is positive.
                    if (oldest > 0) {
                        val latest = cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SYNCED_RANGE_LATEST))
                        val isPrevDone = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_SYNCED_RANGE_PREV_DONE)) == 1
                        withChannel(message, SyncRangeSetter(oldest, latest, isPrevDone))
                    }
                } as? BaseMessage
            }
            UserMessage::class, FileMessage::class, AdminMessage::class, BaseMessage::class -> {
                // Rebuilds the full message from the blob; the other columns serve only for
                // filtering and ordering.
                BaseMessage.fromBytes(serializedData)
            }
            else -> null
        }
    }

    fun toContentValues(content: BaseMessage): ContentValues {
        val values = ContentValues()
        // Picks which columns to fill with the same class comparison as readMessage, so the two
        // must stay in step.
        when (BaseMessage::class) {
            GroupChannel::class, FeedChannel::class, BaseChannel::class -> {
                val channel = content as BaseChannel
                withChannel(channel, ChannelValuesBuilder(values))
                values.put(KEY_SERIALIZED_DATA, channel.toByteArray())
                values.put(KEY_CHANNEL_TYPE, channel.channelType.value)
            }
            UserMessage::class, FileMessage::class, AdminMessage::class, BaseMessage::class -> {
                values.put(KEY_CHANNEL_URL, content.channelUrl)
                values.put(KEY_CHANNEL_TYPE, content.channelType.value)
                values.put(KEY_MESSAGE_ID, content.messageId)
                values.put(KEY_REQUEST_ID, content.requestId)
                values.put(KEY_CREATED_AT, content.createdAt)
                values.put(KEY_UPDATED_AT, content.updatedAt)
                values.put(KEY_SENDING_STATUS, content.sendingStatus.value)
                values.put(KEY_CUSTOM_TYPE, content.customType)
                // A message without a sender stores an empty user id instead of null.
                values.put(KEY_SENDER_USER_ID, content.sender?.userId ?: "")
                values.put(
                    KEY_MESSAGE_TYPE,
                    when (content) {
                        is UserMessage -> MessageType.USER.value
                        is FileMessage -> MessageType.FILE.value
                        is AdminMessage -> MessageType.ADMIN.value
                        else -> ""
                    }
                )
                values.put(KEY_PARENT_MESSAGE_ID, content.parentMessageId)
                values.put(KEY_IS_REPLY_TO_CHANNEL, content.replyToChannel)

                when (content) {
                    is UserMessage -> values.put(KEY_POLL_ID, content.poll?.pollId ?: 0L)
                    else -> values.put(KEY_POLL_ID, 0)
                }
                // The full blob is what readMessage decodes; the columns above are copies for
                // filtering.
                values.put(KEY_SERIALIZED_DATA, content.serialize())
                values.put(KEY_AUTO_RESEND_REGISTERED, content.autoResendRegistered)
            }
        }
        return values
    }

    fun updateMessage(channelUrl: String, message: BaseMessage): Long {
        val values = toContentValues(message)
        // The updated_at condition keeps newer data: if the stored row has 200 and the incoming
        // message 150, nothing is written and 0 is returned.
        val whereClause = "$KEY_CHANNEL_URL = ? AND $KEY_UPDATED_AT <= ? AND $KEY_MESSAGE_ID = ?"
        val whereArgs = arrayOf(channelUrl, message.updatedAt.toString(), message.messageId.toString())
        return writer.updateWithOnConflict(
            TABLE_NAME, values, whereClause, whereArgs,
            SQLiteDatabase.CONFLICT_IGNORE
        ).toLong()
    }

    companion object {
        /**
         * Table name shared by every statement in this class; the keys below are its column names.
         */
        private const val TABLE_NAME = "sendbird_message_table"
        private const val KEY_CHANNEL_URL = "channel_url"
        private const val KEY_CHANNEL_TYPE = "channel_type"
        private const val KEY_MESSAGE_ID = "message_id"
        private const val KEY_REQUEST_ID = "request_id"
        private const val KEY_CREATED_AT = "created_at"
        private const val KEY_UPDATED_AT = "updated_at"
        private const val KEY_SENDING_STATUS = "sending_status"
        private const val KEY_CUSTOM_TYPE = "custom_type"
        private const val KEY_SENDER_USER_ID = "sender_user_id"
        private const val KEY_MESSAGE_TYPE = "message_type"
        private const val KEY_PARENT_MESSAGE_ID = "parent_message_id"
        private const val KEY_IS_REPLY_TO_CHANNEL = "is_reply_to_channel"
        private const val KEY_POLL_ID = "poll_id"
        private const val KEY_SERIALIZED_DATA = "serialized_data"
        private const val KEY_AUTO_RESEND_REGISTERED = "auto_resend_registered"
        private const val KEY_SYNCED_RANGE_OLDEST = "synced_range_oldest"
        private const val KEY_SYNCED_RANGE_LATEST = "synced_range_latest"
        private const val KEY_SYNCED_RANGE_PREV_DONE = "synced_range_prev_done"
    }
}
