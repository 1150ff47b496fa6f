/*
 * Database job that upserts messages one channel at a time, with one DAO call per map entry; an
 * empty map writes nothing.
 */
package channel.cache

import app.emoji.BaseMessage
import dao.MessageDao

class SaveMessagesJob(val messagesPerChannel: Map<String, List<BaseMessage>>) :
    BaseDataSource.Job<MessageDao, Unit> {
    override fun run(dao: MessageDao) {
        for (set in messagesPerChannel.entries) {
            val (first, second) = set
            dao.upsertAll(first, second)
        }
    }
}
