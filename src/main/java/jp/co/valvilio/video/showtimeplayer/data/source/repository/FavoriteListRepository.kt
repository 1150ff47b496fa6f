/*
 * Wraps four favorite-list endpoints of FavoriteListApiService in suspend functions that report
 * failures as TaskResult.Failure instead of throwing, with coroutine cancellation as the one
 * exception. Each method builds its call, logs it through CrashlyticsHelper, awaits it and accepts
 * the body only if it is a ResponseBase, copying the x-current-time header into its serverTime.
 * Any other body becomes an HttpException. A catch block, repeated in each method, records the
 * throwable and maps it to an offline, timeout, HTTP or generic network ErrorResponse. The
 * intermediate Response is then turned into a TaskResult, and deleteFavorite also re-parses the
 * error payload into a DeleteFavoriteErrorResponse.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import java.net.SocketTimeoutException
import jp.co.valvilio.video.showtimeplayer.data.model.favouritelist.FavoriteListResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.Response
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.favoritelist.DeleteFavoriteErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.favoritelist.DeleteFavoriteResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.favoritelist.FavoriteListApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.favoritelist.FavoriteRegistrationResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.favoritelist.GetFavoriteListResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.exceptions.NoConnectivityException
import jp.co.valvilio.video.showtimeplayer.util.MoshiUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.RatingTypeUtils
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import kotlinx.coroutines.CancellationException
import logging.AppLogger
import retrofit2.HttpException

/**
 * FavoriteList Repository (data source)
 */
