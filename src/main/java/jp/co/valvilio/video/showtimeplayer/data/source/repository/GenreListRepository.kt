/*
 * Fetches the genre list over Retrofit and turns the outcome into a TaskResult. A single try block
 * logs the request, awaits the response, requires a body and copies the server time header into
 * it. Any throwable except cancellation is recorded and mapped to an ErrorResponse according to
 * its type. The intermediate Response then becomes either a GenreListModel built from the body's
 * result or a Failure that carries the ErrorResponse.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import java.net.SocketTimeoutException
import jp.co.valvilio.video.showtimeplayer.data.model.genrelist.GenreListModel
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.Response
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.genrelist.GenreListApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.genrelist.GenreListResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.exceptions.NoConnectivityException
import jp.co.valvilio.video.showtimeplayer.util.MoshiUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import kotlin.coroutines.cancellation.CancellationException
import logging.AppLogger
import retrofit2.HttpException

class GenreListRepository(private val genreListApiService: GenreListApiService) : IGenreListRepository,
    IRepository {

    override suspend fun fetchGenreList(shouldLogHeader: Boolean?): TaskResult<GenreListModel, ErrorResponse> {
        // The flag is sent to the API as "1" or "0"
        val shouldLogHeaderParam = shouldLogHeader?.let { if (it) "1" else "0" }
        // A null flag leaves the parameter null rather than "0".
        val call = genreListApiService.fetchGenreList(deviceId = RTVUtils.getDeviceType(), adultFlg = shouldLogHeaderParam)
        val apiResponse = try {
            CrashlyticsHelper.logRequest()
            val responseGenreList = call.await()

            // A missing body becomes an HttpException that carries this response's status code, so
            // it takes the same HTTP branch below as a rejected request.
            val baseResponse = responseGenreList.body()
                ?: throw HttpException(responseGenreList)
            // OkHttp's toMultimap lowercases header names, so the lowercase key below matches
            // whatever casing the server used. Every header is logged. Only the first value of
            // x-current-time is kept, and an empty value list stores an empty string.
            responseGenreList.raw().headers.toMultimap().forEach {
                AppLogger.log("header key: ${it.key}, value: ${it.value}")
                when (it.key) {
                    "x-current-time" -> {
                        baseResponse.serverTime = if (it.value.size > 0) it.value[0] else ""
                    }
                }
            }
            Response.Success(baseResponse)
        } catch (t: Throwable) {
            // Rethrown so coroutine cancellation propagates instead of being recorded and reported
            // as a network error.
            if (t is CancellationException) throw t
            // Every other failure is recorded before it is mapped, including the ones that become
            // offline or timeout errors.
            CrashlyticsHelper.recordException(t)
            // Any throwable not matched below, such as another IOException or a runtime error,
            // falls to the generic network error.
            when (t) {
                is NoConnectivityException -> Response.Failure(
                    ErrorResponse.offlineError()
                )
                is SocketTimeoutException -> Response.Failure(
                    ErrorResponse.timeoutError()
                )
                is HttpException -> {
                    // Only status codes at or above the shared threshold have their error body
                    // parsed. Lower codes get an ErrorResponse with just the code and message.
                    if (t.code() >= IRepository.PARSE_ERROR_CODE_THRESHOLD) {
                        // The error body can be read only once. A missing body or a parse failure
                        // leaves the parsed value null, and a parse failure is recorded separately
                        // from the HTTP error.
                        val bodyString = t.response()?.errorBody()?.string()
                        val genericErrorResponse = bodyString?.let {
                            try {
                                MoshiUtils.fromJson(GenreListResponse::class.java, it)
                            } catch (e: Exception) {
                                CrashlyticsHelper.recordException(e)
                                null
                            }
                        }
                        Response.Failure(
                            ErrorResponse.createWithHttpResponse(t.code(), t.message(), "", genericErrorResponse as? ResponseBase)
                        )
                    } else {
                        Response.Failure(
                            ErrorResponse.createWithHttpResponse(t.code(), t.message(), "")
                        )
                    }
                }
                else -> Response.Failure(
                    ErrorResponse.networkError()
                )
            }
        }

        // On success the body's result field is mapped into the model. A failure passes its
        // ErrorResponse through unchanged.
        return when (apiResponse) {
            is Response.Success -> TaskResult.Success(
                GenreListModel.mapFrom(
                    apiResponse.value.result
                )
            )
            is Response.Failure -> TaskResult.Failure(
                apiResponse.value
            )
        }
    }
}
