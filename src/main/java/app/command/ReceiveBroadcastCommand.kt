package app.command

import protocol.CommandType

class ReceiveBroadcastCommand(payload: String): FlaggedCommand(CommandType.BRDM, payload)
