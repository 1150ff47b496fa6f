/*
 * Runs content searches against searchApiService and turns each reply into a TaskResult for
 * callers. Every method builds one request inside wrapApiCall. Each request fills the device type
 * from RTVUtils, the rating type from RatingTypeUtils, and fixed sort or pack values. Each method
 * then maps Response.Success to TaskResult.Success holding the payload's result, and
 * Response.Failure to TaskResult.Failure with the same ErrorResponse. searchByGenres builds its
 * request from a parsed link URL rather than from direct arguments. The class keeps no mutable
 * state; it only holds the injected service.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import linkurl.LinkUrlParser
import jp.co.valvilio.video.showtimeplayer.data.enums.SalesType
import jp.co.valvilio.video.showtimeplayer.data.enums.SortOrder
import jp.co.valvilio.video.showtimeplayer.data.enums.SortType
import jp.co.valvilio.video.showtimeplayer.data.model.genrelist.GenreContentListItemModel
import jp.co.valvilio.video.showtimeplayer.data.model.search.SearchResult
import jp.co.valvilio.video.showtimeplayer.data.model.searchsvod.SearchSvodResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ApiStatus
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.Response
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.search.SearchApiService
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.RatingTypeUtils

/**
 * Stateless wrapper over searchApiService, so one instance can serve any number of calls; every
 * public method is a suspend function and must be called from a coroutine.
 */
