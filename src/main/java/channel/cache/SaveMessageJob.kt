/*
 * Database job that upserts one message under its own channel URL and returns the DAO's result.
 */
package channel.cache

import app.emoji.BaseMessage
import dao.MessageDao

class SaveMessageJob(
    private val message: BaseMessage
) : BaseDataSource.Job<MessageDao, Any?> {
    override fun run(dao: MessageDao): Any? {
        return dao.upsertAll(message.channelUrl, listOf(message))
    }
}
