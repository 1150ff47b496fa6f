package app.command

import jsonmodel.getLongOrNull
import protocol.CommandType

internal class ReceivedDeleteMessageCommand(
    payload: String
) : ReceiveSBCommand(CommandType.DELM, payload) {
    val messageId: Long? = json.getLongOrNull("msg_id")

    override fun toString() = "ReceivedDeleteMessageCommand(messageId=$messageId) ${super.toString()}"
}
