/*
 * Fetches the PL ranking from the remote API and turns the outcome into a TaskResult. The call is
 * awaited, and its body must be a ResponseBase or it is handled as an HTTP error; the
 * x-current-time header is copied into the body's serverTime. Every failure other than
 * cancellation is logged and mapped by exception type to an ErrorResponse. For HTTP codes at or
 * above the repository threshold, the error body is also parsed as a PLRankingResponse and
 * attached. A success is unwrapped to its ranking result.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import jp.co.valvilio.video.showtimeplayer.data.model.plranking.PLRankingResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.Response
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.plranking.PLRankingApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.plranking.PLRankingResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.exceptions.NoConnectivityException
import jp.co.valvilio.video.showtimeplayer.util.MoshiUtils
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import logging.AppLogger
import retrofit2.HttpException

class PLRankingRepository(
    private val plRankingApiService: PLRankingApiService,
) : IRepository, IPLRankingRepository {
    override suspend fun fetchPLRanking(): TaskResult<PLRankingResult, ErrorResponse> {
        val call = plRankingApiService.fetchRanking()
        val result = try {
            CrashlyticsHelper.logRequest()
            val response = call.await()

            // A null body, or one that is not a ResponseBase, is raised as an HttpException so it
            // takes the HTTP error mapping below.
            val responseBase = (response.body() as? ResponseBase) ?: throw HttpException(response)
            for ((key, value) in response.raw().headers.toMultimap()) {
                AppLogger.log("header key: $key, value: $value")
                if (key == "x-current-time") {
                    // If the header has no values, serverTime becomes an empty string. If the
                    // header is absent, serverTime is left as it was.
                    responseBase.serverTime = value.firstOrNull() ?: ""
                }
            }

            Response.Success(responseBase)
        } catch (e: Throwable) {
            // Cancellation is rethrown so coroutine cancellation propagates instead of becoming a
            // Failure.
            if (e is CancellationException) throw e
            CrashlyticsHelper.logException(e)
            when (e) {
                is NoConnectivityException -> Response.Failure(ErrorResponse.noConnectivityError())
                is SocketTimeoutException -> Response.Failure(ErrorResponse.timeoutError())
                is HttpException -> {
                    val code = e.code()
                    // Codes below the threshold skip reading the error body, so their failure
                    // carries no parsed payload.
                    if (code >= IRepository.PARSE_ERROR_CODE_THRESHOLD) {
                        // Try to read the server's error payload from the error body
                        val errorBody = e.response()?.errorBody()?.string()
                        val parsed = if (errorBody != null) {
                            try {
                                MoshiUtils.fromJson(PLRankingResponse::class.java, errorBody)
                            } catch (parseError: Exception) {
                                CrashlyticsHelper.logException(parseError)
                                null
                            }
                        } else {
                            null
                        }
                        Response.Failure(
                            ErrorResponse.httpError(e.code(), e.message(), "", parsed as? ResponseBase)
                        )
                    } else {
                        Response.Failure(ErrorResponse.httpError(code, e.message(), ""))
                    }
                }
                else -> Response.Failure(ErrorResponse.defaultError())
            }
        }
        // The success value is read as a PLRankingResponse to take its rankingResult.
        return when (result) {
            is Response.Success -> TaskResult.Success((result.value as PLRankingResponse).rankingResult)
            is Response.Failure -> TaskResult.Failure(result.value)
        }
    }
}
