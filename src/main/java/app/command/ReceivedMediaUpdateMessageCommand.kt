/*
 * Marks a received MEDI update; all old-value parsing is inherited.
 */
package app.command

import protocol.CommandType

class ReceivedMediaUpdateMessageCommand(payload: String): ReceivedUpdateMessageCommand(CommandType.MEDI, payload)
