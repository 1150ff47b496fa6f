/*
 * Job that reads every channel through the ChannelDao and passes each, in fetch order, to the
 * owner's cacheChannel.
 */
package channel.cache

import dao.ChannelDao
import app.log.Logger2

class LoadAllChannelsTask(private val owner: ChannelDataSource) : BaseDataSource.Job<ChannelDao, Unit> {
    override fun run(dao: ChannelDao) {
        dao.fetchAll()
            .forEach { groupChannel ->
                owner.cacheChannel(groupChannel)
            }

        Logger2.log("load all channel finished()")
    }
}
