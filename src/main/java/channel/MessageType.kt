/*
 * Message kinds paired with the codes the server uses for them.
 */
package channel

enum class MessageType(val value: String) {
    /**
     * The empty value stands for no type filter.
     */
    ALL(""),
    USER("MESG"),
    FILE("FILE"),
    ADMIN("ADMM")
    ;

    /**
     * Declared empty so that members can be added to it as extensions.
     */
    companion object

}
