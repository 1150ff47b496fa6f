/*
 * Models one page of a paged listing response. It holds the child_list items, the page numbers,
 * the page URLs, the link entries, and the from/to/total item counts. It extends ResultBase, and
 * the adapter in the next file sets ResultBase's code property after the object is built.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

/**
 * Every property is nullable and defaults to null, so a key missing from the response leaves its
 * property null rather than failing the parse.
 */
@JsonClass(generateAdapter = true)
class NewLiveContentListResult(
    @Json(name = "child_list") val childList: List<NewLiveContentListItem>? = null,
    @Json(name = "current_page") val currentPage: Int? = null,
    @Json(name = "per_page") val perPage: Int? = null,
    @Json(name = "last_page") val lastPage: Int? = null,
    @Json(name = "first_page_url") val firstPageUrl: String? = null,
    @Json(name = "last_page_url") val lastPageUrl: String? = null,
    @Json(name = "next_page_url") val nextPageUrl: String? = null,
    @Json(name = "prev_page_url") val prevPageUrl: String? = null,
    @Json(name = "links") val links: List<NewLiveLinkListItem>? = null,
    @Json(name = "path") val path: String? = null,
    @Json(name = "from") val from: Int? = null,
    @Json(name = "to") val to: Int? = null,
    @Json(name = "total") val total: Int? = null
) : ResultBase()
