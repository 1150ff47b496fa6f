/*
 * Maps channel hidden states to their wire strings.
 */
package channel

enum class HiddenState(val value: String) {
    UNHIDDEN("unhidden"),
    HIDDEN_ALLOW_AUTO_UNHIDE("hidden_allow_auto_unhide"),
    HIDDEN_PREVENT_AUTO_UNHIDE("hidden_prevent_auto_unhide")
    ;

    companion object {
        /**
         * Matching ignores case; null or an unknown string falls back to UNHIDDEN.
         */
        fun fromValue(value: String?): HiddenState {
            for (state in values()) {
                if (state.value.equals(value, true)) {
                    return state
                }
            }
            return UNHIDDEN
        }
    }
}
