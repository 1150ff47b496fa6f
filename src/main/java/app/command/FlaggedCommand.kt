/*
 * Abstract base that forwards type, payload and fallback flag, defaulting false.
 */
package app.command

import protocol.CommandType

abstract class FlaggedCommand(commandType: CommandType, rawPayload: String, fromFallback: Boolean = false) :
    ReceiveSBCommand(commandType, rawPayload, fromFallback)
