/*
 * Each repository method calls one endpoint on the Unext or item-list API service and awaits the
 * deferred Retrofit call through the private awaitResponse extension. Most requests also send the
 * device type and rating type read from utility objects. awaitResponse turns the HTTP result into
 * a Success holding the body or a Failure holding an ErrorResponse. A Success is then mapped into
 * a domain model with that model's mapFrom, except for the beacon calls, which pass the body
 * through, and a Failure is forwarded unchanged as TaskResult.Failure. The class keeps no state
 * beyond its two injected services, so its calls need no particular order.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import java.net.SocketTimeoutException
import jp.co.valvilio.video.showtimeplayer.data.enums.UnextSortType
import jp.co.valvilio.video.showtimeplayer.data.model.itemlist.ItemListModel
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextEpisodeListModel
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextGenreModel
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextPlayInfoModel
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextResumeModel
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextSakuhinDetailModel
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextSakuhinListModel
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextSearchModel
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.IResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.Response
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.itemlist.ItemListApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.itemlist.ItemListResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext.UnextApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext.UnextBeaconSignalResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext.UnextBeaconStopResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext.UnextEpisodeListResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext.UnextGenreResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext.UnextPlayInfoResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext.UnextResumeResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext.UnextSakuhinDetailResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext.UnextSakuhinListResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext.UnextSearchResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext.UnextSubGenreResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.exceptions.NoConnectivityException
import jp.co.valvilio.video.showtimeplayer.ui.common.player.DistributionType
import jp.co.valvilio.video.showtimeplayer.util.MoshiUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.RatingTypeUtils
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import jp.co.cyteria.rtvexoplayer.enums.DRMSchemeType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import logging.AppLogger
import retrofit2.HttpException

/**
 * Implements both repository interfaces; the item-list call goes to itemListApiService and every
 * other call goes to unextApiService.
 */
