/*
 * Phases a live broadcast moves through, from preparation to end, parsed from a status string by
 * fromStatus.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class NewLiveStatus(val status: String) {
    NONE(""),
    PREPARATION_LIVE("preparation_live"),
    BEFORE_LIVE("before_live"),
    IN_LIVE("in_live"),
    PREPARATION_REPEAT_LIVE("preparation_repeat_live"),
    BEFORE_REPEAT_LIVE("before_repeat_live"),
    IN_REPEAT_LIVE("in_repeat_live"),
    PREPARATION_IMMEDIATE_VOD("preparation_immediate_vod"),
    BEFORE_IMMEDIATE_VOD("before_immediate_vod"),
    IN_IMMEDIATE_VOD("in_immediate_vod"),
    PREPARATION_VOD("preparation_vod"),
    BEFORE_VOD("before_vod"),
    IN_VOD("in_vod"),
    END_OF_CONTENT("end_of_content"),
    BREAK_THROUGH("breakthrough");

    companion object {
        /**
         * The match is exact and case-sensitive: "in_live" gives IN_LIVE but "IN_LIVE" gives NONE.
         * BREAK_THROUGH's string is "breakthrough", with no underscore.
         */
        fun fromStatus(liveStatus: String): NewLiveStatus {
            return values().find { it.status == liveStatus } ?: NONE
        }
    }

    /**
     * True only for the first-run and repeat live phases; the immediate VOD and VOD phases count
     * as not live.
     */
    val isInLive: Boolean
        get() {
            return this == IN_LIVE || this == IN_REPEAT_LIVE
        }
}
