/*
 * Groups non-null search filter IDs with a nested query, all defaulting to empty values.
 */
package linkurl.dto

data class LinkUrlSearch(
    var tagId: String = "",
    var subGenreId: String = "",
    var genreCode: String = "",
    var castStaff: String = "",
    var serviceId: String = "",
    var campaignId: String = "",
    var query: LinkUrlSearchQuery = LinkUrlSearchQuery()
)
