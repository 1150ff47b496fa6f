/*
 * Turns a link URL into a UnitListLinkUrlInformation by classifying it with UrlChecker and filling
 * at most one of its content, genre, search or ranking parts, leaving all of them unset when the
 * type is not one of those four. Path pieces come from splitting the URL with
 * UrlChecker.PATH_REGEX and reading fixed indexes, each read only after hasSplitElement approves
 * that index. Search links take the most work: a path segment picks which field receives the
 * search word, and the query string is collected into a key-to-value map, merged for repeated and
 * tag keys, then copied field by field onto a LinkUrlSearchQuery. getLinkType gives the same
 * classification without building a result.
 */
package linkurl

import java.net.URLDecoder
import linkurl.dto.LinkUrlContent
import linkurl.dto.LinkUrlGenre
import linkurl.dto.LinkUrlRanking
import linkurl.dto.LinkUrlSearch
import linkurl.dto.LinkUrlSearchQuery
import linkurl.dto.UnitListLinkUrlInformation
import linkurl.enums.UnitListLinkUrlSearchConditionKey
import linkurl.enums.UnitListLinkUrlSearchQueryKey
import linkurl.enums.UnitListLinkUrlType
import urlcheck.UrlChecker

/**
 * Holds no state; each call builds its own UrlChecker and working map, so calls do not affect one
 * another.
 */
