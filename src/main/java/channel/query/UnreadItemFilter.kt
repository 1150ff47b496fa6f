/*
 * Enumerates unread filter choices, all or unread message, with string values.
 */
package channel.query

enum class UnreadItemFilter (val value: String) {
    ALL("all"),
    UNREAD_MESSAGE("unread_message");
    companion object
}
