/*
 * The FEDI command type, handled wholly by ReceivedUpdateMessageCommand.
 */
package app.command

import protocol.CommandType

class FediCommand(
    payload: String
) : ReceivedUpdateMessageCommand(CommandType.FEDI, payload)
