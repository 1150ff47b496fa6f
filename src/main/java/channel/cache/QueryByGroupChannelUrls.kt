/*
 * Job that loads every channel and keeps only GroupChannel instances whose url is in the given
 * list, in fetch order.
 */
package channel.cache

import channel.GroupChannel
import dao.ChannelDao

class QueryByGroupChannelUrls(private val groupChannelUrls: List<String>) : BaseDataSource.Job<ChannelDao, List<GroupChannel>> {
    override fun run(dao: ChannelDao): List<GroupChannel> {
        return dao.fetchAll().filterIsInstance<GroupChannel>().filter { it.url in groupChannelUrls }
    }
}
