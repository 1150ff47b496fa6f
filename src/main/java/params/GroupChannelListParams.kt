/*
 * Carries settings for a group channel list query: fifteen values given to the constructor, plus
 * optional filters set afterwards as properties that start with defaults.
 */
package params

import channel.query.SuperChannelFilter
import channel.query.AccessType
import channel.query.ChannelListOrder
import channel.query.FilterOperator
import channel.query.GroupChannelListQuery
import channel.query.HiddenChannelFilter
import channel.query.InvitationStatusFilter
import channel.query.SearchField
import channel.query.UnreadItemFilter

/**
 * Every constructor value must be supplied because none has a default; nullable ones such as
 * userIds or channelUrls may be passed as null.
 */
class GroupChannelListParams @JvmOverloads constructor(
    var order: ChannelListOrder,
    var includeEmpty: Boolean,
    var includeFrozen: Boolean,
    var includeMyMemberOnly: Boolean,
    var superChannelFilter: SuperChannelFilter,
    var publicChannelFilter: AccessType,
    var unreadChannelFilter: UnreadItemFilter,
    var hiddenChannelFilter: HiddenChannelFilter,
    var myMemberStateFilter: InvitationStatusFilter,
    var userId: String?,
    var channelNameFilter: String?,
    var userIds: List<String>?,
    var nameContains: String?,
    var channelUrls: List<String>?,
    var limit: Int
) {
    var metaDataKeys: List<String>? = null
    var filterMode = GroupChannelListQuery.MemberFilterType.ALL
    var logicalOperator = FilterOperator.AND
    var nicknameFilter: String? = null
    var queryFilters: List<SearchField>? = null
    var messageContains: String? = null
    /**
     * Each read returns a new list, so changing the result leaves the stored custom types
     * untouched.
     */
    var customTypes: List<String>? = null
        get() = field?.toList()
    var channelNameContains: String? = null
    var showMember = false
}
