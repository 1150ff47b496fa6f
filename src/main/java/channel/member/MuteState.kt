/*
 * Two-state mute status for a channel member: muted or unmuted.
 */
package channel.member

@Suppress("unused")
enum class MuteState {
    UNMUTED,
    MUTED;
}
