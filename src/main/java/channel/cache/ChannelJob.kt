package channel.cache

import app.emoji.BaseMessage
import dao.MessageDao as ChannelDao2

class ChannelJob(
    private val channelUrl: String, private val timestamp: Long
) : BaseDataSource.Job<ChannelDao2, BaseMessage?> {
    /**
     * Returns whatever the dao finds for this URL and timestamp; null means no cached channel.
     */
    override fun run(dao: ChannelDao2): BaseMessage? {
        return dao.get(channelUrl, timestamp)
    }
}
