package channel.cache

import dao.MessageDao as ChannelDao2
import app.log.Logger2

object FlushDaoTask : BaseDataSource.Job<ChannelDao2, Boolean> {
    /**
     * Any Throwable from flush is logged and reported as false instead of propagating.
     */
    override fun run(dao: ChannelDao2) = try {
        dao.vacuum()
        true
    } catch (e: Throwable) {
        Logger2.e(e)
        false
    }
}
