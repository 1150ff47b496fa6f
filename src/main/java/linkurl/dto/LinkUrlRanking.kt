/*
 * Holds a nullable ranking term and genre code, both defaulting to empty strings.
 */
package linkurl.dto

data class LinkUrlRanking(
    /** ランキング期間。  */
    var term: String? = "",
    /** ジャンルコード。  */
    var genreCode: String? = ""
)
