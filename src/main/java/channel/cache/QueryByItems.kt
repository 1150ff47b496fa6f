/*
 * Job that keeps fetched channels equal to any element of items, in fetch order.
 */
package channel.cache

import dao.ChannelDao

class QueryByItems(private val items: List<Any>) : BaseDataSource.Job<ChannelDao, List<Any>> {
    override fun run(dao: ChannelDao): List<Any> {
        return dao.fetchAll().filter { it in items }
    }
}
