/*
 * Empties the message table; exceptions from clear are not caught here.
 */
package channel.cache

import dao.MessageDao

object ClearDaoTask : BaseDataSource.Job<MessageDao, Boolean> {
    override fun run(dao: MessageDao): Boolean {
        dao.clear()
        return true
    }
}
