package channel.cache

import app.emoji.BaseMessage
import dao.MessageDao as ChannelDao2

class SaveMessageJob(
    private val message: BaseMessage
) : BaseDataSource.Job<ChannelDao2, Any?> {
    /**
     * Wraps the single message in a list so the bulk upsert path handles it.
     */
    override fun run(dao: ChannelDao2): Any? {
        return dao.upsertAll(message.channelUrl, listOf(message))
    }
}
