/*
 * Ties each link kind to its numeric code and its literal path segment; getKey gives the segment
 * text, and code is public so callers can compare it directly.
 */
package linkurl.enums

/**
 * Kind of a unit's link, named by the first path segment of the link. [code] is the link type the
 * screens branch on (1: search, handed to LinkUrlHandler; 2: content, opened as detail; 3 and 4:
 * genre and ranking, not opened).
 */
enum class UnitListLinkUrlType(val code: Int, private val pathKey: String) {
    LINK_URL_SEARCH(1, "search"),
    LINK_URL_CONTENT(2, "content"),
    LINK_URL_GENRE(3, "genre"),
    LINK_URL_RANKING(4, "ranking");

    fun getKey(): String = pathKey
}
