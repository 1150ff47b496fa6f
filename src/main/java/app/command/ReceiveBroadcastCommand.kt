package app.command

import protocol.CommandType

internal class ReceiveBroadcastCommand(payload: String): FlaggedCommand(CommandType.BRDM, payload)
