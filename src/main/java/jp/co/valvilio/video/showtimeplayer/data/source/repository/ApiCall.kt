/*
 * Every helper here ends in Deferred.safeApiCall, which runs the single call through
 * IRepository.execute and reads its outcome back from a map. The others differ only in how the
 * response class is given and what they return: invoke turns the outcome into a TaskResult, and
 * APICall repeats the call on network and timeout failures.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.IResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.Response
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase
import kotlinx.coroutines.Deferred

/**
 * Awaits one API call and maps its outcome through the repositories' own execute and getResponse:
 * a ResponseBase body is a success and takes the server time header; anything else becomes a
 * failure, whose HTTP error body (status 400 and up) is parsed as the response type.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T : IResponse> Deferred<retrofit2.Response<T>>.safeApiCall(clazz: Class<T>): Response<T> {
    // Outcomes are read back by their position in the call list; the single call is position 0.
    val result = HashMap<Int, Response<IResponse>>()
    // An anonymous IRepository is made only to reach execute, since this top-level function has no
    // repository receiver.
    object : IRepository {}.execute(
        listOf((clazz as Class<out ResponseBase>) to (this as Deferred<retrofit2.Response<IResponse>>)), mutableListOf(), result
    )
    // getValue throws NoSuchElementException if nothing was stored under 0.
    return result.getValue(0) as Response<T>
}

suspend inline fun <reified T : IResponse> IRepository.safeApiCall(call: () -> Deferred<retrofit2.Response<T>>): Response<T> =
    call().safeApiCall(T::class.java)

/**
 * Takes the class explicitly for callers whose type is not reified; fetch does the same.
 */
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
    // Each attempt calls call() again, so every retry awaits a fresh Deferred instead of the
    // finished one.
    var response = safeApiCall(call)
    var retries = 0
    // Example: retryCount 2 with two network failures and then a success makes three calls;
    // retryCount 0 or less makes one. Any other failure code ends the loop at once.
    while (response is Response.Failure && retries < retryCount && response.value.code in RETRIED_ERROR_CODES) {
        retries++
        response = safeApiCall(call)
    }
    return response
}

/**
 * Published so the public inline APICall, whose body is copied into its callers, can read this
 * internal set.
 */
@PublishedApi
internal val RETRIED_ERROR_CODES = setOf(ErrorResponse.networkError().code, ErrorResponse.timeoutError().code)
