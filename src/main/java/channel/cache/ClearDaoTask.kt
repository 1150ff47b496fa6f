package channel.cache

import dao.MessageDao as ChannelDao2

/**
 * Clears the DAO and always reports success; any exception propagates to the caller.
 */
object ClearDaoTask : BaseDataSource.Job<ChannelDao2, Boolean> {
    override fun run(dao: ChannelDao2): Boolean {
        dao.clear()
        return true
    }
}
