/*
 * Marks an incoming payload as a VOTE command, adding no fields of its own.
 */
package app.command

import protocol.CommandType

class VoteCommand(payload: String) : ReceiveSBCommand(CommandType.VOTE, payload)
