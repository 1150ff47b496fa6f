/*
 * Refreshes the group channel's member matching the user, sets its pending flag to the given value
 * and adds the channel to the shared set.
 */
package app.chat.handlers

import channel.BaseChannel
import channel.GroupChannel
import channel.member.User

class MemberSetAddIfPresent(
    private val user: User,
    private val flag: Boolean,
    private val channels: MutableSet<BaseChannel>,
    private val channel: BaseChannel
) : (GroupChannel) -> Boolean? {

    override fun invoke(groupChannel: GroupChannel): Boolean? = groupChannel.findMember(user.userId)
        ?.let { member ->
            member.updateFromUser(user)
            member.isPending = flag;
            // Yields true only for a newly added channel, false for one already in the set, and
            // null overall when no member matches.
            channels.add(channel)
        }
}
