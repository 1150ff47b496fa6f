/*
 * Database job that loads one message of a channel by its timestamp through the message DAO.
 */
package channel.cache

import app.emoji.BaseMessage
import dao.MessageDao

class ChannelJob(
    private val channelUrl: String, private val timestamp: Long
) : BaseDataSource.Job<MessageDao, BaseMessage?> {
    override fun run(dao: MessageDao): BaseMessage? {
        return dao.get(channelUrl, timestamp)
    }
}
