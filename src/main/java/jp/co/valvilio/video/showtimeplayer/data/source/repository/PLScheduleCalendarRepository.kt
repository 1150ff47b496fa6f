/*
 * Wraps the content-time and schedule endpoints so that callers receive TaskResult values instead
 * of raw Retrofit responses or exceptions. Each of the three methods follows the same path: log
 * the request start, await the service call, copy the x-current-time response header into the
 * body's serverTime, and wrap the body as Response.Success. Failures are caught, recorded with
 * CrashlyticsHelper and sorted into offline, timeout, HTTP or generic network ErrorResponse values
 * inside a Response.Failure. A final when then unwraps the success body into its typed result, or
 * passes the ErrorResponse through unchanged. Apart from the two injected API services, no state
 * is kept between calls.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import java.net.SocketTimeoutException
import jp.co.valvilio.video.showtimeplayer.data.model.contenttime.ContentTimeResult
import jp.co.valvilio.video.showtimeplayer.data.model.plschedule.PLScheduleDayResult
import jp.co.valvilio.video.showtimeplayer.data.model.plschedule.PLScheduleYearResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.IResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.Response
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.contenttime.ContentTimeApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.contenttime.ContentTimeResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.plschedule.PLScheduleApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.plschedule.PLScheduleDayResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.plschedule.PLScheduleYearResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.exceptions.NoConnectivityException
import jp.co.valvilio.video.showtimeplayer.util.MoshiUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import kotlinx.coroutines.CancellationException
import logging.AppLogger
import retrofit2.HttpException

/**
 * Holds no mutable state of its own, so calls share only the two services, and each method calls
 * its service method anew.
 */
