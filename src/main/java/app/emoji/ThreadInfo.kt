/*
 * Holds the reply summary of a root message, read from a JSON object and written back with toJson.
 * Each field falls back to zero or an empty list when its key is missing or has the wrong type.
 * The list of top repliers can be read as a copy taken under this object's lock.
 */
package app.emoji

import app.chat.ClientContext
import app.util.getAsOrNull
import channel.member.User
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * The replies of a root message: how many, when the last came, and who replied most.
 */
class ThreadInfo(internal val context: ClientContext, json: JsonObject) {
    /**
     * Entries that are not JSON objects are skipped, and a missing array gives an empty mutable
     * list.
     */
    val mostRepliedUsers: MutableList<User> = json.getAsOrNull<JsonArray>("most_replies")
        ?.filter { it.isJsonObject }?.map { User(context, it.asJsonObject) }?.toMutableList() ?: mutableListOf()
    var replyCount: Int = json.getAsOrNull<Int>("reply_count") ?: 0
    var lastRepliedAt: Long = json.getAsOrNull<Long>("last_replied_at") ?: 0L
    var updatedAt: Long = json.getAsOrNull<Long>("updated_at") ?: 0L

    /**
     * The property above already has a JVM getter named getMostRepliedUsers, so this method needs
     * another JVM name. It returns a copy, so callers never iterate the live list.
     */
    @JvmName("mostRepliedUsersSnapshot")
    fun getMostRepliedUsers(): List<User> = synchronized(this) { mostRepliedUsers.toList() }

    fun toJson(): JsonObject = JsonObject().apply {
        // Builds the array from the snapshot rather than the live list, using each User's own
        // toJson.
        add("most_replies", JsonArray().also { a -> getMostRepliedUsers().forEach { a.add(it.toJson()) } })
        addProperty("reply_count", replyCount)
        addProperty("last_replied_at", lastRepliedAt)
        addProperty("updated_at", updatedAt)
    }

    override fun toString(): String =
        "ThreadInfo(replyCount=$replyCount, lastRepliedAt=$lastRepliedAt, updatedAt=$updatedAt, mostRepliedUsers=$mostRepliedUsers)"
}
