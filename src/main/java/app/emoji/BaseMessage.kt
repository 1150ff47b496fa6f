package app.emoji

import app.chat.ClientContext
import app.chat.handlers.ChannelManager
import com.google.gson.JsonObject as JsonObject2
import channel.GroupChannel
import channel.member.Sender
import channel.member.User
import com.sendbird.android.message.SendingStatus
import com.sendbird.android.params.BaseMessageCreateParams

abstract class BaseMessage(
    context: ClientContext,
    channelManager: ChannelManager,
    source: JsonObject2,
) {
    abstract val sendingStatus: SendingStatus

    abstract val isOperatorMessage: Boolean

    abstract val requestId: String

    abstract val errorCode: Int

    open fun toJson(): JsonObject2 {
        return JsonObject2()
    }

    abstract fun sender(): Sender?

    abstract fun messageCreateParams(): BaseMessageCreateParams?

    abstract fun updateSendingStatus(value: SendingStatus)

    abstract fun updateErrorCode(value: Int)

    /**
     * Updates each given user in place from the matching channel member; users not in the channel
     * stay unchanged, and the same list is returned.
     */
    private class MemberUpdateCallback(val users: List<User>) :
        Function1<GroupChannel, List<User>> {
        override fun invoke(groupChannel: GroupChannel): List<User> {
            for (user in users) {
                val member = groupChannel.getMember(user.uniqueId)
                if (member != null) {
                    user.update(member)
                }
            }
            return users
        }
    }

    private class MemberUpdateSingleCallback(val user: Sender) :
        Function1<GroupChannel, Boolean?> {

        override fun invoke(groupChannel: GroupChannel): Boolean? {
            // Null means the sender is not a member of this channel, as distinct from the result
            // of the update itself.
            val member = groupChannel.getMember(user.uniqueId) ?: return null
            return user.update(member)
        }
    }
}
