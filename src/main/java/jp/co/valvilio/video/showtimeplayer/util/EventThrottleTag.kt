/*
 * Names the throttle channels; toString returns the constant name, which EventThrottleUtils uses
 * as the string key.
 */
package jp.co.valvilio.video.showtimeplayer.util

enum class EventThrottleTag {
    GLOBAL,
    FETCH_CHILD_PLAY_INFO,
    CHECK_CONTENT_CHANGED,
    LIVE_CHAT_VISIBILITY;

    override fun toString(): String {
        return name
    }
}
