package channel.cache

import dao.ChannelDao2

class ChannelJob(
    private val channelUrl: String, private val timestamp: Long
) : BaseDataSource.Job<ChannelDao2, ServerChannel?> {
    /**
     * Returns whatever the dao finds for this URL and timestamp; null means no cached channel.
     */
    override fun run(dao: ChannelDao2): ServerChannel? {
        return dao.findChannel(channelUrl, timestamp)
    }
}
