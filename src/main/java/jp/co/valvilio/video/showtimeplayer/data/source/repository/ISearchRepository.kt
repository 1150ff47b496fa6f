/*
 * Declares keyword searches: a general one and a genre-scoped one that return SearchResult, and
 * SVOD searches that return SearchSvodResult. getSearchFromLinkUrl is the only member with a body.
 * It forwards to searchByGenres, turning null strings into empty ones and a null genre list into
 * an empty list. searchSvodWithFilters is overloaded, with one form taking offset, count and
 * optional filters and the other taking a page with sort, order and filter list.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import jp.co.valvilio.video.showtimeplayer.data.model.genrelist.GenreContentListItemModel
import jp.co.valvilio.video.showtimeplayer.data.model.search.SearchResult
import jp.co.valvilio.video.showtimeplayer.data.model.searchsvod.SearchSvodResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse

interface ISearchRepository {
    /**
     * type and query_type both take lists rather than a single value.
     */
    suspend fun search(
        q: String,
        sort: String,
        order: String,
        type: List<String>,
        query_type: List<String>,
    ) : TaskResult<SearchResult, ErrorResponse>

    /**
     * An empty genres list is a legal argument, since getSearchFromLinkUrl passes one when its own
     * list is null.
     */
    suspend fun searchByGenres(
        q: String,
        sort: String,
        order: String,
        genres : List<GenreContentListItemModel>,
    ) : TaskResult<SearchResult, ErrorResponse>

    /** One page (offset, count) of the search a link URL describes, over the given genres. */
    suspend fun getSearchFromLinkUrl(
        offset: String?,
        count: String?,
        linkUrl: String?,
        genreList: List<GenreContentListItemModel>?
    ): TaskResult<SearchResult, ErrorResponse> = searchByGenres(offset.orEmpty(), count.orEmpty(), linkUrl.orEmpty(), genreList.orEmpty())

    /**
     * keyword is a list, while every other argument is a single non-null string.
     */
    suspend fun searchSvod(
        serviceId: String,
        appVersion: String,
        fields: String,
        actionName: String,
        deviceType: String,
        category: String,
        genre: String,
        contentType: String,
        keyword: List<String>,
    ): TaskResult<SearchSvodResult, ErrorResponse>

    /** The SVOD search of a keyword, a page at a time (the PL screens). */
    suspend fun searchSvodWithFilters(
        keyword: String,
        offset: String,
        count: String,
        tagIdList: List<String>? = null,
        cdOrder: String? = null,
        userId: String? = null,
        sortId: String? = null,
        tcFlag: String
    ): TaskResult<SearchSvodResult, ErrorResponse>

    /**
     * This overload has no defaults, and it pages by a single page string instead of offset and
     * count.
     */
    suspend fun searchSvodWithFilters(
        q: String,
        sort: String,
        order: String,
        filter: List<String>,
        page: String,
        contentType: String,
    ): TaskResult<SearchSvodResult, ErrorResponse>
}
