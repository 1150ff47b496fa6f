/*
 * Holds the poll id, message id and raw JSON of a vote event; only this module can construct it.
 */
package app.poll

import com.google.gson.JsonObject

class PollVoteEvent internal constructor(@JvmField val pollId : Long, @JvmField val messageId : Long, @JvmField val rawJson: JsonObject) {
    override fun toString(): String = "PollVoteEvent(pollId=$pollId, rawJson=$rawJson)"
}
