/*
 * Maps restriction names to constants; lookup ignores case and returns null for unknown text.
 */
package channel.member

enum class RestrictionType(val value: String) {
    MUTED("muted"),
    BANNED("banned");

    internal companion object {
        internal fun fromValue(value: String) = values().firstOrNull { it.value.equals(value, true) }
    }
}
