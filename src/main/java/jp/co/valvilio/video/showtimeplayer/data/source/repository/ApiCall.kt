package jp.co.valvilio.video.showtimeplayer.data.source.repository

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.net.SocketTimeoutException
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.IResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.Response
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase
import jp.co.valvilio.video.showtimeplayer.data.source.remote.exceptions.NoConnectivityException
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import kotlinx.coroutines.Deferred
import retrofit2.HttpException

/**
 * Awaits one API call and maps its outcome the way execute and getResponse do: a ResponseBase body
 * is a success and takes the server time header; anything else becomes a failure, whose HTTP error
 * body (status 400 and up) is parsed as the response type.
 */
suspend fun <T : IResponse> Deferred<retrofit2.Response<T>>.safeApiCall(clazz: Class<T>): Response<T> {
    return try {
        CrashlyticsHelper.recordApiCall()
        val response = await()
        val body = response.body()
        if (body !is ResponseBase) throw HttpException(response)
        response.headers()[IRepository.RESPONSE_HEADER_CURRENT_TIME]?.let { body.serverTime = it }
        Response.Success(body)
    } catch (t: Throwable) {
        CrashlyticsHelper.recordException(t)
        when (t) {
            is NoConnectivityException -> Response.Failure(ErrorResponse.offlineError())
            is SocketTimeoutException -> Response.Failure(ErrorResponse.timeoutError())
            is HttpException -> {
                val errorBody = if (t.code() >= IRepository.PARSE_ERROR_CODE_THRESHOLD) {
                    try {
                        t.response()?.errorBody()?.string()?.let { errorMoshi.adapter(clazz).fromJson(it) }
                    } catch (e: Exception) {
                        CrashlyticsHelper.recordException(e)
                        null
                    }
                } else null
                Response.Failure(ErrorResponse.createWithHttpResponse(t.code(), t.message(), "", errorBody as? ResponseBase))
            }
            else -> Response.Failure(ErrorResponse.networkError())
        }
    }
}

private val errorMoshi: Moshi by lazy { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }

suspend inline fun <reified T : IResponse> IRepository.safeApiCall(call: () -> Deferred<retrofit2.Response<T>>): Response<T> =
    call().safeApiCall(T::class.java)

suspend fun <T : IResponse> IRepository.getResult(call: () -> Deferred<retrofit2.Response<T>>, clazz: Class<T>): Response<T> =
    call().safeApiCall(clazz)

suspend fun <T : IResponse> IRepository.fetch(call: () -> Deferred<retrofit2.Response<T>>, clazz: Class<T>): Response<T> =
    call().safeApiCall(clazz)

/** Awaits the call and hands its outcome on as a TaskResult. */
suspend inline operator fun <reified T : IResponse> Deferred<retrofit2.Response<T>>.invoke(): TaskResult<T, ErrorResponse> =
    when (val response = safeApiCall(T::class.java)) {
        is Response.Success -> TaskResult.Success(response.value)
        is Response.Failure -> TaskResult.Failure(response.error)
    }

suspend inline fun <reified T : IResponse> Deferred<retrofit2.Response<T>>.awaitMResponse(): Response<T> = safeApiCall(T::class.java)

suspend inline fun <reified T : IResponse> IRepository.wrapApiCall(call: () -> Deferred<retrofit2.Response<T>>): Response<T> =
    safeApiCall(call)

suspend inline fun <reified T : IResponse> IRepository.doRequest(call: () -> Deferred<retrofit2.Response<T>>): Response<T> =
    safeApiCall(call)

/**
 * Makes the call and, when it fails on the network or by timeout, makes it again up to [retryCount]
 * more times; HTTP errors are not retried.
 */
suspend inline fun <reified T : IResponse> IRepository.APICall(retryCount: Int, call: () -> Deferred<retrofit2.Response<T>>): Response<T> {
    var response = safeApiCall(call)
    var retries = 0
    while (response is Response.Failure && retries < retryCount && response.value.code in RETRIED_ERROR_CODES) {
        retries++
        response = safeApiCall(call)
    }
    return response
}

@PublishedApi
internal val RETRIED_ERROR_CODES = setOf(ErrorResponse.networkError().code, ErrorResponse.timeoutError().code)
