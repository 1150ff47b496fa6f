/*
 * Fetches the my-page menu from the remote service and turns the outcome into a TaskResult. The
 * request is awaited inside one try block. There, a body of type ResponseBase gets the
 * x-current-time header stamped onto it, and anything else is thrown as an HttpException so it
 * lands in the same catch path as real failures. The catch maps each throwable to an ErrorResponse
 * by its kind, and the last step unwraps the result field of a successful body.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import java.net.SocketTimeoutException
import jp.co.valvilio.video.showtimeplayer.data.model.mypage.MyPageResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.Response
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.mypage.MyPageApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.mypage.MyPageResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.exceptions.NoConnectivityException
import jp.co.valvilio.video.showtimeplayer.util.MoshiUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import kotlinx.coroutines.CancellationException
import logging.AppLogger
import retrofit2.HttpException

class MyPageRepository(
    private val myPageApiService: MyPageApiService
) : IRepository, IMyPageRepository {

    companion object {
        private const val POINT_FLAG_TRUE = "1"
        private const val POINT_FLAG_FALSE = "0"
    }

    /**
     * The call is created outside the try block, so only the await and the body handling below are
     * covered by the error mapping.
     */
    override suspend fun getMyPage(isPoint: Boolean): TaskResult<MyPageResult, ErrorResponse> {
        // The flag is sent as a string: isPoint = true sends pointFlag "1", and false sends "0".
        val service = myPageApiService.getMobileMenu(
            deviceId = RTVUtils.getDeviceType(),
            pointFlag = if (isPoint) POINT_FLAG_TRUE else POINT_FLAG_FALSE
        )

        val response: Response<MyPageResponse> = try {
            CrashlyticsHelper.logRequest()
            val response: retrofit2.Response<MyPageResponse> = service.await()
            // A null body also fails this check, so a reply with a 2xx status but no body is
            // reported through the HttpException branch with that 2xx code.
            if (response.body() is ResponseBase) {
                // Copy the server time header into the response body
                response.headers().toMultimap().forEach {
                    AppLogger.log("header key: ${it.key}, value: ${it.value}")
                    if (it.key == "x-current-time") {
                        (response.body() as ResponseBase).serverTime = (if (it.value.size > 0) it.value[0] else "")
                    }
                }
                // The !! cannot fail here, because the is-check above already proved the body is
                // non-null.
                Response.Success(value = response.body()!!)
            } else {
                throw HttpException(response)
            }
        } catch (ex: Throwable) {
            // Rethrowing cancellation lets coroutine cancellation keep propagating instead of
            // becoming a network-error result, and it happens before recording so it is not logged
            // as a crash.
            if (ex is CancellationException) throw ex
            CrashlyticsHelper.recordException(ex)
            // Every other throwable is recorded before it is mapped, so errors that end up as the
            // generic network error are still logged.
            when (ex) {
                is NoConnectivityException ->
                    Response.Failure(error = ErrorResponse.offlineError())
                is SocketTimeoutException ->
                    Response.Failure(error = ErrorResponse.timeoutError())
                is HttpException -> {
                    // At or above IRepository.PARSE_ERROR_CODE_THRESHOLD, the error body is read,
                    // parsed as a MyPageResponse and handed to the ErrorResponse. Below it, only
                    // the code and message are kept.
                    if (ex.code() >= IRepository.PARSE_ERROR_CODE_THRESHOLD) {
                        Response.Failure(
                            error = ErrorResponse.createWithHttpResponse(
                                ex.code(),
                                ex.message(),
                                "",
                                ex.response()?.errorBody()?.string()
                                    ?.let {
                                        try {
                                            MoshiUtils.fromJson(
                                                MyPageResponse::class.java,
                                                it
                                            )
                                        } catch (e: Exception) {
                                            // A body that cannot be parsed is recorded and
                                            // replaced by null, so the failure is still returned
                                            // rather than a new exception escaping from inside the
                                            // catch block.
                                            CrashlyticsHelper.recordException(e)
                                            null
                                        }
                                    }

                            )
                        )
                    } else {
                        Response.Failure(
                            error = ErrorResponse.createWithHttpResponse(
                                ex.code(),
                                ex.message(),
                                ""
                            )
                        )
                    }
                }
                else ->
                    Response.Failure(error = ErrorResponse.networkError())
            }
        }

        // Success unwraps response.value.result rather than returning the whole MyPageResponse,
        // and Failure passes the mapped ErrorResponse through unchanged.
        return when (response) {
            is Response.Success -> TaskResult.Success(response.value.result)
            is Response.Failure -> TaskResult.Failure(response.error)
        }
    }
}
