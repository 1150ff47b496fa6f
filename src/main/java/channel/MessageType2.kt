package channel

enum class MessageType2(val value: String) {
    /**
     * The empty value stands for no type filter.
     */
    ALL(""),
    USER("MESG"),
    FILE("FILE"),
    ADMIN("ADMM")
    ;

    companion object

}
