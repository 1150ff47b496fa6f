package app.command

/** A command received from the chat server, handed to the SDK's command handlers. */
interface Command
