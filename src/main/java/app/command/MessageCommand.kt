package app.command

import protocol.CommandType

/**
 * Message command received from the server.
 */
class MessageCommand(payload: String, fromFallbackApi: Boolean = false) :
  FlaggedCommand(CommandType.MESG, payload, fromFallbackApi)
