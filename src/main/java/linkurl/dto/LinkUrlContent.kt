/*
 * Holds one nullable content ID, which defaults to an empty string.
 */
package linkurl.dto

data class LinkUrlContent(
    /** コンテンツID。  */
    var contentId: String? = ""
)
