/*
 * Packs one of two message-cache jobs into a BaseDataSource.Job, chosen by the constructor that is
 * used. Kind 0 deletes the messages of the listed channels, optionally only those with one sending
 * status, and returns the DAO's result. Kind 1 applies a reaction event to the cached message. It
 * updates the per-user timestamps and user lists under locks, upserts the message and returns it,
 * or returns null when nothing changed.
 */
package channel.cache

import app.emoji.Reaction
import app.emoji.ReactionEvent
import com.sendbird.android.message.ReactionEventAction
import com.sendbird.android.message.SendingStatus
import dao.MessageDao

class MessageDaoOperation : BaseDataSource.Job<MessageDao, Any?> {
    private val kind: Int
    private val first: Any
    private val second: Any?

    constructor(channelUrls: List<String>, filter: SendingStatus?) {
        this.kind = 0
        this.first = channelUrls
        this.second = filter
    }

    constructor(channelUrl: String, event: ReactionEvent) {
        this.kind = 1
        this.first = channelUrl
        this.second = event
    }

    override fun run(dao: MessageDao): Any? {
        if (this.kind == 0) {
            // A null filter is passed straight to deleteAll.
            return dao.deleteAll(this.first as List<String>, this.second as SendingStatus?)
        }
        val channelUrl = this.first as String
        val event = this.second as ReactionEvent
        val cachedMessage = dao.get(channelUrl, event.messageId)
        if (cachedMessage != null) {
            var updated = false
            if (cachedMessage.messageId == event.messageId) {
                val key = event.key
                var reaction: Reaction?
                synchronized(cachedMessage._reactions) {
                    // Finds the reaction with the event's key under the list lock, and the later
                    // add and remove take the same lock.
                    reaction = cachedMessage._reactions.firstOrNull { it.key == key }
                }
                if (reaction != null) {
                    // The reaction's overall updatedAt only moves forward.
                    if (reaction!!.updatedAt < event.updatedAt) {
                        reaction!!.updatedAt = event.updatedAt
                    }
                    // A missing per-user timestamp counts as 0
                    val userUpdatedAt = reaction!!.updatedAtByUserId.get(event.userId) ?: 0L
                    // Uses <=, so an event with the stored timestamp is applied again: with 50
                    // stored, an event at 50 applies but one at 40 is skipped.
                    if (userUpdatedAt <= event.updatedAt) {
                        val ts = event.updatedAt
                        updated = true
                        reaction!!.updatedAtByUserId.put(event.userId, ts)
                        synchronized (reaction!!.userIds) {
                            // Removing first and adding only for ADD leaves the user listed at
                            // most once after ADD and absent after DELETE.
                            reaction!!.userIds.remove(event.userId)
                            if (ReactionEventAction.ADD == event.operation) {
                                reaction!!.userIds.add(event.userId)
                            }
                        }
                    }
                    if (updated) {
                        // A DELETE that leaves no users drops the whole reaction from the message.
                        if (event.operation === ReactionEventAction.DELETE && reaction!!.userIds.toList().isEmpty()) {
                            synchronized(cachedMessage._reactions) {
                                cachedMessage._reactions.remove(reaction)
                            }
                        }
                    }
                } else if (event.operation === ReactionEventAction.ADD) {
                    val newReaction = Reaction(event)
                    synchronized(cachedMessage._reactions) {
                        cachedMessage._reactions.add(newReaction)
                    }
                    updated = true
                }
            }
            // The message is upserted only when a reaction changed.
            var message = if (updated) cachedMessage else null
            if (message != null) {
                dao.upsert(channelUrl, message)
                message = cachedMessage

                return message
            }
            else {
                return null
            }
        }else {
            return null
        }
    }
}
