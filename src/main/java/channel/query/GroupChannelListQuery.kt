/*
 * Captures channel list query settings from a GroupChannelListParams when constructed, alongside
 * paging state held in token and hasNext. Each filter property is read from params once, at
 * initialization, and keeps that value. Property names do not always match their params sources;
 * for example, channelUrlsFilter takes params.userIds. filterMode decides which one of the three
 * member filter properties, if any, receives metaDataKeys, and toString renders the stored state.
 */
package channel.query

import app.chat.ClientContext
import app.chat.handlers.ChannelManager
import channel.query.SuperChannelFilter
import params.GroupChannelListParams

class GroupChannelListQuery(context: ClientContext, channelManager: ChannelManager,
                                     val params: GroupChannelListParams) {

    /**
     * Starts as an empty string; nothing in this class assigns it afterwards.
     */
    var token:String = ""

    /**
     * Starts true; this class never changes it.
     */
    var hasNext: Boolean = true

    val limit: Int          = params.limit
    val includeEmpty: Boolean      = params.includeEmpty
    val includeFrozen: Boolean     = params.includeFrozen
    val includeMetadata: Boolean   = params.includeMyMemberOnly
    val includeUnread: Boolean     = params.showMember
    val order:                     ChannelListOrder = params.order
    val metaDataOrderKeyFilter:    String? = params.userId
    val userIdsIncludeFilterQueryType: FilterOperator = params.logicalOperator
    val searchQuery:               String? = params.nicknameFilter
    /**
     * toList copies params.queryFilters into a new list, so later edits to that collection do not
     * reach this property; null stays null.
     */
    val searchFields:              List<SearchField>? = params.queryFilters?.toList()
    val customTypeStartsWithFilter: String? = params.channelNameFilter
    val channelUrlsFilter:         List<String>? = params.userIds
    val channelNameContainsFilter: String? = params.nameContains
    val customTypesFilter:         List<String>? = params.channelUrls
    val superChannelFilter:        SuperChannelFilter = params.superChannelFilter
    val publicChannelFilter:       AccessType = params.publicChannelFilter
    val unreadChannelFilter:       UnreadItemFilter = params.unreadChannelFilter
    val hiddenChannelFilter:       HiddenChannelFilter = params.hiddenChannelFilter
    val myMemberStateFilter:       InvitationStatusFilter = params.myMemberStateFilter
    val metaDataKey:               String? = params.messageContains
    val metaDataValues:            List<String>? = params.customTypes
    val metaDataValueStartsWith:   String? = params.channelNameContains
    /**
     * Set only when filterMode is MEMBERS_NICKNAME_CONTAINS, taking the first metaDataKeys entry;
     * it is null for other modes, or when metaDataKeys is null or empty.
     */
    val nicknameContainsFilter:    String? = if(params.filterMode == MemberFilterType.MEMBERS_NICKNAME_CONTAINS)params.metaDataKeys?.firstOrNull() else null

    /**
     * Runs in declaration order among the property initializers, so properties declared above are
     * set and those below are still unset.
     */
    init {
        // The nickname prefix and exact-match values are read but not kept.
        if(params.filterMode == MemberFilterType.MEMBERS_NICKNAME_STARTS_WITH) params.metaDataKeys?.firstOrNull()
        if(params.filterMode == MemberFilterType.MEMBERS_NICKNAME_EXACT_MATCH) params.metaDataKeys?.firstOrNull()
    }

    /**
     * With MEMBERS_ID_INCLUDE_IN and metaDataKeys [a, b], this becomes a new list [a, b]; any
     * other mode gives null.
     */
    val userIdsIncludeFilter:      List<String>? = if(params.filterMode == MemberFilterType.MEMBERS_ID_INCLUDE_IN)params.metaDataKeys?.toList() else null
    /**
     * Filled only for MEMBERS_ID_EXACTLY_IN, as a copied list of metaDataKeys; null in every other
     * mode.
     */
    val userIdsExactFilter:        List<String>? = if(params.filterMode == MemberFilterType.MEMBERS_ID_EXACTLY_IN)params.metaDataKeys?.toList() else null

    /**
     * Builds a one-line debug string of the paging state and the stored filter properties.
     */
    override fun toString(): String {
        return "GroupChannelListQuery(token='$token', hasNext=$hasNext, limit=$limit, includeEmpty=$includeEmpty, " +
                "includeFrozen=$includeFrozen, includeMetadata=$includeMetadata, order=$order, " +
                "metaDataOrderKeyFilter=$metaDataOrderKeyFilter, userIdsIncludeFilterQueryType=$userIdsIncludeFilterQueryType, " +
                "searchQuery=$searchQuery, searchFields=${searchFields?.toList()}, " +
                "customTypeStartsWithFilter=$customTypeStartsWithFilter, channelUrlsFilter=${channelUrlsFilter?.toList()}, " +
                "channelNameContainsFilter=$channelNameContainsFilter, customTypesFilter=${customTypesFilter?.toList()}, " +
                "superChannelFilter=$superChannelFilter, publicChannelFilter=$publicChannelFilter, " +
                "unreadChannelFilter=$unreadChannelFilter, hiddenChannelFilter=$hiddenChannelFilter, " +
                "myMemberStateFilter=$myMemberStateFilter, metaDataKey=$metaDataKey, " +
                "metaDataValues=${metaDataValues?.toList()}, metaDataValueStartsWith=$metaDataValueStartsWith, " +
                "nicknameContainsFilter=$nicknameContainsFilter, userIdsIncludeFilter=$userIdsIncludeFilter, " +
                "userIdsExactFilter=$userIdsExactFilter)"
    }

    /**
     * ALL, MEMBERS_NICKNAME_STARTS_WITH and MEMBERS_NICKNAME_EXACT_MATCH leave
     * nicknameContainsFilter, userIdsIncludeFilter and userIdsExactFilter all null.
     */
    enum class MemberFilterType(val value: String) {
        ALL("all"),
        MEMBERS_ID_INCLUDE_IN("members_include_in"),
        MEMBERS_ID_EXACTLY_IN("members_exactly_in"),
        MEMBERS_NICKNAME_CONTAINS("members_nickname_contains"),
        MEMBERS_NICKNAME_STARTS_WITH("members_nickname_startswith"),
        MEMBERS_NICKNAME_EXACT_MATCH("members_nickname");
        companion object
    }
}
