/*
 * Maps a member status string to an enum constant, ignoring case, and checks a state against an
 * invitation-status filter.
 */
package channel.member

import channel.query.InvitationStatusFilter

@Suppress("unused")
enum class MemberState(val value : String) {
    NONE("none"),
    INVITED("invited"),
    JOINED("joined"),
    LEFT("left");

    companion object {
        /**
         * A null or unknown string gives defaultValue, which is NONE unless one is passed;
         * "Joined" gives JOINED.
         */
        internal fun fromValue(value : String?, defaultValue: MemberState = NONE) : MemberState {
            for (state in values()) {
                if (state.value.equals(value, ignoreCase = true)) {
                    return state
                }
            }
            return defaultValue
        }
    }

    internal fun matches(myMemberStateFilter: InvitationStatusFilter): Boolean = when (myMemberStateFilter) {
        InvitationStatusFilter.ALL -> true
        InvitationStatusFilter.JOINED -> this == JOINED
        // The three invited filters all match only INVITED, so NONE and LEFT match only the ALL
        // filter.
        InvitationStatusFilter.INVITED,
        InvitationStatusFilter.INVITED_BY_FRIEND,
        InvitationStatusFilter.INVITED_BY_NON_FRIEND -> this == INVITED
    }
}
