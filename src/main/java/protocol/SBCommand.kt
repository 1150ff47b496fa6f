package protocol

import app.command.Command

/** A command the SDK sends over the socket. */
interface SBCommand : Command
