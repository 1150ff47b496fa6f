/*
 * Channel roles paired with their server strings, with a lookup that accepts any input.
 */
package channel

/** A member's role in a channel, as the server names it. */
enum class Role(val value: String) {
    OPERATOR("operator"),
    NONE("none");

    /**
     * Matching ignores case, so "Operator" gives OPERATOR, and null matches no entry.
     */
    companion object {
        /** An unknown or empty value reads as NONE. */
        @JvmStatic
        fun fromValue(value: String?): Role = values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: NONE
    }
}