object LinkUrlParser {
/**
 * URLDecoder throws IllegalArgumentException on a malformed percent escape, and nothing here
 * catches it, so such input fails the whole call rather than returning a partial result.
 */
fun parse(urlString: String): UnitListLinkUrlInformation {
    val result = UnitListLinkUrlInformation()
    val urlChecker = UrlChecker()
    // The whole URL is decoded once for classification. Search links are split on the raw text
    // (on the decoded text when the whole link arrives encoded) and each part is decoded
    // afterwards; the other types index the decoded text.
    val decodedUrl = URLDecoder.decode(urlString, "UTF-8")

    when (urlChecker.getLinkUrlType(decodedUrl)) {
        UnitListLinkUrlType.LINK_URL_CONTENT -> {
            val regex = UrlChecker.PATH_REGEX
            val linkUrlContent = LinkUrlContent()
            var contentId = ""
            // When hasSplitElement rejects index 2, contentId stays the empty string rather than
            // null.
            if (urlChecker.hasSplitElement(decodedUrl, regex, 2)) {
                // The piece comes from the already decoded URL, so it is stored without a further
                // decode.
                contentId = regex.split(decodedUrl, 0)[2]
            }
            linkUrlContent.contentId = contentId

            result.linkUrlContent = linkUrlContent
        }
        UnitListLinkUrlType.LINK_URL_GENRE -> {
            val regex = UrlChecker.PATH_REGEX
            val linkUrlGenre = LinkUrlGenre()
            var genreCode = ""
            if (urlChecker.hasSplitElement(decodedUrl, regex, 2)) {
                genreCode = regex.split(decodedUrl, 0)[2]
            }
            linkUrlGenre.genreCode = genreCode

            result.linkUrlGenre = linkUrlGenre
        }
        UnitListLinkUrlType.LINK_URL_SEARCH -> {
            val regex = UrlChecker.PATH_REGEX
            val linkUrlSearch = LinkUrlSearch()
            // If the raw text is already recognised as a link, it is split before decoding, so
            // encoded separator characters inside a word stay hidden from the regexes until
            // decodePart runs on each piece.
            val searchUrl = if (urlChecker.getLinkUrlType(urlString) != null) urlString else decodedUrl
            var searchWord = ""
            if (urlChecker.hasSplitElement(searchUrl, regex, 3)) {
                searchWord = decodePart(regex.split(searchUrl, 0)[3])
            }
            var linkApiKey: UnitListLinkUrlSearchConditionKey? = null
            // The decoded segment at index 2 names the search condition; when no key's getKey
            // matches it, linkApiKey stays null and no condition field is set.
            if (urlChecker.hasSplitElement(searchUrl, regex, 2)) {
                for (key in UnitListLinkUrlSearchConditionKey.values()) {
                    if (key.getKey() == decodePart(regex.split(searchUrl, 0)[2])) {
                        linkApiKey = key
                        break
                    }
                }
            }
            when (linkApiKey) {
                UnitListLinkUrlSearchConditionKey.CAMPAIGN_ID -> {
                    linkUrlSearch.campaignId = searchWord
                }
                UnitListLinkUrlSearchConditionKey.GENRE_CODE -> {
                    linkUrlSearch.genreCode = searchWord
                }
                UnitListLinkUrlSearchConditionKey.SUB_GENRE_ID -> {
                    linkUrlSearch.subGenreId = searchWord
                }
                UnitListLinkUrlSearchConditionKey.TAG_ID -> {
                    linkUrlSearch.tagId = searchWord
                }
                UnitListLinkUrlSearchConditionKey.CAST_STAFF -> {
                    linkUrlSearch.castStaff = searchWord
                }
                UnitListLinkUrlSearchConditionKey.SERVICE_ID -> {
                    linkUrlSearch.serviceId = searchWord
                }
                else -> {
                }
            }
            val map = HashMap<String, String>()
            // Element 1 of this split is the query part; without it, the map stays empty and the
            // query object below is left as constructed.
            val splitUrl = UrlChecker.QUERY_REGEX.split(searchUrl, 0)
            if (urlChecker.hasSplitElement(searchUrl, UrlChecker.QUERY_REGEX, 1)) {
                val splitQuery = UrlChecker.PARAMETER_REGEX.split(splitUrl[1], 0)
                val queryKeys = ArrayList<String>()
                for (splitQ in splitQuery) {
                    // Keeping only pieces that contain a KEY_VALUE_REGEX match guarantees the
                    // split below has an element at index 1, even for an empty value such as "k=",
                    // and drops bare parameters with no separator.
                    if (UrlChecker.KEY_VALUE_REGEX.containsMatchIn(splitQ)) {
                        queryKeys.add(splitQ)
                    }
                }
                for (q in queryKeys) {
                    val splitQueryKey = UrlChecker.KEY_VALUE_REGEX.split(q, 0)
                    // Only the key is decoded here and cut at the first KEY_SUFFIX_REGEX match;
                    // the value stays as split, so it can later be split on commas before
                    // decoding.
                    val queryKey = UrlChecker.KEY_SUFFIX_REGEX.split(decodePart(splitQueryKey[0]), 0)[0]
                    val queryValue = splitQueryKey[1]

                    var unitListLinkUrlSearchQueryKey: UnitListLinkUrlSearchQueryKey? = null
                    for (key in UnitListLinkUrlSearchQueryKey.values()) {
                        // Only keys that allow multiple values are matched here; for any other key
                        // the lookup stays null, so a later repeat overwrites the earlier value,
                        // for example x=a&x=b leaves b.
                        if (key.getKey() == queryKey && key.isMultipleKey()) {
                            unitListLinkUrlSearchQueryKey = key
                            break
                        }
                    }

                    // Repeated keys that allow multiple values are joined with commas
                    val addMapDataFlag = !(unitListLinkUrlSearchQueryKey != null &&
                            map.containsKey(queryKey))
                    if (!addMapDataFlag) {
                        // The joined text is still undecoded, so a value a joined with b yields
                        // "a,b" and each part is decoded separately later.
                        map[queryKey] = map[queryKey] + "," + queryValue
                    } else if (addMapDataFlag) {
                        map[queryKey] = queryValue
                    }
                }
                // A single tag_id is merged into tag_id_list
                if (map.containsKey("tag_id") &&
                    !map.containsKey("tag_id_list")
                ) {
                    // With only tag_id=5 present, tag_id_list becomes "5"; the tag_id entry itself
                    // stays in the map.
                    map["tag_id_list"] =
                        map["tag_id"] ?:
                                ""
                } else if (map.containsKey("tag_id") &&
                    map.containsKey("tag_id_list")
                ) {
                    // tag_id goes first, so tag_id=5 with tag_id_list=7,8 gives "5,7,8".
                    map["tag_id_list"] =
                        (map["tag_id"] ?: "") + "," +
                                (map["tag_id_list"] ?: "")
                }
            }

            val unitListLinkUrlSearchQuery = LinkUrlSearchQuery()
            // HashMap order is not defined, but each key fills a different field, so the order of
            // this loop does not change the result.
            for (mapIterator in map) {
                var unitListLinkUrlSearchQueryKey: UnitListLinkUrlSearchQueryKey? = null
                // Unlike the lookup above, this one ignores isMultipleKey, so every known key is
                // dispatched; unknown keys reach the else branch and are dropped.
                for (key in UnitListLinkUrlSearchQueryKey.values()) {
                    if (key.getKey() == mapIterator.key) {
                        unitListLinkUrlSearchQueryKey = key
                        break
                    }
                }
                when (unitListLinkUrlSearchQueryKey) {
                    UnitListLinkUrlSearchQueryKey.KEYWORD -> {
                        // Values are decoded here, after any comma joining, because the map still
                        // holds them as split.
                        unitListLinkUrlSearchQuery.keyword = decodePart(mapIterator.value)
                    }
                    UnitListLinkUrlSearchQueryKey.EXCEPT_WORD -> {
                        unitListLinkUrlSearchQuery.exceptWord = decodePart(mapIterator.value)
                    }
                    UnitListLinkUrlSearchQueryKey.GENRE_CODE -> {
                        unitListLinkUrlSearchQuery.genreCode = decodePart(mapIterator.value)
                    }
                    UnitListLinkUrlSearchQueryKey.SORT_ORDER -> {
                        unitListLinkUrlSearchQuery.sortOrder = decodePart(mapIterator.value)
                    }
                    UnitListLinkUrlSearchQueryKey.SORT_TYPE -> {
                        unitListLinkUrlSearchQuery.sortType = decodePart(mapIterator.value)
                    }
                    UnitListLinkUrlSearchQueryKey.SALES_TYPE -> {
                        unitListLinkUrlSearchQuery.salesType = decodePart(mapIterator.value)
                    }
                    UnitListLinkUrlSearchQueryKey.PR_ICON_TYPE_LIST -> {
                        unitListLinkUrlSearchQuery.prIconTypeList =
                            mapIterator.value.split(",").map { decodePart(it) }.toTypedArray()
                    }
                    UnitListLinkUrlSearchQueryKey.PRICE_MIN -> {
                        unitListLinkUrlSearchQuery.priceMin = decodePart(mapIterator.value)
                    }
                    UnitListLinkUrlSearchQueryKey.PRICE_MAX -> {
                        unitListLinkUrlSearchQuery.priceMax = decodePart(mapIterator.value)
                    }
                    UnitListLinkUrlSearchQueryKey.PRODUCTION_YEAR -> {
                        unitListLinkUrlSearchQuery.productionYear = decodePart(mapIterator.value)
                    }
                    UnitListLinkUrlSearchQueryKey.SUPPORTED_DEVICE_TYPE_LIST -> {
                        unitListLinkUrlSearchQuery.supportedDeviceTypeList =
                            mapIterator.value.split(",").map { decodePart(it) }.toTypedArray()
                    }
                    UnitListLinkUrlSearchQueryKey.MAKER_ID -> {
                        unitListLinkUrlSearchQuery.makerId = decodePart(mapIterator.value)
                    }
                    UnitListLinkUrlSearchQueryKey.DELIVERY_TYPE_LIST -> {
                    }
                    UnitListLinkUrlSearchQueryKey.TAG_ID_LIST -> {
                        unitListLinkUrlSearchQuery.tagIdList = mapIterator.value.split(",")
                            .map { decodePart(it) }.toTypedArray()
                    }
                    UnitListLinkUrlSearchQueryKey.SUB_GENRE_ID_LIST -> {
                        unitListLinkUrlSearchQuery.subGenreIdList = mapIterator.value.split(",")
                            .map { decodePart(it) }.toTypedArray()
                    }
                    UnitListLinkUrlSearchQueryKey.CAST_STAFF -> {
                        unitListLinkUrlSearchQuery.castStaff = decodePart(mapIterator.value)
                    }
                    UnitListLinkUrlSearchQueryKey.SERVICE_ID -> {
                        unitListLinkUrlSearchQuery.serviceId = decodePart(mapIterator.value)
                    }
                    UnitListLinkUrlSearchQueryKey.PACK_ID -> {
                        unitListLinkUrlSearchQuery.packId = decodePart(mapIterator.value)
                    }
                    else -> {
                    }
                }
            }
            // The query object is attached even when the map was empty.
            linkUrlSearch.query = unitListLinkUrlSearchQuery

            result.search = linkUrlSearch
        }
        UnitListLinkUrlType.LINK_URL_RANKING -> {
            val regex = UrlChecker.PATH_REGEX
            val linkUrlRanking = LinkUrlRanking()
            var term = ""
            if (urlChecker.hasSplitElement(decodedUrl, regex, 2)) {
                // Index 2 holds the term and index 4 the genre code; each stays empty when
                // hasSplitElement rejects its index, and neither is decoded again since both come
                // from the decoded URL.
                term = regex.split(decodedUrl, 0)[2]
            }
            linkUrlRanking.term = term
            var genreCode = ""
            if (urlChecker.hasSplitElement(decodedUrl, regex, 4)) {
                genreCode = regex.split(decodedUrl, 0)[4]
            }
            linkUrlRanking.genreCode = genreCode

            result.linkUrlRanking = linkUrlRanking
        }
        else -> {
        }
    }

    // For an unrecognised or null type the result is returned as its constructor left it.
    return result
}

/**
 * Returns whatever getLinkUrlType reports for the decoded URL, which may be null; malformed
 * escapes throw just as in parse.
 */
fun getLinkType(url: String): UnitListLinkUrlType? {
    val urlChecker = UrlChecker()
    // Decoding matches parse, so both functions classify a given URL the same way.
    val decodedUrl = URLDecoder.decode(url, "UTF-8")
    return urlChecker.getLinkUrlType(decodedUrl)
}

/**
 * Decodes one piece as UTF-8, where URLDecoder also turns '+' into a space; it throws on a
 * malformed escape.
 */
private fun decodePart(part: String): String = URLDecoder.decode(part, "UTF-8")
}