class SearchRepository(
    private val searchApiService: SearchApiService
) : ISearchRepository, IRepository {

    companion object {

        /**
         * Sort values are kept as strings because the service takes sort_type and sort_order as
         * strings. They are sent exactly as written here.
         */
        private const val SORT_TYPE_VALUE_DAILY_POPULARITY_ORDER = "4"
        private const val SORT_TYPE_VALUE_NEW_ARRIVAL_ORDER = "11"
        private const val SORT_ORDER_VALUE_DESCENDING_ORDER = "1"

    }

    override suspend fun search(
        offset: String,
        count: String,
        genreCode: String,
        subGenreIdList: List<String>,
        prIconTypeList: List<String>
    ): TaskResult<SearchResult, ErrorResponse> {

        val response = wrapApiCall {
            // Empty inputs are turned into null, so the request carries null for an unused filter
            // instead of an empty string or an empty list.
            val tmpGenreCode: String? = if (genreCode.isEmpty()) null else genreCode
            val tmpPrIconTypeList = if (prIconTypeList.isEmpty()) null else prIconTypeList
            val tmpSubGenreIdList = if (subGenreIdList.isEmpty()) null else subGenreIdList

            // The catalogue search always uses service "1", daily-popularity sort, and descending
            // order. Only paging, genre, PR icon types and sub-genres vary; every other filter is
            // null. The non-null lists are passed on as new lists made by toList.
            searchApiService.searchContents(
                deviceId = RTVUtils.getDeviceType(),
                serviceId = "1",
                ratingType = RatingTypeUtils.getRatingType(),
                sortType = SORT_TYPE_VALUE_DAILY_POPULARITY_ORDER,
                sortOrder = SORT_ORDER_VALUE_DESCENDING_ORDER,
                keyword = null,
                exceptWord = null,
                count = count,
                offset = offset,
                genreId = tmpGenreCode,
                prIconTypeList = tmpPrIconTypeList?.toList(),
                supportedDeviceTypeList = null,
                subGenreIdList = tmpSubGenreIdList?.toList(),
                tagIdList = null,
                castStaffId = null,
                makerId = null,
                priceMin = null,
                priceMax = null,
                productionYear = null,
                salesType = null,
                ispId = null,
                packId = null,
                resale = null,
                tag = null,
                preferDym = null,
                hideRelated = null,
                planId = null,
                grouping = null,
                campaignId = null
            )
        }


        // The payload's searchResult is unwrapped here, so callers never see the raw response
        // wrapper.
        return when (response) {
            is Response.Success -> {
                TaskResult.Success(response.value.searchResult)
            }

            is Response.Failure -> {
                TaskResult.Failure(response.error)
            }
        }

    }

    /**
     * Sends an SVOD search with pack "1", newest-first descending order, and no paging, so count
     * and offset are left null. Genre, sub-genre, keyword and tag list come from the arguments.
     */
    override suspend fun searchSvod(
        tagId: String,
        subGenreId: String,
        genreCode: String,
        castStaff: String,
        serviceId: String,
        campaignId: String,
        query: String,
        sortType: String,
        tagIdList: List<String>
    ): TaskResult<SearchSvodResult, ErrorResponse> {
        val response = wrapApiCall {
            searchApiService.searchSvodContents(
                device_id = RTVUtils.getDeviceType(),
                pack_id = "1",
                count = null,
                sort_type = SORT_TYPE_VALUE_NEW_ARRIVAL_ORDER,
                sort_order = SORT_ORDER_VALUE_DESCENDING_ORDER,
                genre_id = genreCode,
                sub_genre_id = subGenreId,
                keyword = query,
                tag_id_list = tagIdList,
                rating_type = RatingTypeUtils.getRatingType(),
                isp_id = null,
                parent_flag = null,
                offset = null,
                supported_device_type_list = null,
                tc_flag = null,
                resale = null,
                pr_icon_type_list = null,
                cd_order = null
            )
        }


        // Same result mapping as search, except the payload field is searchSvodResult.
        return when (response) {
            is Response.Success -> {
                TaskResult.Success(response.value.searchSvodResult)
            }

            is Response.Failure -> {
                TaskResult.Failure(response.error)
            }
        }

    }

    /**
     * Works like searchSvod but targets pack "252451". The serviceId argument is sent as the
     * sub_genre_id value.
     */
    override suspend fun searchSvodWithFilters(
        serviceId: String,
        genreCode: String,
        castStaff: String,
        tagIdList: List<String>,
        query: String,
        campaignId: String
    ): TaskResult<SearchSvodResult, ErrorResponse> {
        val response = wrapApiCall {
            searchApiService.searchSvodContents(
                device_id = RTVUtils.getDeviceType(),
                rating_type = RatingTypeUtils.getRatingType(),
                pack_id = "252451",
                sort_type = SORT_TYPE_VALUE_NEW_ARRIVAL_ORDER,
                sort_order = SORT_ORDER_VALUE_DESCENDING_ORDER,
                genre_id = genreCode,
                sub_genre_id = serviceId,
                keyword = query,
                tag_id_list = tagIdList,
                isp_id = null,
                parent_flag = null,
                offset = null,
                count = null,
                supported_device_type_list = null,
                tc_flag = null,
                resale = null,
                pr_icon_type_list = null,
                cd_order = null
            )
        }


        return when (response) {
            is Response.Success -> {
                TaskResult.Success(response.value.searchSvodResult)
            }

            is Response.Failure -> {
                TaskResult.Failure(response.error)
            }
        }

    }


    /**
     * Paged SVOD search. The caller supplies sort_type through sortId, plus offset, count, tc_flag
     * and cd_order. pack_id and sort_order are null, so neither a pack nor an order is fixed here.
     */
    override suspend fun searchSvodWithFilters(
        keyword: String,
        offset: String,
        count: String,
        tagIdList: List<String>?,
        cdOrder: String?,
        userId: String?,
        sortId: String?,
        tcFlag: String
    ): TaskResult<SearchSvodResult, ErrorResponse> {
        val response = wrapApiCall {
            searchApiService.searchSvodContents(
                device_id = RTVUtils.getDeviceType(),
                rating_type = RatingTypeUtils.getRatingType(),
                sort_type = sortId,
                offset = offset,
                count = count,
                keyword = keyword,
                tag_id_list = tagIdList,
                tc_flag = tcFlag,
                cd_order = cdOrder,
                isp_id = null,
                pack_id = null,
                parent_flag = null,
                sort_order = null,
                supported_device_type_list = null,
                genre_id = null,
                sub_genre_id = null,
                resale = null,
                pr_icon_type_list = null
            )
        }
        // Expression form of the same Success/Failure mapping used by the other methods.
        return when (response) {
            is Response.Success -> TaskResult.Success(response.value.searchSvodResult)
            is Response.Failure -> TaskResult.Failure(response.error)
        }
    }

    /**
     * Turns a link URL into a full catalogue search. Values in the URL's search section take
     * priority over the same values in its query. genreContentList is used to translate a genre
     * code into the id the service expects.
     */
    override suspend fun searchByGenres(
        offset: String,
        count: String,
        linkUrl: String,
        genreContentList: List<GenreContentListItemModel>
    ): TaskResult<SearchResult, ErrorResponse> {
        val response = wrapApiCall {
            // Parsing happens inside wrapApiCall, so the parse and the request form one unit.
            val parsedUrl = LinkUrlParser.parse(urlString = linkUrl)
            // With no search section, the bare return leaves searchByGenres itself and returns
            // ERROR_NOT_FOUND. The API call and the mapping below are skipped. This return
            // compiles only because wrapApiCall takes its block as an inline lambda.
            val parsedSearchParams = parsedUrl.search
                ?: return TaskResult.Failure(
                    ErrorResponse(code = ApiStatus.ERROR_NOT_FOUND.code)
                )

            val searchQueryInfo = parsedSearchParams.query
            // Precedence for the sort type: an explicit sortType wins; otherwise a keyword gives
            // matching order; otherwise popularity. Example: sortType "" with keyword "drama"
            // gives SortType.SORT_TYPE_MATCHING.code.
            val sortType: String = when {
                searchQueryInfo.sortType.isNotEmpty() -> searchQueryInfo.sortType
                searchQueryInfo.keyword.isNotEmpty() -> SortType.SORT_TYPE_MATCHING.code
                else -> SortType.SORT_TYPE_POPULARITY.code
            }
            // Price and Japanese-syllabary sorts go ascending. Every other sort type, and an empty
            // one, goes descending.
            val sortOrder: String = when {
                sortType.isEmpty() -> SortOrder.SORT_ORDER_DESC.code
                sortType == SortType.SORT_TYPE_PRICE.code || sortType == SortType.SORT_TYPE_JAPANESE_SYLLABARY.code ->
                    SortOrder.SORT_ORDER_ASC.code

                else -> SortOrder.SORT_ORDER_DESC.code
            }
            // A non-empty subGenreId in the search section replaces the query's list with a
            // one-element list. Example: subGenreId "12" gives ["12"] whatever the query lists.
            val subGenreIdList = if (parsedSearchParams.subGenreId.isEmpty())
                searchQueryInfo.subGenreIdList.toList()
            else listOf(parsedSearchParams.subGenreId)
            // The query's PR icon types are passed on as a new list with no override.
            val prIconTypeList = searchQueryInfo.prIconTypeList.toList()
            // The same override rule applies to the genre code: the search-section value, when
            // non-empty, beats the query value.
            val tmpGenreCode = if (parsedSearchParams.genreCode.isEmpty())
                searchQueryInfo.genreCode
            else
                parsedSearchParams.genreCode
            // The code is mapped to the matching item's id. If no item has that code, genreId goes
            // out as null, and the search runs without a genre filter.
            val genreCode = genreContentList.find { genreModel ->
                genreModel.code == tmpGenreCode
            }?.id
            // The tag override works like the sub-genre one: a non-empty tagId becomes a
            // one-element list.
            val tagIdList = if (parsedSearchParams.tagId.isEmpty())
                searchQueryInfo.tagIdList.toList()
            else listOf(parsedSearchParams.tagId)
            val supportedDeviceTypeList = searchQueryInfo.supportedDeviceTypeList.toList()
            // A non-empty castStaff in the search section replaces the query's castStaff.
            val castStaff = if (parsedSearchParams.castStaff.isEmpty())
                searchQueryInfo.castStaff
            else
                parsedSearchParams.castStaff

            val relatedSvodServiceId = if (parsedSearchParams.serviceId.isEmpty())
                searchQueryInfo.serviceId
            else
                parsedSearchParams.serviceId

            // An empty sales type defaults to SalesType.SALE_TYPE_ALL.code, so the request never
            // carries an empty sales type.
            val salesType = if (searchQueryInfo.salesType.isEmpty())
                SalesType.SALE_TYPE_ALL.code
            else
                searchQueryInfo.salesType

            // Keyword, except word, maker and price range come straight from the query. Paging
            // comes from the caller's offset and count, and the service is fixed to "1" as in
            // search.
            searchApiService.searchContents(
                deviceId = RTVUtils.getDeviceType(),
                serviceId = "1",
                ratingType = RatingTypeUtils.getRatingType(),
                sortType = sortType,
                sortOrder = sortOrder,
                keyword = searchQueryInfo.keyword,
                exceptWord = searchQueryInfo.exceptWord,
                genreId = genreCode,
                prIconTypeList = prIconTypeList,
                supportedDeviceTypeList = supportedDeviceTypeList,
                subGenreIdList = subGenreIdList,
                tagIdList = tagIdList,
                castStaffId = castStaff,
                makerId = searchQueryInfo.makerId,
                priceMin = searchQueryInfo.priceMin,
                priceMax = searchQueryInfo.priceMax,
                salesType = salesType,
                ispId = null,
                packId = null,
                offset = offset,
                count = count,
                resale = null,
                tag = null,
                productionYear = null,
                preferDym = null,
                hideRelated = null,
                planId = null,
                grouping = null,
                campaignId = null
            )
        }

        // Same mapping as search. A failure from the parse step has already returned above and
        // never reaches this point.
        return when (response) {
            is Response.Success -> {
                TaskResult.Success(response.value.searchResult)
            }

            is Response.Failure -> {
                TaskResult.Failure(response.error)
            }
        }


    }
}