class UnextRepository(
    private val unextApiService: UnextApiService,
    private val itemListApiService: ItemListApiService
) : IRepository, IUnextRepository {

    /**
     * Requests genres with adultFlg set to null and maps genreResult into UnextGenreModel; on
     * failure the caller gets the ErrorResponse that awaitResponse built.
     */
    suspend fun getGenre(appInstalled: Boolean?): TaskResult<UnextGenreModel, ErrorResponse> {
        return unextApiService.fetchGenres(
            deviceId = RTVUtils.getDeviceType(),
            ratingType = RatingTypeUtils.getRatingType(),
            adultFlg = null).awaitResponse().let { result ->
            when (result) {
                is Response.Success -> TaskResult.Success(UnextGenreModel.mapFrom(result.value.genreResult))
                is Response.Failure -> TaskResult.Failure(result.value)
            }
        }
    }

    /**
     * The parent genre is sent as the code parameter, and the sub-genres come back in the same
     * UnextGenreModel shape as top-level genres.
     */
    suspend fun getSubGenre(appInstalled: Boolean?, genreId: String?): TaskResult<UnextGenreModel, ErrorResponse> {
        return unextApiService.fetchSubGenres(
            deviceId = RTVUtils.getDeviceType(),
            ratingType = RatingTypeUtils.getRatingType(),
            code = genreId,
            adultFlg = null).awaitResponse().let { result ->
            when (result) {
                is Response.Success -> TaskResult.Success(UnextGenreModel.mapFrom(result.value.getGenreResult()))
                is Response.Failure -> TaskResult.Failure(result.value)
            }
        }
    }

    /**
     * Paging integers are sent as strings, so offset 2 and limit 20 become page "2" and count
     * "20"; subGenreId is sent as categoryCode, sortKey as seriesCode, and a null sortType sends a
     * null sortType value.
     */
    suspend fun getSakuhinList(offset: Int, limit: Int, genreId: String?, subGenreId: String?, sortKey: String?, sortType: UnextSortType?): TaskResult<UnextSakuhinListModel, ErrorResponse> {
        return unextApiService.fetchSakuhinList(
            deviceId = RTVUtils.getDeviceType(),
            ratingType = RatingTypeUtils.getRatingType(),
            page = offset.toString(),
            count = limit.toString(),
            genreCode = genreId,
            categoryCode = subGenreId,
            seriesCode = sortKey,
            sortType = sortType?.value).awaitResponse().let { result ->
            when (result) {
                is Response.Success -> TaskResult.Success(UnextSakuhinListModel.mapFrom(result.value.getListResult()))
                is Response.Failure -> TaskResult.Failure(result.value)
            }
        }
    }
    /**
     * Uses the item-list service rather than the Unext one, always sends the promotion flag
     * constant, and leaves ispId, memberId and resale as null.
     */
    override suspend fun getItemList(listId: String): TaskResult<ItemListModel, ErrorResponse> {
        return itemListApiService.fetchItemList(
            deviceId = RTVUtils.getDeviceType(),
            contentId = listId,
            promotionDispFlag = ITEM_LIST_PROMOTION_FLAG,
            ratingType = RatingTypeUtils.getRatingType(),
            ispId = null,
            memberId = null,
            resale = null
        ).awaitResponse().let { result ->
            when (result) {
                is Response.Success -> TaskResult.Success(ItemListModel.mapFrom(result.value.itemListResult))
                is Response.Failure -> TaskResult.Failure(result.value)
            }
        }
    }

    /**
     * The boolean becomes the adultFlg string: true sends "1" and false sends "0".
     */
    override suspend fun getSakuhinDetail(id: String, withRecommend: Boolean): TaskResult<UnextSakuhinDetailModel, ErrorResponse> {
        return unextApiService.fetchSakuhinDetail(
            deviceId = RTVUtils.getDeviceType(),
            ratingType = RatingTypeUtils.getRatingType(),
            unextId = id,
            adultFlg = if(withRecommend) "1" else "0").awaitResponse().let { result ->
            when (result) {
                is Response.Success -> TaskResult.Success(UnextSakuhinDetailModel.mapFrom(result.value.sakuhinDetailResult))
                is Response.Failure -> TaskResult.Failure(result.value)
            }
        }
    }

    /**
     * Sends contentId as the playToken; on success the raw response object is returned without
     * mapping to a model.
     */
    override suspend fun sendBeaconSignal(contentId: String): TaskResult<UnextBeaconSignalResponse, ErrorResponse> {
        return unextApiService.fetchBeaconSignal(
            playToken = contentId).awaitResponse().let { result ->
            when (result) {
                is Response.Success -> TaskResult.Success(result.value)
                is Response.Failure -> TaskResult.Failure(result.value)
            }
        }
    }

    /**
     * Arguments are forwarded under the service's own names: contentId as fileCode, sessionId as
     * playToken and episodeId as stopTime.
     */
    override suspend fun sendBeaconStop(
        contentId: String,
        sessionId: String,
        episodeId: String
    ): TaskResult<UnextBeaconStopResponse, ErrorResponse> {
        return unextApiService.fetchBeaconStop(
            fileCode = contentId,
            playToken = sessionId,
            stopTime = episodeId
        ).awaitResponse().let { result ->
            when (result) {
                is Response.Success -> TaskResult.Success(result.value)
                is Response.Failure -> TaskResult.Failure(result.value)
            }
        }
    }

    /**
     * Page and count are stringified, so pageNumber 3 with dataNumber 10 requests page "3" with
     * count "10".
     */
    override suspend fun getEpisodeList(id: String, pageNumber: Int, dataNumber: Int): TaskResult<UnextEpisodeListModel, ErrorResponse> {
        return unextApiService.fetchEpisodeList(
            deviceId = RTVUtils.getDeviceType(),
            ratingType = RatingTypeUtils.getRatingType(),
            unextId = id,
            page = pageNumber.toString(),
            count = dataNumber.toString()).awaitResponse().let { result ->
            when (result) {
                is Response.Success -> TaskResult.Success(UnextEpisodeListModel.mapFrom(result.value.result))
                is Response.Failure -> TaskResult.Failure(result.value)
            }
        }
    }

    /**
     * The Long position is sent as its decimal string, for example 125000 becomes "125000";
     * sessionId goes as token and episodeId as isStart.
     */
    override suspend fun getResume(
        contentId: String,
        position: Long,
        sessionId: String,
        episodeId: String
    ): TaskResult<UnextResumeModel, ErrorResponse> {
        return unextApiService.postResume(
            unextId = contentId,
            position = position.toString(),
            token = sessionId,
            isStart = episodeId
        ).awaitResponse().let { result ->
            when (result) {
                is Response.Success -> TaskResult.Success(UnextResumeModel.mapFrom(result.value.resumeResult))
                is Response.Failure -> TaskResult.Failure(result.value)
            }
        }
    }

    /**
     * Always asks for the DASH profile and the Widevine license type, so the returned play info
     * matches that streaming and DRM setup; isTraining maps to adultFlg "1" or "0".
     */
    override suspend fun getPlayInfo(
        contentId: String,
        episodeId: String,
        archiveId: String,
        isTraining: Boolean
    ): TaskResult<UnextPlayInfoModel, ErrorResponse> {
        return unextApiService.fetchPlayList(
            deviceId = RTVUtils.getDeviceType(),
            unextId = contentId,
            fileCode = episodeId,
            episodeCode = archiveId,
            adultFlg = if(isTraining) "1" else "0",
            profileType = DistributionType.DASH.apiKey,
            licenseType = DRMSchemeType.WIDEVINE.type
        ).awaitResponse().let { result ->
            when (result) {
                is Response.Success -> TaskResult.Success(UnextPlayInfoModel.mapFrom(result.value.playInfoResult))
                is Response.Failure -> TaskResult.Failure(result.value)
            }
        }
    }

    /**
     * Note the order: limit is sent as count and offset as page, the same string conversion
     * getSakuhinList uses.
     */
    suspend fun search(keyword: String?, limit: Int, offset: Int, sortType: UnextSortType?): TaskResult<UnextSearchModel, ErrorResponse> {
        return unextApiService.search(
            deviceId = RTVUtils.getDeviceType(),
            ratingType = RatingTypeUtils.getRatingType(),
            keyword = keyword,
            count = limit.toString(),
            page = offset.toString(),
            sortType = sortType?.value
        ).awaitResponse().let { result ->
            when (result) {
                is Response.Success -> TaskResult.Success(UnextSearchModel.mapFrom(result.value.getSearchResult()))
                is Response.Failure -> TaskResult.Failure(result.value)
            }
        }
    }

    /**
     * Holds the fixed value sent as promotionDispFlag by getItemList.
     */
    companion object {
        private const val ITEM_LIST_PROMOTION_FLAG = "1"
    }
}

