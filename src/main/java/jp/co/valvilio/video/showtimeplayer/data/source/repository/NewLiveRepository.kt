/*
 * NewLiveRepository fetches live playback, polling and content data through NewLiveApiService and
 * wraps each outcome in a TaskResult. Each public method builds a Deferred Retrofit call that
 * carries the device type and hands it to fetch. fetch awaits the call, copies the x-current-time
 * header into the body's serverTime and turns any thrown error into an ErrorResponse through
 * toError. Coroutine cancellation is rethrown rather than reported as a failure.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import kotlinx.coroutines.Deferred
import java.net.SocketTimeoutException
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.IResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.Response
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.newlive.NewLiveApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.newlive.NewLiveContentListResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.newlive.NewLiveContentResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.newlive.NewLivePlayInfoResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.newlive.NewLivePollingInfoResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.exceptions.NoConnectivityException
import jp.co.valvilio.video.showtimeplayer.util.MoshiUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import kotlinx.coroutines.CancellationException
import logging.AppLogger
import retrofit2.HttpException

class NewLiveRepository(private val newLiveApiService: NewLiveApiService) :
    IRepository, INewLiveRepository {

    companion object {
        /**
         * Path segment for polling when not in preview mode.
         */
        private const val LIVE_CACHED_PATH = "live-cached"
        private const val LIVE_PATH = "live"
    }

    override suspend fun getNewLivePlayInfo(
        contentId: String,
    ): TaskResult<NewLivePlayInfoResponse, ErrorResponse> {
        return fetch(
            NewLivePlayInfoResponse::class.java, newLiveApiService.fetchPlayInfo(
                id = contentId,
                deviceId = RTVUtils.getDeviceType()
            )
        )
    }

    override suspend fun getNewLivePollingInfo(
        contentId: String,
        isPreview: Boolean
    ): TaskResult<NewLivePollingInfoResponse, ErrorResponse> {
        // Preview polling uses the "live" path, and every other request uses "live-cached".
        val channel: String = if (isPreview) LIVE_PATH else LIVE_CACHED_PATH
        return fetch(
            NewLivePollingInfoResponse::class.java,
            newLiveApiService.fetchPollingInfo(
                id = contentId,
                path = channel,
                deviceId = RTVUtils.getDeviceType()
            )
        )
    }

    override suspend fun getNewLiveContentList(
        contentId: String?,
        status: String?,
        deviceId: Int?,
        limit: Int?
    ): TaskResult<NewLiveContentListResponse, ErrorResponse> {
        return fetch(
            NewLiveContentListResponse::class.java, newLiveApiService.fetchContentList(
                packId = if (status.isNullOrEmpty() && !contentId.isNullOrEmpty()) {
                    contentId
                } else null,
                parentId = if (status.isNullOrEmpty()) null else status,
                deviceId = RTVUtils.getDeviceType(),
                page = deviceId?.toString(),
                pageSize = limit?.toString()
            )
        )
    }

    override suspend fun getNewLiveContent(contentId: String): TaskResult<NewLiveContentResponse, ErrorResponse> {
        return fetch(
            NewLiveContentResponse::class.java, newLiveApiService.fetchContent(
                id = contentId,
                deviceId = RTVUtils.getDeviceType()
            )
        )
    }

    /**
     * klass is used only by toError, as the type the error body is parsed into.
     */
    private suspend fun <T : IResponse?> fetch(
        klass: Class<*>,
        call: Deferred<retrofit2.Response<T>>
    ): TaskResult<T, ErrorResponse> {

        val state: Response<T> = try {
            CrashlyticsHelper.logRequest()
            // Any exception thrown while awaiting falls to the catch below and becomes a Failure.
            val response = call.await()
            if (response !is retrofit2.Response<*>) {
                throw HttpException(response)
            }

            val body = response.body()
            // A body that is not a ResponseBase, including a null body, is thrown as an
            // HttpException so toError builds the error from the status code.
            if (body is ResponseBase) {
                // Copies the server time header into the response body.
                for ((key, value) in response.raw().headers.toMultimap()) {
                    AppLogger.log("header key: $key, value: $value")
                    when (key) {
                        "x-current-time" -> {
                            val data: List<String> = value
                            // Only the first header value is kept, and an empty value list sets
                            // serverTime to "".
                            body.serverTime = if (data.isNotEmpty()) data[0] else ""
                        }
                    }
                }
            } else {
                throw HttpException(response)
            }

            @Suppress("UNCHECKED_CAST")
            Response.Success(body as T)
        } catch (e: Throwable) {
            // Cancellation must propagate so the calling coroutine stops instead of receiving a
            // Failure.
            if (e is CancellationException) throw e
            Response.Failure(toError(e, klass))
        }

        // The internal Response is mapped one to one onto TaskResult, carrying the value or the
        // error.
        @Suppress("UNCHECKED_CAST")
        return when (state) {
            is Response.Success -> TaskResult.Success(state.value)
            is Response.Failure -> TaskResult.Failure(state.error)
        }
    }

    /**
     * Every exception is recorded to Crashlytics before it is classified.
     */
    private fun toError(e: Throwable, klass: Class<*>): ErrorResponse {
        CrashlyticsHelper.recordException(e)
        return when (e) {
            is NoConnectivityException -> {
                // No internet connection.
                ErrorResponse.offlineError()
            }
            is SocketTimeoutException -> {
                // Response timeout.
                ErrorResponse.timeoutError()
            }
            is HttpException -> {
                val statusCode = e.code()
                // Only status codes at or above the threshold have their error body read and
                // parsed.
                if (statusCode >= IRepository.PARSE_ERROR_CODE_THRESHOLD) {
                    val errorText = e.response()?.errorBody()?.string()
                    // If the error body is missing or fails to parse, body stays null, and the
                    // error is still built from the status code and message.
                    val body = if (errorText == null) null else try {
                        @Suppress("UNCHECKED_CAST") MoshiUtils.fromJson<ResponseBase>(klass as Class<ResponseBase>, errorText)
                    } catch (ex: Exception) {
                        CrashlyticsHelper.recordException(ex)
                        null
                    }
                    ErrorResponse.createWithHttpResponse(statusCode, e.message(), "", body)
                } else {
                    ErrorResponse.createWithHttpResponse(statusCode, e.message(), "")
                }
            }
            else -> {
                // Any other throwable, such as a parse or I/O error, becomes a generic network
                // error.
                ErrorResponse.networkError()
            }
        }
    }
}
