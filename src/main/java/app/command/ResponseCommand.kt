/*
 * Fallback answers reuse the MESG type, so they are parsed like socket messages, with the flag
 * noting their origin.
 */
package app.command

import app.dispatch.SendResult
import protocol.CommandType

/** A command that carries the answer to a request the SDK sent. */
interface ResponseCommand {
    val result: SendResult<ReceiveSBCommand>
}

/** The message the REST fallback answered for a user message, read as the socket's MESG. */
class JsonResponseCommand(payload: String, fromFallbackApi: Boolean) :
    ReceiveSBCommand(CommandType.MESG, payload, fromFallbackApi)
