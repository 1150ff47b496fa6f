/*
 * Holds one nullable genre code, which defaults to an empty string.
 */
package linkurl.dto

data class LinkUrlGenre(
    /** ジャンルコード。  */
    var genreCode: String? = ""
)
