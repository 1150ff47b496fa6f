/*
 * Wraps an incoming MRCT payload, handing its parsed JSON to ReactionEvent at construction.
 */
package app.command

import app.emoji.ReactionEvent
import protocol.CommandType

class ReactionCommand(payload: String) : ReceiveSBCommand(CommandType.MRCT, payload) {
    val mrctState: ReactionEvent = ReactionEvent(json)
}
