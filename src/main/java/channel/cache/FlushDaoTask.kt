/*
 * Vacuums the message database, returning true on success; any Throwable is logged and reported as
 * false.
 */
package channel.cache

import dao.MessageDao
import app.log.Logger2

object FlushDaoTask : BaseDataSource.Job<MessageDao, Boolean> {
    override fun run(dao: MessageDao) = try {
        dao.vacuum()
        true
    } catch (e: Throwable) {
        Logger2.e(e)
        false
    }
}
