/*
 * Stores chat channels as rows of one SQLite table, keeping each mostly as its serialized bytes,
 * and rebuilds them from those bytes. upsertAll and deleteAll run inside one transaction on the
 * writer database, so an exception partway through rolls back that call's writes. fetchAll reads
 * through the reader database and hands each row to cursorToChannel, which also reapplies a stored
 * synced message range when one was recorded.
 */
package app.chat.handlers

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.emoji.AdminMessage
import app.emoji.BaseMessage
import app.emoji.FileMessage
import app.emoji.UserMessage
import app.log.LogCategory
import app.log.Logger2
import channel.BaseChannel
import channel.FeedChannel
import channel.GroupChannel
import channel.MessageType
import channel.OpenChannel
import channel.cache.ChannelValuesBuilder
import channel.cache.SyncRangeSetter
import schema.MessageColumns
import dao.BaseDao
import dao.ChannelDao
import channel.withChannel
import androidx.core.database.sqlite.transaction

class ChannelDaoImpl(
    writer: SQLiteDatabase,
    reader: SQLiteDatabase
) : BaseDao<BaseChannel>(writer, reader), ChannelDao {
    /**
     * Removes every row of the channel table, because both the where clause and its arguments are
     * null.
     */
    override fun clear() {
        delete("sendbird_channel_table", null, null)
    }

    /**
     * An empty collection returns false without opening a transaction. Otherwise the result is
     * true once every entity is written, and an exception from any write ends the transaction
     * without committing, so nothing from the batch is kept.
     */
    override fun upsertAll(channels: Collection<BaseChannel>): Boolean {
        if (channels.isEmpty()) return false

        Logger2.e(LogCategory.DB, ">> BaseChannelDaoImpl::upsertAll(). channels: ${channels.size}")
        return writer.transaction {
            // return@forEach skips only the current entity, so open channels are left out while
            // the rest of the batch is still written.
            channels.toList().forEach { entity ->
                Logger2.e(LogCategory.DB, ">> BaseChannelDaoImpl::upsert() ${entity.url}")
                // Open channels are not stored
                if (entity is OpenChannel) return@forEach

                val values = ContentValues()
                when (BaseChannel::class) {
                    in setOf(GroupChannel::class, FeedChannel::class, BaseChannel::class) -> {
                        // The serialized bytes and channel type are put after the builder runs, so
                        // they replace any values it put under the same keys.
                        entity.withChannel(block = ChannelValuesBuilder(values))
                        values.put("serialized_data", entity.toByteArray())
                        values.put("channel_type", entity.channelType.value)
                    }

                    in setOf<kotlin.reflect.KClass<*>>(
                        UserMessage::class,
                        FileMessage::class,
                        AdminMessage::class,
                        BaseMessage::class
                    ) -> {
                        val entity = entity as BaseMessage
                        values.put("channel_url", entity.channelUrl)
                        values.put("channel_type", entity.channelType.value)

                        values.put("message_id", entity.messageId)
                        values.put("request_id", entity.requestId)
                        values.put("created_at", entity.createdAt)
                        values.put("updated_at", entity.updatedAt)
                        values.put("sending_status", entity.sendingStatus.value)
                        values.put("custom_type", entity.customType)
                        values.put("sender_user_id", entity.sender()?.userId.orEmpty())
                        values.put(
                            "message_type", when (entity) {
                                is UserMessage -> MessageType.USER.value
                                is FileMessage -> MessageType.FILE.value
                                is AdminMessage -> MessageType.ADMIN.value
                                else -> ""
                            }
                        )

                        values.put("parent_message_id", entity.parentMessageId)
                        values.put("is_reply_to_channel", entity.replyToChannel)
                        when (entity) {
                            is UserMessage -> values.put("poll_id", entity.poll?.pollId ?: 0L)
                            else -> values.put("poll_id", 0)
                        }

                        values.put("serialized_data", entity.serialize())
                        values.put("auto_resend_registered", entity.autoResendRegistered)
                    }
                }
                // CONFLICT_REPLACE makes this an upsert: a row that clashes with an existing one
                // on a unique or primary key replaces it. The returned row id is not used.
                writer.insertWithOnConflict(
                    "sendbird_channel_table",
                    null,
                    values,
                    SQLiteDatabase.CONFLICT_REPLACE
                )
            }
            true
        }
    }

    /**
     * Returns an empty list when the query gives no cursor or zero rows; otherwise it collects
     * each row that cursorToChannel rebuilds and skips rows it turns into null.
     */
    override fun fetchAll(): List<BaseChannel> {
        Logger2.e(LogCategory.DB, ">> BaseChannelDaoImpl::fetchAll()")
        val channels = mutableListOf<BaseChannel>()
        return reader.transaction {
            val cursor = query("sendbird_channel_table", MessageColumns.ALL_COLUMNS, null, null, null)
            // The cursor is closed here because this branch never reaches the use block that
            // closes it in the other case.
            if ((cursor?.count ?: 0) == 0) {
                cursor?.close()
                emptyList<BaseChannel>()
            } else {
                cursor?.use {
                    it.moveToFirst()

                    while (!it.isAfterLast) {
                        cursorToChannel(it)?.let { channel -> channels.add(channel) }
                        it.moveToNext()
                    }
                }
                channels
            }
        }
    }


    /**
     * Counts are summed per URL, so a URL listed twice adds 0 the second time, because its rows
     * are already gone. With ["a","a","b"] and one row each for "a" and "b", the result is 2.
     */
    override fun deleteAll(channelUrls: List<String>): Int {
        Logger2.e(LogCategory.DB, ">> BaseChannelDaoImpl::deleteAll(), size=${channelUrls.size}")
        var deleted = 0

        if (channelUrls.isEmpty()) return deleted

        return writer.transaction {
            channelUrls.forEach {
                Logger2.e(LogCategory.DB, ">> BaseChannelDaoImpl::delete(), channelUrl=$it}")
                deleted += delete(
                    "sendbird_channel_table",
                    whereClause = "channel_url = ?",
                    whereArgs = arrayOf(it)
                )
            }
            deleted
        }
    }

    /**
     * Returns null when the deserializer yields null. getColumnIndexOrThrow throws if a needed
     * column is missing, so the cursor must include serialized_data and the synced_range columns.
     */
    fun cursorToChannel(cursor: Cursor): BaseChannel? =
        cursor.run {
            val serializedData = getBlob(getColumnIndexOrThrow("serialized_data"))
            when (BaseChannel::class) {
                in setOf(GroupChannel::class, FeedChannel::class, BaseChannel::class) -> {
                    BaseChannel.deserializer.deserialize(serializedData)
                        ?.also {
                            val syncRangeOldest =
                                getLong(getColumnIndexOrThrow("synced_range_oldest"))
                            // The stored range is applied only when synced_range_oldest is
                            // positive; 0 or below leaves the deserialized range as it is. For
                            // oldest 1000, latest 2000 and prev_done 1, SyncRangeSetter gets
                            // (1000, 2000, true).
                            if (syncRangeOldest > 0) {
                                val syncRangeLatest =
                                    getLong(getColumnIndexOrThrow("synced_range_latest"))
                                val syncRangePrevDone =
                                    getInt(getColumnIndexOrThrow("synced_range_prev_done")) == 1
                                it.withChannel(
                                    block = SyncRangeSetter(
                                        syncRangeOldest,
                                        syncRangeLatest,
                                        syncRangePrevDone
                                    )
                                )
                            }
                        }
                }

                in setOf<kotlin.reflect.KClass<*>>(
                    UserMessage::class,
                    FileMessage::class,
                    AdminMessage::class,
                    BaseMessage::class
                ) -> {
                    BaseMessage.fromBytes(serializedData) as? BaseChannel
                }

                else -> null
            }
        }
}
