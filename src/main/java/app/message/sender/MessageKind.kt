/*
 * Lists the three kinds of message: admin, user and file.
 */
package app.message.sender

/**
 * Kinds of message: admin, user or file.
 */
enum class MessageKind {
    ADMIN_MESSAGE,
    USER_MESSAGE,
    FILE_MESSAGE;

    companion object
}
