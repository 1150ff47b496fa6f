/*
 * Maps channel types to their wire strings.
 */
package channel

enum class ChannelType(val value: String) {
    OPEN("open"),
    GROUP("group"),
    FEED("feed")
    ;

    companion object {

        /**
         * Matching ignores case, so "Open" gives OPEN; null or an unknown string falls back to
         * GROUP.
         */
        fun fromValue (value: String?): ChannelType {
            for (type in values()) {
                if (type.value.equals(value, true)) {
                    return type
                }
            }
            return GROUP
        }

    }
}
