package app.command

import protocol.CommandType

internal class ReceiveAdminMessageCommand(payload: String): FlaggedCommand(CommandType.ADMM, payload)
