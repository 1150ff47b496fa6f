/*
 * getLinkUrlType checks the scheme, splits by PATH_REGEX and compares element 1 with each
 * UnitListLinkUrlType key; getUrlType and check reduce that to the type's code.
 */
package urlcheck

import linkurl.enums.UnitListLinkUrlType

/**
 * Splits a decoded unit link URL and tells its kind. The path segments are counted after the
 * host, so for `https://host/search/tag_id/5?keyword=a` segment 1 is "search", 2 "tag_id", 3 "5".
 */
class UrlChecker {

    /** Kind of a decoded link, or null when it is no http(s) link of a known kind. */
    fun getLinkUrlType(url: String): UnitListLinkUrlType? {
        if (!SCHEME_REGEX.containsMatchIn(url) || !hasSplitElement(url, PATH_REGEX, 1)) return null
        val firstSegment = PATH_REGEX.split(url, 0)[1]
        // Keys compare exactly, so case and any extra characters in the segment matter.
        return UnitListLinkUrlType.values().firstOrNull { it.getKey() == firstSegment }
    }

    /** Link type code of [UnitListLinkUrlType], 0 for any other link. */
    fun getUrlType(url: String): Int = getLinkUrlType(url)?.code ?: 0

    /** Same as [getUrlType]: 0 means the link is not in a supported format. */
    fun check(url: String): Int = getUrlType(url)

    /** True when splitting [url] by [regex] gives an element at [index]. */
    fun hasSplitElement(url: String, regex: Regex, index: Int): Boolean =
        regex.split(url, 0).size > index

    companion object {
        private val SCHEME_REGEX = Regex("^https?://")
        /** A single slash (not one of "//") or the start of the query. */
        val PATH_REGEX = Regex("(?<!/)/(?!/)|\\?")
        /**
         * Plain one-character separators: "?" before the query, "&" between parameters and "="
         * between key and value.
         */
        val QUERY_REGEX = Regex("\\?")
        val PARAMETER_REGEX = Regex("&")
        val KEY_VALUE_REGEX = Regex("=")
        /** The "[]" that marks a repeated key. */
        val KEY_SUFFIX_REGEX = Regex("\\[\\]")
    }
}
