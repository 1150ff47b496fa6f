package app.command

import protocol.CommandType

internal class ReceiveAdminEditCommand(payload: String): ReceivedUpdateMessageCommand(CommandType.AEDI, payload)
