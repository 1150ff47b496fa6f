/*
 * Packs a poll-vote update, a message count or a delete by ids for one channel into a
 * BaseDataSource.Job. run dispatches on the kind the constructor set and returns Unit, the count
 * or the delete result.
 */
package channel.cache

import app.poll.PollVoteEvent
import com.sendbird.android.message.SendingStatus
import dao.MessageDao

class PollDaoOperation : BaseDataSource.Job<MessageDao, Any> {
    private val kind: Int
    private val channelUrl: String
    private val payload: Any?

    constructor(channelUrl: String, event: PollVoteEvent) {
        this.kind = 0
        this.channelUrl = channelUrl
        this.payload = event
    }

    constructor(channelUrl: String, filter: SendingStatus?) {
        this.kind = 1
        this.channelUrl = channelUrl
        this.payload = filter
    }

    constructor(channelUrl: String, ids: List<Long>) {
        this.kind = 2
        this.channelUrl = channelUrl
        this.payload = ids
    }

    override fun run(dao: MessageDao): Any {
        return when (kind) {
            0 -> {
                dao.onPollVote(channelUrl, payload as PollVoteEvent)
                Unit
            }
            // A null sending status is passed on unchanged to count.
            1 -> dao.count(channelUrl, payload as SendingStatus?)
            else -> dao.deleteByIds(channelUrl, payload as List<Long>)
        }
    }
}
