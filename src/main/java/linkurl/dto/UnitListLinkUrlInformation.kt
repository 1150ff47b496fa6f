/*
 * Bundles optional content, ranking, genre and search link settings, each null by default.
 */
package linkurl.dto

data class UnitListLinkUrlInformation(
    var linkUrlContent: LinkUrlContent? = null,
    var linkUrlRanking: LinkUrlRanking? = null,
    var linkUrlGenre: LinkUrlGenre? = null,
    var search: LinkUrlSearch? = null
)
