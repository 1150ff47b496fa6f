/*
 * Tracks one reaction key. The user list can come from an event or from JSON, and per-user times
 * are kept only when built from an event. Equality is by key alone.
 */
package app.emoji

import app.util.getAsOrNull
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

/**
 * One reaction key on a message with the users who gave it and when each last changed it.
 */
class Reaction(val key: String, var updatedAt: Long) {
    /**
     * A plain list. toJson locks on it while copying, so code that changes it should hold the same
     * lock.
     */
    val userIds: MutableList<String> = mutableListOf()
    /**
     * The JSON constructor leaves this map empty; only the event constructor fills it.
     */
    val updatedAtByUserId: MutableMap<String, Long> = ConcurrentHashMap()

    /** The first reaction of [event]'s key, given by its user. */
    constructor(event: ReactionEvent) : this(event.key, event.updatedAt) {
        // The event's user becomes the only user, and the event's time serves both as the reaction
        // time and as that user's time.
        userIds.add(event.userId)
        updatedAtByUserId[event.userId] = event.updatedAt
    }

    /**
     * A missing key gives an empty string, and a missing latest_updated_at gives 0.
     */
    constructor(json: JsonObject) : this(json.getAsOrNull<String>("key") ?: "", json.getAsOrNull<Long>("latest_updated_at") ?: 0L) {
        // User id entries that are not primitives are skipped.
        json.getAsOrNull<JsonArray>("user_ids")?.forEach { if (it.isJsonPrimitive) userIds.add(it.asString) }
    }

    fun toJson(): JsonObject = JsonObject().apply {
        addProperty("key", key)
        addProperty("latest_updated_at", updatedAt)
        // The user ids are copied while holding the list's lock.
        add("user_ids", JsonArray().also { a -> synchronized(userIds) { userIds.forEach(a::add) } })
    }

    /**
     * Only the key is compared, so two reactions with the same key but different users count as
     * equal. A set therefore keeps one reaction per key.
     */
    override fun equals(other: Any?): Boolean = other is Reaction && other.key == key

    override fun hashCode(): Int = key.hashCode()

    override fun toString(): String = "Reaction(key='$key', updatedAt=$updatedAt, userIds=$userIds)"
}
