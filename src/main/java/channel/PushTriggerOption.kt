/*
 * Maps push trigger settings to their wire strings.
 */
package channel

enum class PushTriggerOption(val value: String) {
    ALL("all"),
    UNREAD_MESSAGE_COUNT_ONLY("unread_message_count_only"),
    UNREAD_MENTION_COUNT_ONLY("unread_mention_count_only"),
    OFF("off")
    ;

    companion object {
        /**
         * Matching ignores case, so "off" or "OFF" gives OFF; null or an unknown string falls back
         * to ALL.
         */
        fun fromValue (value: String?): PushTriggerOption {
            for (option in values()) {
                if (option.value.equals(value, true)) {
                    return option
                }
            }
            return ALL
        }
    }
}
