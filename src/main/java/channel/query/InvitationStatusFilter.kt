/*
 * Enumerates invitation state filters, each with a string value and an internal variant without
 * the only suffix.
 */
package channel.query

enum class InvitationStatusFilter(val value: String) {
    ALL("all"),
    INVITED("invited_only"),
    INVITED_BY_FRIEND("invited_by_friend"),
    INVITED_BY_NON_FRIEND("invited_by_non_friend"),
    JOINED("joined_only");

    /**
     * INVITED gives invited and JOINED gives joined; the other entries return value unchanged.
     */
    internal val valueWithoutOnly: String
        get() = when(this){
            INVITED -> "invited"
            JOINED -> "joined"
            else -> value
        }

    companion object
}
