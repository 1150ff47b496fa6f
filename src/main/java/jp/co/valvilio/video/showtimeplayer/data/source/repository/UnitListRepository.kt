/*
 * Fetches the channel unit list from the remote API and turns the outcome into a TaskResult.
 * getChannelUnits builds the request from the device type, a fixed "1", the current global rating
 * type and the caller's sort, track, service and zone filters. It then awaits the reply, copies
 * the x-current-time header into serverTime and wraps the body in Response.Success. Any thrown
 * error except coroutine cancellation goes to handleError, which maps it to an ErrorResponse by
 * exception type. The outer when then unwraps the Response into a TaskResult for the caller.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.util.TreeMap
import jp.co.valvilio.video.showtimeplayer.data.model.channelunit.ChannelUnitResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.Response
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.channelunit.GetChannelUnitApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.channelunit.GetChannelUnitResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.exceptions.NoConnectivityException
import jp.co.valvilio.video.showtimeplayer.util.MoshiUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.RatingTypeUtils
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import kotlinx.coroutines.CancellationException
import logging.AppLogger
import retrofit2.HttpException

/**
 * Keeps no state of its own beyond the injected service, so each call performs a fresh request.
 */
class UnitListRepository constructor(private val channelUnitApiService : GetChannelUnitApiService)
    : IRepository, IUnitListRepository {

    /**
     * Fetch the unit list <br/>
     * Network is required to access this method, No cache
     *
     * @return A TaskResult of type ChannelUnitResult/ErrorResponse
     */
    override suspend fun getChannelUnits(
        sortName: String,
        sortDirection: String,
        track: String,
        serviceIds: String,
        zoneIds: String?
    ): TaskResult<ChannelUnitResult, ErrorResponse> {
        // The call object is created outside the try, so only failures while awaiting it reach
        // handleError; zoneIds may be null and is passed through unchanged.
        val apiResponse =
            channelUnitApiService.getChannelUnit(
                RTVUtils.getDeviceType(),
                "1",
                RatingTypeUtils.ratingType,
                sortName,
                sortDirection,
                track,
                serviceIds,
                zoneIds
            )

        return when (val response =
            try {
                CrashlyticsHelper.logApiRequest()

                // Suspends until the HTTP exchange completes; connectivity and timeout exceptions
                // surface here.
                val openChannel = apiResponse.await()
                val bodyResponse = openChannel.body()

                // Retrofit leaves body() null for non-2xx replies, so those, and any body of
                // another type, are rethrown as HttpException to reach handleError's HTTP branch
                // with their status code.
                if (bodyResponse !is ResponseBase) throw HttpException(openChannel)

                // The cast expects the header multimap to be a TreeMap; any other map type throws
                // ClassCastException, which the catch below maps to the generic network error.
                val headerMap = openChannel.raw().headers.toMultimap() as TreeMap<String, List<String>>
                for (data in headerMap) {
                    AppLogger.debug("header key: "+ data.key+", value: "+data.value)
                    if(data.key == "x-current-time") {
                        // An empty value list stores "" rather than failing on index 0; if the
                        // header is absent, serverTime is left untouched.
                        bodyResponse.serverTime = if ( data.value.size>0 ) data.value[0] else ""
                    }
                }

                // wrap the success unit list data
                Response.Success(bodyResponse)
            } catch (ex: Throwable) {
                // Cancellation is rethrown so the coroutine actually stops instead of the cancel
                // being reported as a network error.
                if (ex is CancellationException) throw ex
                // wrap the error type
                handleError(ex)
            }) {

            is Response.Success -> {
                // The cast assumes the service yields GetChannelUnitResponse; only its result is
                // handed to the caller.
                val unitListResult = (response.value as GetChannelUnitResponse).result
                // wrap the Unit List data in a TaskResult
                TaskResult.Success(unitListResult)
            }

            is Response.Failure -> {
                // return the ErrorResponse
                TaskResult.Failure(response.value)
            }
        }
    }

    /**
     * Exception handling from server if it's not 200 series
     *
     * @param throwable return from server
     */
    private fun handleError(throwable: Throwable): Response.Failure<Nothing> {

        // Assigned once in every branch below, so it is always initialized before the return.
        var errorResponse : ErrorResponse

        CrashlyticsHelper.logException(throwable)

        when (throwable) {
            is NoConnectivityException -> {
                errorResponse = ErrorResponse.offlineError()
            }

            is SocketTimeoutException -> {
                errorResponse = ErrorResponse.timeoutError()
            }

            is HttpException -> {
                // when error code is 400 or above, response body is in error body
                if(throwable.code() >= HttpURLConnection.HTTP_BAD_REQUEST)
                {
                    // read the error body
                    val errorBody = throwable.response()?.errorBody()?.string()

                    // parse the body
                    val responseBase = if (errorBody != null) {
                        try {
                            MoshiUtils.fromJson(GetChannelUnitResponse::class.java, errorBody)
                        } catch (e: Exception) {
                            CrashlyticsHelper.logException(e)
                            null
                        }
                    } else {
                        null
                    }

                    // Example: a 404 with a JSON error body yields code 404, the HTTP message, an
                    // empty third argument and the parsed response. If parsing fails, responseBase
                    // is null and the error is still built.
                    errorResponse = ErrorResponse.createWithHttpResponse(
                        throwable.code(),
                        throwable.message(),
                        "",
                        responseBase
                    )
                } else {
                    // Example: a 204 reply has a null body, so the ResponseBase check above throws
                    // HttpException with code 204, and it lands here without a parsed body.
                    errorResponse = ErrorResponse.createWithHttpResponse(
                        throwable.code(),
                        throwable.message(),
                        ""
                    )
                }
            }

            else -> {
                // Any other Throwable, such as other I/O failures or the header cast failure,
                // becomes the generic network error.
                errorResponse = ErrorResponse.networkError()
            }
        }

        // return errorResponse
        return Response.Failure(errorResponse)
    }
}
