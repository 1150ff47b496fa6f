package channel.cache

import app.emoji.BaseMessage
import dao.MessageDao as ChannelDao2

class SaveMessagesJob(val messagesPerChannel: Map<String, List<BaseMessage>>) :
    BaseDataSource.Job<ChannelDao2, Unit> {
    /**
     * Each channel's stored messages are replaced with its list, one channel at a time.
     */
    override fun run(dao: ChannelDao2) {
        for (set in messagesPerChannel.entries) {
            val (first, second) = set
            dao.upsertAll(first, second)
        }
    }
}