/**
 * Awaits the API call and wraps its outcome; the "x-current-time" header is copied into the body's server time,
 * and any failure is recorded and mapped to an [ErrorResponse].
 */
private suspend inline fun <reified T : IResponse> Deferred<retrofit2.Response<T>>.awaitResponse(): Response<T> {
    // Every outcome, including thrown errors, ends as a Response value, so callers never need
    // their own try block except for cancellation.
    return try {
        // Recorded before awaiting, so failed and cancelled calls are counted as well as
        // successful ones.
        CrashlyticsHelper.recordApiCall()
        val response = await()
        val body = response.body()
        // A null body, or one not extending ResponseBase, is thrown as an HttpException so it
        // takes the same status-code path in the catch block as an HTTP error.
        if (body !is ResponseBase) {
            throw HttpException(response)
        }
        // OkHttp's toMultimap lowercases header names, so the lowercase comparison below matches
        // the header whatever casing the server sends.
        for (entry in response.headers().toMultimap().entries) {
            // Logs every response header name and value list for each call.
            AppLogger.log("header key: " + entry.key + ", value: " + entry.value)
            if (entry.key == "x-current-time") {
                // Only the first value is used if the header repeats, and an empty value list
                // stores an empty string instead of leaving the previous serverTime.
                body.serverTime = if (entry.value.size > 0) entry.value[0] else ""
            }
        }
        Response.Success(body)
    } catch (t: Throwable) {
        // Cancellation is rethrown so coroutine cancellation reaches the caller instead of being
        // reported and turned into a failure.
        if (t is CancellationException) throw t
        // Every other throwable is reported before it is classified, including the HttpException
        // thrown above for a missing body.
        CrashlyticsHelper.recordException(t)
        when (t) {
            is NoConnectivityException -> Response.Failure(ErrorResponse.noConnectivityError())
            is SocketTimeoutException -> Response.Failure(ErrorResponse.timeoutError())
            is HttpException -> {
                // Only status codes at or above the shared threshold try to parse an error body;
                // lower codes yield a plain HTTP error with no parsed body.
                if (t.code() >= IRepository.PARSE_ERROR_CODE_THRESHOLD) {
                    // Reading the error body consumes it; a missing Retrofit response or a missing
                    // error body leaves errorString null.
                    val errorString = t.response()?.errorBody()?.string()
                    val errorBody = if (errorString != null) {
                        try {
                            // The reified T lets the error JSON be parsed into the same response
                            // type as a success, whose fields may carry the server's error
                            // details.
                            MoshiUtils.fromJson(T::class.java, errorString)
                        } catch (e: Exception) {
                            // A malformed error body is reported separately and does not stop the
                            // failure from being built, so the result is still an HTTP error, just
                            // without a body.
                            CrashlyticsHelper.recordException(e)
                            null
                        }
                    } else {
                        null
                    }
                    // The safe cast passes null when the parsed object is not a ResponseBase, and
                    // the third argument is always an empty string.
                    Response.Failure(ErrorResponse.httpError(t.code(), t.message(), "", errorBody as? ResponseBase))
                } else {
                    Response.Failure(ErrorResponse.httpError(t.code(), t.message(), ""))
                }
            }
            else -> Response.Failure(ErrorResponse.genericError())
        }
    }
}
