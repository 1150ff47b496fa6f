/*
 * Reads a server user object using fallback keys, keeps its metadata behind a lock, and merges
 * newer data of the same user through updateProperties, which the other update methods call.
 * Identity is the user id alone.
 */
package channel.member

import app.chat.ClientContext
import app.util.getAsOrNull
import com.google.gson.JsonObject

/**
 * A chat user as the server describes it: id, nickname, profile image and metadata. Senders,
 * participants and restricted users add their own fields on top.
 */
open class User internal constructor(internal val context: ClientContext, obj: JsonObject) {
    /**
     * Keys are tried in order: "user_id", then "guest_id", then the empty string.
     */
    var userId: String = obj.getAsOrNull<String>("user_id") ?: obj.getAsOrNull<String>("guest_id") ?: ""
        private set
    var nickname: String = obj.getAsOrNull<String>("nickname") ?: obj.getAsOrNull<String>("name") ?: ""
        private set
    var profileUrl: String = obj.getAsOrNull<String>("profile_url") ?: obj.getAsOrNull<String>("image") ?: ""
        private set
    /**
     * A missing "is_active" counts as active, and no update method changes the value later.
     */
    var isActive: Boolean = obj.getAsOrNull<Boolean>("is_active") ?: true
        private set
    /**
     * Non-string values are kept as JSON text: 5 becomes "5", the object {"a":1} becomes
     * "{\"a\":1}" and a JSON null becomes "null".
     */
    private val _metaData: MutableMap<String, String> = obj.getAsOrNull<JsonObject>("metadata")
        ?.entrySet()?.associateTo(LinkedHashMap()) { (k, v) -> k to if (v.isJsonPrimitive) v.asString else v.toString() }
        ?: LinkedHashMap()
    /**
     * A copy taken under the lock, so callers can iterate it while updates run.
     */
    val metaData: Map<String, String> get() = synchronized(_metaData) { _metaData.toMap() }

    /** The fields the constructor reads, so a user survives a round trip through JSON. */
    open fun toJson(): JsonObject = JsonObject().apply {
        addProperty("user_id", userId)
        addProperty("nickname", nickname)
        addProperty("profile_url", profileUrl)
        addProperty("is_active", isActive)
        add("metadata", JsonObject().also { meta -> metaData.forEach { (k, v) -> meta.addProperty(k, v) } })
    }

    /** Takes the newer nickname and profile image of the same user; another user's data is ignored. */
    fun updateProperties(other: User): Boolean {
        if (other.userId != userId) return false
        var changed = false
        if (other.nickname != nickname) {
            nickname = other.nickname
            changed = true
        }
        if (other.profileUrl != profileUrl) {
            profileUrl = other.profileUrl
            changed = true
        }
        // Metadata is merged and never removed, and its changes do not count toward the result;
        // for example, a new nickname alone returns true.
        synchronized(_metaData) { _metaData.putAll(other.metaData) }
        return changed
    }

    fun updateFrom(other: User): Boolean = updateProperties(other)

    fun updateFromUser(other: User): Boolean = updateProperties(other)

    /**
     * Equality and hash use only userId, so two users whose ids both fell back to "" are equal.
     */
    override fun equals(other: Any?): Boolean = other is User && other.userId == userId

    override fun hashCode(): Int = userId.hashCode()

    override fun toString(): String = "User(userId='$userId', nickname='$nickname', profileUrl='$profileUrl', isActive=$isActive)"
}
