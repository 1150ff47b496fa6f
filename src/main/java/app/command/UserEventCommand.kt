/*
 * Wraps an incoming USEV payload, building a UserEvent from the client context and parsed JSON at
 * construction.
 */
package app.command

import app.chat.ClientContext
import app.channel.fetch.UserEvent
import protocol.CommandType

class UserEventCommand(context: ClientContext, payload: String) : ReceiveSBCommand(CommandType.USEV, payload) {
    val userEvent: UserEvent = UserEvent(context, json)
}
