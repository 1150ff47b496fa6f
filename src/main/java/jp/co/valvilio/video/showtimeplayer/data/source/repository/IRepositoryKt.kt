/*
 * Runs a batch of pending Retrofit calls concurrently and turns each outcome into a Response.
 * execute starts one child coroutine per request, and each child awaits its call and hands the raw
 * response to getResponse. getResponse accepts a ResponseBase body, stamping serverTime from a
 * header, and throws HttpException for anything else. Every throwable except cancellation becomes
 * a Response.Failure. Results land in the caller's map under each request's list index.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import java.net.SocketTimeoutException
import java.util.HashMap
import java.util.TreeMap
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.IResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.Response
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase
import jp.co.valvilio.video.showtimeplayer.data.source.remote.exceptions.NoConnectivityException
import jp.co.valvilio.video.showtimeplayer.util.MoshiUtils
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import retrofit2.HttpException

/**
 * The caller owns asyncList and result. Each request adds one Deferred to asyncList and fills
 * result by its position: for example, three requests give keys 0, 1 and 2 whatever order they
 * finish in.
 */
suspend fun IRepository.execute(
    requests: List<Pair<Class<out ResponseBase>, Deferred<retrofit2.Response<IResponse>>>>,
    asyncList: MutableList<Deferred<Unit>>,
    result: HashMap<Int, Response<IResponse>>
) {
    // coroutineScope makes execute return only after every child ends, and cancelling the caller
    // cancels all pending children.
    coroutineScope {
        requests.mapIndexed { index, pair ->
            val clazz = pair.first as Class<IResponse>
            asyncList.add(async {
                val response: Response<IResponse> = try {
                    CrashlyticsHelper.breadcrumb()
                    getResponse(pair.second.await())
                } catch (e: Throwable) {
                    // Cancellation is rethrown so that the scope can stop; catching it as a
                    // failure would hide the cancel.
                    if (e is CancellationException) throw e
                    CrashlyticsHelper.recordException(e)
                    when (e) {
                        is NoConnectivityException -> Response.Failure(ErrorResponse.offlineError())
                        is SocketTimeoutException -> {
                            Response.Failure(ErrorResponse.timeoutError())
                        }

                        is HttpException -> {
                            val statusCode = e.code()
                            // Only at status 400 or above is the error body parsed, using the
                            // request's own response class.
                            if (statusCode >= IRepository.PARSE_ERROR_CODE_THRESHOLD) {
                                val errorBody = e.response()?.errorBody()?.string()
                                val errorResponse = errorBody?.let {
                                    try {
                                        // A body that fails to parse is logged and treated as
                                        // absent, so the failure still keeps its status code and
                                        // message.
                                        MoshiUtils.fromJson(clazz.kotlin.java, it)
                                    } catch (e: Exception) {
                                        CrashlyticsHelper.recordException(e)
                                        null
                                    }
                                }
                                Response.Failure(
                                    ErrorResponse.createWithHttpResponse(
                                        statusCode, e.message(), "", errorResponse as? ResponseBase
                                    )
                                )
                            } else {
                                // Below 400 no body is parsed. For example, a 204 with a null body
                                // is rejected by getResponse and arrives here as Failure with code
                                // 204.
                                Response.Failure(
                                    ErrorResponse.createWithHttpResponse(
                                        statusCode,
                                        e.message(),
                                        ""
                                    )
                                )
                            }
                        }

                        else -> {
                            Response.Failure(ErrorResponse.networkError())
                        }
                    }
                }
                result[index] = response
            })
        }
        // Suspend the coroutine until all the subtasks are complete
        asyncList.awaitAll()
    }
}

/**
 * Succeeds only when the body is a ResponseBase. A null or other body is thrown as HttpException,
 * which execute then classifies by status code.
 */
fun getResponse(response: retrofit2.Response<IResponse>): Response<IResponse> {
    val body = response.body()
    if (body is ResponseBase) {
        /**
         * Providing server response time if we were returned the appropriate header.
         */
        val responseMap =
            (response.raw().headers.toMultimap() as TreeMap<String, List<String>>)
        responseMap.forEach {
            logging.AppLogger.log("header key: " + it.key + ", " + "value: " + it.value)
            // The key must equal the header name exactly. The first value becomes serverTime, and
            // an empty value list gives an empty string.
            if (it.key.equals(IRepository.RESPONSE_HEADER_CURRENT_TIME)) {
                body.serverTime = if (it.value.size > 0) it.value.get(0) else ""
            }
        }
        return Response.Success(body)
    }
    throw HttpException(response)
}
