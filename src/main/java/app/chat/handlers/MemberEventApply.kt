/*
 * Finds the group channel's member matching the event target's user id and refreshes its profile,
 * then its state, from the event's user.
 */
package app.chat.handlers

import app.event.ChannelEvent
import channel.GroupChannel

class MemberEventApply(
    private val event: ChannelEvent
) : (GroupChannel) -> Unit? {

    override fun invoke(groupChannel: GroupChannel): Unit? =
        groupChannel.findMember(event.target.userId)?.let { member ->
            member.updateProfile(event.user)
            // The result is Unit after both updates, or null when no member has the target's id.
            member.updateState(event.user)
        }
}