class FavoriteListRepository(
    private val favoriteListApiService: FavoriteListApiService,
) : IRepository, IFavoriteListRepository {

    /**
     * FavoriteListのAPIのクライアント
     *
     * @param sortKey ソート項目
     * @param pageNo ページ数
     * @param pageSize １ページあたりに表示する件数
     * @param keyword キーワード
     * @param category 番組のカテゴリ
     * @return 結果はFavoriteList
     */
    @Suppress("TooGenericExceptionCaught")
    override suspend fun fetchFavoriteList(
        sortKey: String?,
        pageNo: String?,
        pageSize: String?,
        keyword: String?,
        category: String?,
    ): TaskResult<FavoriteListResult, ErrorResponse> {
        // Device type and rating type are not supplied by the caller. They are read from RTVUtils
        // and RatingTypeUtils each time a call is built, so every request reflects their values at
        // that moment.
        val favoriteListCall = favoriteListApiService
            .getFavoriteList(
                deviceId = RTVUtils.getDeviceType(),
                ratingType = RatingTypeUtils.getRatingType(),
                offset = sortKey,
                count = pageNo,
                sortType = pageSize,
                sortOrder = keyword,
                unextFlag = category,
            )
        val favoriteListResponse = try {
            // apply runs logRequest on the call as a side effect and returns the same call, so
            // logging happens just before the await.
            val response = favoriteListCall.apply {
                CrashlyticsHelper.logRequest()
            }.await()

            // An is-check is false for null, so an empty body fails this test just as a body of
            // another type does. Both cases are sent to the HTTP error branch below.
            if (response.body() is ResponseBase) {
                // mapValues is used only to walk the headers, and the map it builds is discarded.
                // OkHttp's toMultimap lowercases header names, so the lowercase key comparison
                // matches whatever casing the server sends. If the header repeats, the first value
                // wins, and an empty value list stores an empty string.
                response.headers().toMultimap().mapValues { entry ->
                    AppLogger.log("header key: ${entry.key}, value: ${entry.value}")

                    // set x-current-time to common response data
                    if (entry.key == "x-current-time") {
                        (response.body() as ResponseBase).serverTime =
                            if (entry.value.isNotEmpty()) entry.value[0] else ""
                    }
                }

                // The non-null assertion cannot fail here because the is-check above already
                // proved the body is a non-null ResponseBase.
                Response.Success(response.body()!!)
            } else {
                // Throwing here lets a non-ResponseBase body share the catch-block mapping, so it
                // is reported with the response's own status code.
                throw HttpException(response)
            }
        } catch (t: Throwable) {
            // Cancellation is rethrown so a cancelled coroutine stops. Without this it would be
            // recorded and turned into a networkError result, and the caller would carry on.
            if (t is CancellationException) throw t
            // Every other throwable is recorded before being mapped, including the HttpException
            // thrown above for a non-ResponseBase body.
            CrashlyticsHelper.recordException(t)

            // The when takes the first matching branch. Anything that is not a connectivity,
            // timeout or HTTP exception, including unexpected runtime errors, ends up as a generic
            // networkError.
            when (t) {
                is NoConnectivityException -> Response.Failure(ErrorResponse.offlineError())
                is SocketTimeoutException -> Response.Failure(ErrorResponse.timeoutError())
                is HttpException -> {
                    val code = t.code()

                    // Only codes at or above the threshold get their error body parsed, so the
                    // ErrorResponse can carry the server's structured payload as its base. Lower
                    // codes keep just the code and the HTTP message.
                    if (code >= IRepository.PARSE_ERROR_CODE_THRESHOLD) {
                        // ResponseBody.string() consumes the stream, so the error body can be read
                        // only once. A missing response or missing error body yields null, and the
                        // base then stays null.
                        val errorBody = t.response()?.errorBody()?.string()

                        // The error body is parsed with the same response type as a successful
                        // call, GetFavoriteListResponse.
                        val favoriteListResult = try {
                            errorBody?.let {
                                MoshiUtils.fromJson(
                                    GetFavoriteListResponse::class.java,
                                    it)
                            }
                        } catch (e: Exception) {
                            // A body that fails to parse is recorded and downgraded to null. The
                            // caller still gets the HTTP failure, just without a payload.
                            CrashlyticsHelper.recordException(e)
                            null
                        }

                        Response.Failure(ErrorResponse.createWithHttpResponse(
                            code = code,
                            httpResponseTitle = t.message(),
                            httpResponseMessage = "",
                            base = favoriteListResult)
                        )
                    } else {
                        // Below the threshold no base is attached. Later code that inspects
                        // errorBody will see nothing for these codes.
                        Response.Failure(ErrorResponse.createWithHttpResponse(
                            code = t.code(),
                            httpResponseTitle = t.message(),
                            httpResponseMessage = ""))
                    }
                }
                else -> Response.Failure(ErrorResponse.networkError())
            }
        }

        // Folds the intermediate Response into the TaskResult type that the repository interface
        // exposes.
        return when (favoriteListResponse) {
            is Response.Success -> {
                val getFavoriteListResponse = favoriteListResponse.value
                // Only the result field is returned. The wrapper object that received serverTime
                // from the header is not passed on.
                TaskResult.Success(getFavoriteListResponse.result)
            }
            is Response.Failure -> {
                TaskResult.Failure(favoriteListResponse.error)
            }
        }
    }

    /**
     * Remove favorite by content id
     */
    @Suppress("TooGenericExceptionCaught")
    override suspend fun removeFavorite(contentId: String): TaskResult<Any?, ErrorResponse> {
        // Uses the same await, header and error mapping steps as fetchFavoriteList, but targets
        // deletion by content id.
        val removeFavoriteCall = favoriteListApiService
            .deleteFavoriteByContentId(contentId)
        val removeFavoriteResponse = try {
            val response = removeFavoriteCall.apply {
                CrashlyticsHelper.logRequest()
            }.await()

            if (response.body() is ResponseBase) {
                response.headers().toMultimap().mapValues { entry ->
                    AppLogger.log("header key: ${entry.key}, value: ${entry.value}")

                    // set x-current-time to common response data
                    if (entry.key == "x-current-time") {
                        (response.body() as ResponseBase).serverTime =
                            if (entry.value.isNotEmpty()) entry.value[0] else ""
                    }
                }

                Response.Success(response.body()!!)
            } else {
                throw HttpException(response)
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            CrashlyticsHelper.recordException(t)

            when (t) {
                is NoConnectivityException -> Response.Failure(ErrorResponse.offlineError())
                is SocketTimeoutException -> Response.Failure(ErrorResponse.timeoutError())
                is HttpException -> {
                    val code = t.code()

                    if (code >= IRepository.PARSE_ERROR_CODE_THRESHOLD) {
                        val errorBody = t.response()?.errorBody()?.string()

                        // Error payloads for this endpoint are parsed as DeleteFavoriteResponse,
                        // the same type deleteFavorite uses.
                        val favoriteListResult = try {
                            errorBody?.let {
                                MoshiUtils.fromJson(
                                    DeleteFavoriteResponse::class.java,
                                    it)
                            }
                        } catch (e: Exception) {
                            CrashlyticsHelper.recordException(e)
                            null
                        }

                        Response.Failure(ErrorResponse.createWithHttpResponse(
                            code = code,
                            httpResponseTitle = t.message(),
                            httpResponseMessage = "",
                            base = favoriteListResult)
                        )
                    } else {
                        Response.Failure(ErrorResponse.createWithHttpResponse(
                            code = t.code(),
                            httpResponseTitle = t.message(),
                            httpResponseMessage = ""))
                    }
                }
                else -> Response.Failure(ErrorResponse.networkError())
            }
        }

        return when (removeFavoriteResponse) {
            is Response.Success -> {
                // The whole response body is returned untyped as Any?, so callers must cast it to
                // use its fields.
                TaskResult.Success(removeFavoriteResponse.value)
            }
            is Response.Failure -> {
                TaskResult.Failure(removeFavoriteResponse.error)
            }
        }
    }

    /**
     * Delete favourite
     */
    @Suppress("TooGenericExceptionCaught")
    @SuppressWarnings("TooGenericExceptionCaught")
    override suspend fun deleteFavorite(contentId: String): TaskResult<Any?, ErrorResponse> {
        // The single content id is sent as the bookmarkIdList argument of deleteBookmark.
        val deleteFavoriteCall = favoriteListApiService.deleteBookmark(
            bookmarkIdList = contentId
        )
        val deleteFavoriteResponse = try {
            val response = deleteFavoriteCall.apply {
                CrashlyticsHelper.logRequest()
            }.await()

            if (response.body() is ResponseBase) {
                response.headers().toMultimap().mapValues { entry ->
                    AppLogger.log("header key: ${entry.key}, value: ${entry.value}")

                    // set x-current-time to common response data
                    if (entry.key == "x-current-time") {
                        (response.body() as ResponseBase).serverTime =
                            if (entry.value.isNotEmpty()) entry.value[0] else ""
                    }
                }

                Response.Success(response.body()!!)
            } else {
                // As in the other methods, a null or non-ResponseBase body is turned into an
                // HttpException carrying the response's status.
                throw HttpException(response)
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            CrashlyticsHelper.recordException(t)

            when (t) {
                is NoConnectivityException -> Response.Failure(ErrorResponse.offlineError())
                is SocketTimeoutException -> Response.Failure(ErrorResponse.timeoutError())
                is HttpException -> {
                    val code = t.code()

                    if (code >= IRepository.PARSE_ERROR_CODE_THRESHOLD) {
                        val errorBody = t.response()?.errorBody()?.string()

                        val favoriteListResult = try {
                            errorBody?.let {
                                MoshiUtils.fromJson(
                                    DeleteFavoriteResponse::class.java,
                                    it)
                            }
                        } catch (e: java.lang.Exception) {
                            CrashlyticsHelper.recordException(e)
                            null
                        }

                        Response.Failure(ErrorResponse.createWithHttpResponse(
                            code = code,
                            httpResponseTitle = t.message(),
                            httpResponseMessage = "",
                            base = favoriteListResult)
                        )
                    } else {
                        Response.Failure(ErrorResponse.createWithHttpResponse(
                            code = t.code(),
                            httpResponseTitle = t.message(),
                            httpResponseMessage = ""))
                    }
                }
                else -> Response.Failure(ErrorResponse.networkError())
            }
        }

        return when (deleteFavoriteResponse) {
            is Response.Success -> {
                TaskResult.Success(deleteFavoriteResponse.value)
            }
            is Response.Failure -> {
                // Unlike the other methods, a failure here is rebuilt rather than returned as is,
                // so the payload can be narrowed to a delete-specific error type.
                val errorResponse = deleteFavoriteResponse.error

                var unbindToError: DeleteFavoriteErrorResponse? = null

                // errorBody is the base attached in the catch block. It is a
                // DeleteFavoriteResponse only when the code met the threshold and the body parsed,
                // so every other failure skips this block.
                if (errorResponse.errorBody is DeleteFavoriteResponse) {
                    // This local name shadows the outer deleteFavoriteResponse, so inside this
                    // block it refers to the parsed error body, not the Response.
                    val deleteFavoriteResponse =
                        (errorResponse.errorBody as DeleteFavoriteResponse)
                    // The safe cast turns an objectResult1 that is not a map into null instead of
                    // throwing. That null is then passed on to getErrorJsonDataFromObjectResult.
                    @Suppress("UNCHECKED_CAST")
                    val jsonData = deleteFavoriteResponse.getErrorJsonDataFromObjectResult(
                        deleteFavoriteResponse.objectResult1 as? Map<String, Any>)

                    // Unlike the other parse failures in this file, this one is not recorded in
                    // Crashlytics. It simply leaves unbindToError as null.
                    unbindToError = try {
                        MoshiUtils.fromJsonObject(
                            DeleteFavoriteErrorResponse::class.java,
                            jsonData)
                    } catch (e: Exception) {
                        null
                    }
                }

                // The code, title and message are copied from the original error, and the base is
                // replaced by the narrowed DeleteFavoriteErrorResponse. If the narrowing did not
                // happen or failed, the base is null.
                TaskResult.Failure(
                    ErrorResponse.createWithHttpResponse(
                        errorResponse.code,
                        errorResponse.title,
                        errorResponse.msg,
                        unbindToError))
            }
        }
    }

    /**
     * Register Favorite
     *
     * @return TaskResult<FavoriteRegistrationResponse, ErrorResponse>
     */
    @Suppress("TooGenericExceptionCaught")
    override suspend fun registerFavorite(contentId: String):
        TaskResult<FavoriteRegistrationResponse, ErrorResponse> {
        // Registers the content id as a favorite, following the same request and error pipeline as
        // the methods above.
        val favoriteCall = favoriteListApiService
            .registerFavorite(contentId)
        val favoriteResponse = try {
            val response = favoriteCall.apply {
                CrashlyticsHelper.logRequest()
            }.await()

            if (response.body() is ResponseBase) {
                response.headers().toMultimap().mapValues { entry ->
                    AppLogger.log("header key: ${entry.key}, value: ${entry.value}")

                    // set x-current-time to common response data
                    if (entry.key == "x-current-time") {
                        (response.body() as ResponseBase).serverTime =
                            if (entry.value.isNotEmpty()) entry.value[0] else ""
                    }
                }

                Response.Success(response.body()!!)
            } else {
                throw HttpException(response)
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            CrashlyticsHelper.recordException(t)

            when (t) {
                is NoConnectivityException -> Response.Failure(ErrorResponse.offlineError())
                is SocketTimeoutException -> Response.Failure(ErrorResponse.timeoutError())
                is HttpException -> {
                    val code = t.code()

                    if (code >= IRepository.PARSE_ERROR_CODE_THRESHOLD) {
                        val errorBody = t.response()?.errorBody()?.string()

                        // Error payloads are parsed as FavoriteRegistrationResponse, so callers
                        // can read the server's result from the failure's errorBody.
                        val favoriteRegistrationResponse = try {
                            errorBody?.let {
                                MoshiUtils.fromJson(
                                    FavoriteRegistrationResponse::class.java,
                                    it)
                            }
                        } catch (e: Exception) {
                            CrashlyticsHelper.recordException(e)
                            null
                        }

                        Response.Failure(ErrorResponse.createWithHttpResponse(
                            code = code,
                            httpResponseTitle = t.message(),
                            httpResponseMessage = "",
                            base = favoriteRegistrationResponse)
                        )
                    } else {
                        Response.Failure(ErrorResponse.createWithHttpResponse(
                            code = t.code(),
                            httpResponseTitle = t.message(),
                            httpResponseMessage = ""))
                    }
                }
                else -> Response.Failure(ErrorResponse.networkError())
            }
        }

        return when (favoriteResponse) {
            is Response.Success -> {
                // This local name shadows the outer Response and holds the typed registration
                // body, which is returned unchanged.
                val favoriteResponse = favoriteResponse.value
                TaskResult.Success(favoriteResponse)
            }
            is Response.Failure -> {
                val errResponse = favoriteResponse.error.errorBody

                if (errResponse?.result != null) {
                }

                // The failure is passed on exactly as the catch block built it, including any
                // parsed registration payload.
                TaskResult.Failure(favoriteResponse.error)
            }
        }
    }
}
