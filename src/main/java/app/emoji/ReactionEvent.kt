/*
 * Reads one reaction change from JSON, falling back through alternative key names to a default, so
 * construction never fails on missing fields.
 */
package app.emoji

import app.util.getAsOrNull
import com.google.gson.JsonObject
import com.sendbird.android.message.ReactionEventAction

/**
 * A reaction added to or removed from a message by one user (the socket's MRCT command).
 */
class ReactionEvent(json: JsonObject) {
    /**
     * msg_id is tried first, then message_id, and 0 when both are missing.
     */
    val messageId: Long = json.getAsOrNull<Long>("msg_id") ?: json.getAsOrNull<Long>("message_id") ?: 0L
    /**
     * reaction is tried first, then key, and an empty string when both are missing.
     */
    val key: String = json.getAsOrNull<String>("reaction") ?: json.getAsOrNull<String>("key") ?: ""
    val userId: String = json.getAsOrNull<String>("user_id") ?: ""
    /**
     * The match against DELETE's value ignores case. Anything else, including a missing operation,
     * becomes ADD.
     */
    val operation: ReactionEventAction =
        if (json.getAsOrNull<String>("operation").equals(ReactionEventAction.DELETE.value, true)) ReactionEventAction.DELETE
        else ReactionEventAction.ADD
    /**
     * A missing updated_at reads as 0.
     */
    val updatedAt: Long = json.getAsOrNull<Long>("updated_at") ?: 0L

    override fun toString(): String =
        "ReactionEvent(messageId=$messageId, key='$key', userId='$userId', operation=$operation, updatedAt=$updatedAt)"
}
