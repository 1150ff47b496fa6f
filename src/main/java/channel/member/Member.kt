/*
 * Extends the user model with the membership state and a local delivery time; of these, only the
 * state is read from and written to JSON.
 */
package channel.member

import app.chat.ClientContext
import app.util.getAsOrNull
import com.google.gson.JsonObject

/**
 * A member of a group channel: a user with the member's state in that channel.
 */
class Member internal constructor(context: ClientContext, obj: JsonObject) : User(context, obj) {
    /**
     * JOINED is passed to fromValue as the fallback for a missing "state".
     */
    var state: MemberState = MemberState.fromValue(obj.getAsOrNull<String>("state"), MemberState.JOINED)
        private set
    /**
     * isDeclined, isPending and lastDeliveredAt are not written by toJson, so they return to their
     * defaults after a JSON round trip.
     */
    var isDeclined: Boolean = false
    var isPending: Boolean = false
    var lastDeliveredAt: Long = 0
        private set

    override fun toJson(): JsonObject = super.toJson().apply { addProperty("state", state.value) }

    /** Takes the newer profile of the same user. */
    fun updateProfile(user: User): Boolean = updateProperties(user)

    /** Takes the state of the same user when the event carries a member. */
    fun updateState(user: User) {
        // A plain User, or a member with another id, leaves the state unchanged.
        if (user is Member && user.userId == userId) state = user.state
    }

    /** A message of this member reached the channel: its profile is taken and its delivery noted. */
    fun markDelivered(sender: User) {
        updateProperties(sender)
        // Stamped with the device clock whatever the sender's id; only the profile copy checks
        // that the ids match.
        lastDeliveredAt = System.currentTimeMillis()
    }
}
