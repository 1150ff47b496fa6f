/*
 * Produces the reply command for sending a user message. It submits a create request through the
 * request queue and blocks on the returned future until the result arrives. A success becomes a
 * JSON response command, and a failure rethrows the exception it carries.
 */
package app.message.sender

import app.command.CommandFactory
import app.command.JsonResponseCommand
import app.command.ReceiveSBCommand
import app.emoji.UserMessage
import app.request.message.UserMessageCreateRequest
import app.dispatch.SendResult
import channel.BaseChannel
import channel.OpenChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.params.UserMessageCreateParams

class UserMessageSendTask(
    val sender:         MessageSender,
    val channel:        BaseChannel,
    val pendingMessage: UserMessage,
    val params:         UserMessageCreateParams
) : CommandFactory {

    @Throws(SendbirdException::class)
    override fun createCommand(): ReceiveSBCommand {
        val result = try {
            sender.context.requestQueue.submitApiRequest(
                UserMessageCreateRequest(
                    channel is OpenChannel,
                    channel.url,
                    pendingMessage.requestId,
                    params,
                    sender.context.currentUser
                )
            ).get()
        } catch (e: Exception) {
            // Any exception from submitting or waiting, interruption included, becomes a
            // SendbirdException with code 0. The failure rethrown below sits outside this try, so
            // it keeps its own exception.
            throw SendbirdException(e, 0)
        }

        return when (result) {
            is SendResult.Success<*> -> JsonResponseCommand(result.value.toString(), true)
            is SendResult.Failure -> throw result.e
        }
    }

}
