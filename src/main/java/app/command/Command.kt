package app.command

/** A command of the chat socket, sent or received; the SDK's command handlers take it. */
interface Command
