package app.command

import app.util.getLongOrNull
import protocol.CommandType

class ReceivedDeleteMessageCommand(
    payload: String
) : ReceiveSBCommand(CommandType.DELM, payload) {
    val messageId: Long? = json.getLongOrNull("msg_id")

    override fun toString() = "ReceivedDeleteMessageCommand(messageId=$messageId) ${super.toString()}"
}
