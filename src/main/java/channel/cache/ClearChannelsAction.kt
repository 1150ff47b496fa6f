package channel.cache

import dao.ChannelDao

object ClearChannelsAction: BaseDataSource.Job<ChannelDao, Boolean> {
    /**
     * Empties the channel table. The result is always true.
     */
    override fun run(dao: ChannelDao): Boolean {
        dao.clear()

        return true
    }
}
