package app.command

import protocol.CommandType

class ReceiveAdminMessageCommand(payload: String): FlaggedCommand(CommandType.ADMM, payload)