class PLScheduleCalendarRepository(
    private val contentTimeApiService: ContentTimeApiService,
    private val plScheduleApiService: PLScheduleApiService,
    ) :
    IRepository,
    IPLScheduleCalendarRepository {

    /**
     * Returns the content-time result from the response body, with serverTime already filled in
     * from the header. Apart from cancellation, every Throwable raised inside the try ends as
     * TaskResult.Failure instead of propagating.
     */
    override suspend fun getCurrentTime(): TaskResult<ContentTimeResult, ErrorResponse> {
        return when (val response = with(contentTimeApiService.fetchContentTime()) {
            try {
                CrashlyticsHelper.logRequestStarted()
                // await() runs inside the try so that the network, timeout and HTTP errors it
                // throws reach the classification in the catch block.
                val resp = await()
                if (resp is retrofit2.Response<*>) {
                    val body = resp.body()
                    // A null body also fails this check, so a reply with no body is turned into an
                    // HttpException carrying its real status code, for example 200. It is then
                    // handled by the HTTP branch rather than returned as a success.
                    if (body is ResponseBase) {
                        // OkHttp's toMultimap lowercases header names, so the exact lowercase
                        // comparison below matches the header however the server capitalised it.
                        val headerMap = resp.raw().headers.toMultimap()

                        // Every header is logged, not only the time header, so each response
                        // writes one log line per header name.
                        for (key in headerMap.keys) {
                            AppLogger.log("header key: $key, value: " + headerMap.get(key))
                            if (key == "x-current-time") {
                                // Only the first value is kept: a header sent twice as t1 and t2
                                // stores t1, and an empty value list stores an empty string. If
                                // the header is absent, serverTime is left as it was.
                                body.serverTime =
                                    if (headerMap[key]?.size!! > 0) headerMap[key]?.get(0)
                                        .orEmpty() else String()
                            }
                        }

                        // resp.body() is the same object that just received serverTime, so the
                        // success value carries the header time.
                        Response.Success(resp.body())
                    } else {
                        throw HttpException(resp)
                    }
                } else {
                    throw HttpException(resp)
                }
            } catch (e: Throwable) {
                // Cancellation is rethrown before anything else. Otherwise a cancelled coroutine
                // would be recorded and returned as a network failure instead of stopping.
                if (e is CancellationException) throw e
                CrashlyticsHelper.recordException(e)
                // The order of the branches decides the error kind. Connectivity and timeout
                // exceptions get dedicated errors, HttpException keeps its status code, and any
                // other Throwable becomes a generic network error.
                when (e) {
                    is NoConnectivityException -> Response.Failure(ErrorResponse.offlineError())
                    is SocketTimeoutException -> Response.Failure(ErrorResponse.timeoutError())
                    is HttpException -> {
                        val code = e.code()
                        // Only codes at or above the threshold try to read the error body. Below
                        // it, the ErrorResponse is built from the code and message alone.
                        if (code >= IRepository.PARSE_ERROR_CODE_THRESHOLD) {
                            // string() consumes the error body, so it is read once here and the
                            // text is reused for parsing.
                            val errorBodyStr = e.response()?.errorBody()?.string()
                            // The error body is parsed as the same response type as a success, so
                            // any ResponseBase fields the server sends with the error reach
                            // ErrorResponse. A body that fails to parse is recorded and becomes
                            // null, and the ErrorResponse is then built without those fields.
                            val responseBase = errorBodyStr?.let {
                                try {
                                    MoshiUtils.fromJson(
                                        ContentTimeResponse::class.java,
                                        errorBodyStr,
                                    )
                                } catch (e: Exception) {
                                    CrashlyticsHelper.recordException(e)
                                    null
                                }
                            }
                            Response.Failure(
                                ErrorResponse.createWithHttpResponse(
                                    code,
                                    e.message(),
                                    String(),
                                    responseBase as? ResponseBase,
                                )
                            )
                        } else {
                            Response.Failure(
                                ErrorResponse.createWithHttpResponse(
                                    code,
                                    e.message(),
                                    String(),
                                )
                            )
                        }
                    }
                    else -> Response.Failure(ErrorResponse.networkError())
                }
            }
        }) {
            is Response.Success -> {
                // The cast matches the response class this service call produces, and only its
                // contentTimeResult is handed to callers.
                TaskResult.Success((response.value as ContentTimeResponse).contentTimeResult)
            }
            is Response.Failure -> {
                // response.value is already an ErrorResponse built in the catch block, so it is
                // passed through unchanged.
                TaskResult.Failure(response.value)
            }
        }
    }

    /**
     * Uses the same request, header and error handling as getCurrentTime, against the day schedule
     * service. The device type comes first, and year, month, day and region are passed to the
     * service unchanged, with no validation here.
     */
    override suspend fun getPLScheduleDay(year: String, month: String, day: String, region: String): TaskResult<PLScheduleDayResult, ErrorResponse> {
        return when (val response = with(plScheduleApiService.fetchScheduleDay(
            RTVUtils.getDeviceType(),
            year,
            month,
            day,
            region
        )) {
            try {
                CrashlyticsHelper.logRequestStarted()
                val resp = await()
                if (resp is retrofit2.Response<*>) {
                    val body = resp.body()
                    if (body is ResponseBase) {
                        val headerMap = resp.raw().headers.toMultimap()

                        for (key in headerMap.keys) {
                            AppLogger.log("header key: $key, value: " + headerMap.get(key))
                            if (key == "x-current-time") {
                                body.serverTime =
                                    if (headerMap[key]?.size!! > 0) headerMap[key]?.get(0)
                                        .orEmpty() else String()
                            }
                        }

                        Response.Success(resp.body())
                    } else {
                        throw HttpException(resp)
                    }
                } else {
                    throw HttpException(resp)
                }
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                // Every caught failure is recorded, including offline and timeout cases, before it
                // is classified.
                CrashlyticsHelper.recordException(e)
                when (e) {
                    is NoConnectivityException -> Response.Failure(ErrorResponse.offlineError())
                    is SocketTimeoutException -> Response.Failure(ErrorResponse.timeoutError())
                    is HttpException -> {
                        val code = e.code()
                        if (code >= IRepository.PARSE_ERROR_CODE_THRESHOLD) {
                            val errorBodyStr = e.response()?.errorBody()?.string()
                            val responseBase = errorBodyStr?.let {
                                try {
                                    // Error bodies are parsed with the day response class, which
                                    // matches the success type. A change to this method's response
                                    // type must update both this class and the cast at the end.
                                    MoshiUtils.fromJson(
                                        PLScheduleDayResponse::class.java,
                                        errorBodyStr,
                                    )
                                } catch (e: Exception) {
                                    CrashlyticsHelper.recordException(e)
                                    null
                                }
                            }
                            Response.Failure(
                                ErrorResponse.createWithHttpResponse(
                                    code,
                                    e.message(),
                                    String(),
                                    responseBase as? ResponseBase,
                                )
                            )
                        } else {
                            Response.Failure(
                                ErrorResponse.createWithHttpResponse(
                                    code,
                                    e.message(),
                                    String(),
                                )
                            )
                        }
                    }
                    else -> Response.Failure(ErrorResponse.networkError())
                }
            }
        }) {
            is Response.Success -> {
                // Unwraps scheduleDayResult. The cast type must stay in step with the class used
                // for error-body parsing above.
                TaskResult.Success((response.value as PLScheduleDayResponse).scheduleDayResult)
            }
            is Response.Failure -> {
                TaskResult.Failure(response.value)
            }
        }
    }

    /**
     * Fetches the year schedule with the device type, year and region, following the same stages
     * as the other two methods. Only the response class and the unwrapped field differ.
     */
    override suspend fun getPLScheduleYear(year: String, region: String): TaskResult<PLScheduleYearResult, ErrorResponse> {
        return when (val response = with(plScheduleApiService.fetchScheduleYear(
            RTVUtils.getDeviceType(),
            year,
            region
        )) {
            try {
                CrashlyticsHelper.logRequestStarted()
                val resp = await()
                if (resp is retrofit2.Response<*>) {
                    val body = resp.body()
                    if (body is ResponseBase) {
                        val headerMap = resp.raw().headers.toMultimap()

                        for (key in headerMap.keys) {
                            AppLogger.log("header key: $key, value: " + headerMap.get(key))
                            if (key == "x-current-time") {
                                body.serverTime =
                                    if (headerMap[key]?.size!! > 0) headerMap[key]?.get(0)
                                        .orEmpty() else String()
                            }
                        }

                        Response.Success(resp.body())
                    } else {
                        throw HttpException(resp)
                    }
                } else {
                    throw HttpException(resp)
                }
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                CrashlyticsHelper.recordException(e)
                when (e) {
                    is NoConnectivityException -> Response.Failure(ErrorResponse.offlineError())
                    is SocketTimeoutException -> Response.Failure(ErrorResponse.timeoutError())
                    is HttpException -> {
                        val code = e.code()
                        // The same IRepository.PARSE_ERROR_CODE_THRESHOLD split is used in all
                        // three methods, so a change to that constant affects every call alike.
                        if (code >= IRepository.PARSE_ERROR_CODE_THRESHOLD) {
                            val errorBodyStr = e.response()?.errorBody()?.string()
                            val responseBase = errorBodyStr?.let {
                                try {
                                    // Year error bodies use PLScheduleYearResponse, the same class
                                    // the success cast below expects.
                                    MoshiUtils.fromJson(
                                        PLScheduleYearResponse::class.java,
                                        errorBodyStr,
                                    )
                                } catch (e: Exception) {
                                    CrashlyticsHelper.recordException(e)
                                    null
                                }
                            }
                            Response.Failure(
                                ErrorResponse.createWithHttpResponse(
                                    code,
                                    e.message(),
                                    String(),
                                    responseBase as? ResponseBase,
                                )
                            )
                        } else {
                            Response.Failure(
                                ErrorResponse.createWithHttpResponse(
                                    code,
                                    e.message(),
                                    String(),
                                )
                            )
                        }
                    }
                    else -> Response.Failure(ErrorResponse.networkError())
                }
            }
        }) {
            is Response.Success -> {
                // On success, this yields scheduleYearResult from the body whose serverTime was
                // set from the header.
                TaskResult.Success((response.value as PLScheduleYearResponse).scheduleYearResult)
            }
            is Response.Failure -> {
                // As in the other methods, callers receive one of the offline, timeout, HTTP or
                // network ErrorResponse kinds built in the catch block.
                TaskResult.Failure(response.value)
            }
        }
    }
}
