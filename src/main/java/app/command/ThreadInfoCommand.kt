/*
 * Builds a ThreadInfoUpdateEvent from the context and inherited json for MTHD; toString puts that
 * event before the parent's text.
 */
package app.command

import app.chat.ClientContext
import app.emoji.ThreadInfoUpdateEvent
import protocol.CommandType

class ThreadInfoCommand(context: ClientContext, payload: String) :
    ReceiveSBCommand(CommandType.MTHD, payload) {

    val threadInfo = ThreadInfoUpdateEvent(context, json)

    override fun toString(): String {
        return "ReceivedThreadInfoCommand(threadInfoUpdateEvent=$threadInfo) " + super.toString()
    }
}
