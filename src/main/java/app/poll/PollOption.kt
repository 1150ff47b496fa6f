/*
 * Holds one poll option with its vote count. fromJson builds an option from JSON, applyVoteModel
 * updates the count and time from a vote event of the same poll, and toJson writes every field
 * back out.
 */
package app.poll

import app.chat.ClientContext
import com.google.gson.JsonObject

/**
 * One option of a poll with its vote count.
 */
class PollOption(
    val context: ClientContext,
    val pollId: Long,
    val id: Long,
    var text: String,
    var voteCount: Long,
    val createdBy: String?,
    val createdAt: Long,
    var updatedAt: Long,
) {
    /**
     * A vote event lists the new counts of the options it changed under "updated_vote_counts";
     * only the entry with this option's id changes it.
     */
    internal fun applyVoteModel(voteModel: PollVoteEvent) {
        // Events for another poll are ignored outright.
        if (voteModel.pollId != pollId) return
        val counts = voteModel.rawJson.get("updated_vote_counts")
        if (counts == null || !counts.isJsonArray) return
        // The whole array is scanned, so if the same option_id appears twice, the last entry wins.
        // For example, with pollId 7 and [{"option_id":3,"vote_count":10}], option 3 of poll 7
        // ends at 10.
        for (element in counts.asJsonArray) {
            if (!element.isJsonObject) continue
            val obj = element.asJsonObject
            if (obj.get("option_id")?.asLong == id) {
                // A matching entry without vote_count keeps the old count.
                voteCount = obj.get("vote_count")?.asLong ?: voteCount
                // updated_at comes from the event's top level and is applied only when an entry
                // matched this option.
                if (voteModel.rawJson.has("updated_at")) updatedAt = voteModel.rawJson.get("updated_at").asLong
            }
        }
    }

    internal fun toJson(): JsonObject = JsonObject().apply {
        addProperty("poll_id", pollId)
        addProperty("id", id)
        addProperty("text", text)
        addProperty("vote_count", voteCount)
        // Gson writes a null createdBy as JSON null rather than leaving the key out.
        addProperty("created_by", createdBy)
        addProperty("created_at", createdAt)
        addProperty("updated_at", updatedAt)
    }

    override fun toString(): String = "PollOption(pollId=$pollId, id=$id, text='$text', voteCount=$voteCount)"

    companion object {
        @JvmStatic
        fun fromJson(context: ClientContext, obj: JsonObject): PollOption {
            // Missing or non-primitive values fall back to the default given, so ids and times
            // read as -1 and the count as 0.
            fun long(key: String, default: Long) = obj.get(key)?.takeIf { it.isJsonPrimitive }?.asLong ?: default
            fun string(key: String) = obj.get(key)?.takeIf { it.isJsonPrimitive }?.asString
            return PollOption(
                context, long("poll_id", -1L), long("id", -1L), string("text") ?: "",
                long("vote_count", 0L), string("created_by"), long("created_at", -1L), long("updated_at", -1L)
            )
        }
    }
}
