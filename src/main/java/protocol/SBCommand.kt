package protocol

/** A command the SDK sends over the socket. */
interface SBCommand
