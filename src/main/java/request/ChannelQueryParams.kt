/*
 * Builds the query of a group channel list request from the list query's settings. Fixed flags
 * always ask for members and for read and delivery receipts, each filter enum is sent as its
 * value, and optional strings are sent only when non-null. List filters are kept apart in
 * listParams. Both maps are LinkedHashMaps, so parameters keep the order in which they are put.
 * The request requires a current user and uses the given timeout profile.
 */
package request

import channel.member.User
import channel.query.AccessType
import channel.query.FilterOperator
import channel.query.GroupChannelListQuery
import channel.query.HiddenChannelFilter
import channel.query.InvitationStatusFilter
import channel.query.SearchField
import channel.query.SuperChannelFilter
import channel.query.UnreadItemFilter
import net.garrobex.TimeoutProfile
import r2.GetRequest
import util.SessionUtils

/**
 * One page of the current user's group channels (GET users/{id}/my_group_channels) with the
 * list query's filters.
 */
class ChannelQueryParams(
    token: String?,
    limit: Int,
    includeEmpty: Boolean,
    includeFrozen: Boolean,
    order: String,
    metaDataOrderKey: String?,
    memberFilter: GroupChannelListQuery.MemberFilterType,
    memberFilterValues: List<String>?,
    userIdsFilterOperator: FilterOperator,
    searchQuery: String?,
    searchFields: List<SearchField>?,
    customTypeStartsWith: String?,
    memberStateFilter: InvitationStatusFilter,
    channelUrls: List<String>?,
    nameContains: String?,
    customTypes: List<String>?,
    includeMetadata: Boolean,
    superChannelFilter: SuperChannelFilter,
    publicChannelFilter: AccessType,
    unreadChannelFilter: UnreadItemFilter,
    includeHidden: HiddenChannelFilter,
    metaDataKey: String?,
    metaDataValues: List<String>?,
    metaDataValueStartsWith: String?,
    includeUnread: Boolean,
    user: User?,
    profile: TimeoutProfile,
) : GetRequest {
    /**
     * The user id is URL-encoded into the path; with no user it is empty, which gives
     * "/v3/users//my_group_channels".
     */
    override val url: String = "/v3/users/${SessionUtils.urlEncode(user?.userId.orEmpty())}/my_group_channels"
    override val isCurrentUserRequired: Boolean = true
    override val currentUser: User? = user
    override val okHttpType: TimeoutProfile = profile

    override val params: Map<String, String> = LinkedHashMap<String, String>().apply {
        // The token is sent only when it is non-empty, so a null token and "" both leave it out.
        token?.takeIf { it.isNotEmpty() }?.let { put("token", it) }
        put("limit", limit.toString())
        put("order", order)
        put("show_member", "true")
        put("show_read_receipt", "true")
        put("show_delivery_receipt", "true")
        put("show_empty", includeEmpty.toString())
        put("show_frozen", includeFrozen.toString())
        put("show_metadata", includeMetadata.toString())
        put("distinct_mode", "all")
        put("member_state_filter", memberStateFilter.value)
        put("super_mode", superChannelFilter.value)
        put("public_mode", publicChannelFilter.value)
        put("unread_filter", unreadChannelFilter.value)
        put("hidden_mode", includeHidden.value)
        put("include_unread", includeUnread.toString())
        // Optional strings are put whenever they are non-null, so an empty string is still sent,
        // unlike the token.
        metaDataOrderKey?.let { put("metadata_order_key", it) }
        searchQuery?.let { put("search_query", it) }
        customTypeStartsWith?.let { put("custom_type_startswith", it) }
        nameContains?.let { put("name_contains", it) }
        metaDataKey?.let { put("metadata_key", it) }
        metaDataValueStartsWith?.let { put("metadata_value_startswith", it) }
        // Sent only when the filter is not ALL and has values. The filter's own value is the key
        // and the ids are joined with commas, so ["a","b"] gives "a,b"; query_type carries the
        // operator. Otherwise both parameters are left out.
        if (memberFilter != GroupChannelListQuery.MemberFilterType.ALL && !memberFilterValues.isNullOrEmpty()) {
            put(memberFilter.value, memberFilterValues.joinToString(","))
            put("query_type", userIdsFilterOperator.value)
        }
    }

    override val listParams: Map<String, Collection<String>> = LinkedHashMap<String, Collection<String>>().apply {
        // Each list is put only when it is non-empty, and search fields are sent by their value
        // strings.
        searchFields?.takeIf { it.isNotEmpty() }?.let { put("search_fields", it.map { field -> field.value }) }
        channelUrls?.takeIf { it.isNotEmpty() }?.let { put("channel_urls", it) }
        customTypes?.takeIf { it.isNotEmpty() }?.let { put("custom_types", it) }
        metaDataValues?.takeIf { it.isNotEmpty() }?.let { put("metadata_values", it) }
    }
}
