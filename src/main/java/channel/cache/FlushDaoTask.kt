package channel.cache

import db.ChannelDao2
import app.log.Logger2

object FlushDaoTask : BaseDataSource.Job<ChannelDao2> {
    /**
     * Any Throwable from flush is logged and reported as false instead of propagating.
     */
    override fun run(dao: ChannelDao2) = try {
        dao.flush()
        true
    } catch (e: Throwable) {
        Logger2.logThrowable(Logger2.shared, e)
        false
    }
}
