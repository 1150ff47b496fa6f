package app.command

import protocol.CommandType

class ReceiveAdminEditCommand(payload: String): ReceivedUpdateMessageCommand(CommandType.AEDI, payload)
