/*
 * Turns each socket line into a received command. CommandType.from picks the type from the first
 * four characters, the rest of the line becomes the JSON payload, and a when chooses the command
 * class. The commands that need client state (LOGI, MTHD, USEV, SYEV) get the ClientContext given
 * at construction. Types without a class of their own become PlainCommand.
 */
package r2

import app.chat.ClientContext
import app.command.ChannelListCommand
import app.command.ChannelSyncCommand
import app.command.ErrorCommand
import app.command.ExpireCommand
import app.command.LoginResult
import app.command.MessageCommand
import app.command.PollUpdateCommand
import app.command.ReactionCommand
import app.command.ReceiveAdminEditCommand
import app.command.ReceiveAdminMessageCommand
import app.command.ReceiveBroadcastCommand
import app.command.ReceiveSBCommand
import app.command.ReceivedDeleteMessageCommand
import app.command.ReceivedMediaUpdateMessageCommand
import app.command.ThreadInfoCommand
import app.command.UserEventCommand
import app.command.VoteCommand
import app.log.Logger2
import protocol.CommandType

/**
 * Reads one line of the chat socket ("TYPE{json}") into the command of its type; a line with an
 * unknown type gives null.
 */
class CommandFactory(private val context: ClientContext) {
    fun parse(line: String): ReceiveSBCommand? {
        // The line is trimmed both before the type is read and before the payload is cut, so "
        // MESG{"a":1}" followed by a newline gives type MESG and payload {"a":1}.
        val type = CommandType.from(line.trim())
        if (type == null) {
            // The untrimmed line is logged, so any surrounding whitespace shows in the log.
            Logger2.dev("Discard an unknown command: $line")
            return null
        }
        val payload = line.trim().substring(4)
        // FILE, FEDI, DLVR, TPST, TPEN, PING, UNRD and MACK also fall through to PlainCommand,
        // because none of them has a branch of its own.
        return when (type) {
            CommandType.LOGI -> LoginResult.parse(context, payload)
            CommandType.MESG -> MessageCommand(payload)
            CommandType.EROR -> ErrorCommand(payload)
            CommandType.EXPR -> ExpireCommand(payload)
            CommandType.DELM -> ReceivedDeleteMessageCommand(payload)
            CommandType.MEDI -> ReceivedMediaUpdateMessageCommand(payload)
            CommandType.AEDI -> ReceiveAdminEditCommand(payload)
            CommandType.ADMM -> ReceiveAdminMessageCommand(payload)
            CommandType.BRDM -> ReceiveBroadcastCommand(payload)
            CommandType.VOTE -> VoteCommand(payload)
            CommandType.PEDI -> PollUpdateCommand(payload)
            CommandType.MRCT -> ReactionCommand(payload)
            CommandType.MTHD -> ThreadInfoCommand(context, payload)
            CommandType.USEV -> UserEventCommand(context, payload)
            CommandType.SYEV -> ChannelSyncCommand(context, payload)
            CommandType.MCNT -> ChannelListCommand(payload)
            else -> PlainCommand(type, payload)
        }
    }

    /** A command whose type needs no fields beyond its JSON (ENTR, EXIT, READ, PONG ...). */
    class PlainCommand(type: CommandType, payload: String) : ReceiveSBCommand(type, payload)
}
