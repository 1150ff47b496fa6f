/*
 * Calls the pairing-delete endpoint and converts the outcome into a TaskResult, in two variants
 * that share one request and error-mapping path. Each awaits the deferred call and stamps the
 * x-current-time header onto a ResponseBase body. Anything else is thrown as an HttpException, and
 * caught throwables are mapped to offline, timeout, HTTP or generic network errors. deletePairing
 * also signs the user out locally in two cases: a successful body whose result.disabled is "1", or
 * an HTTP error whose parsed body carries the ERROR_PAIRING_CANCEL_FAIL code. removePairing takes
 * a nullable id and returns the outcome without touching local login state.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import java.net.SocketTimeoutException
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.model.pairing.DeletePairingResponse
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.Response
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.pairing.PairingApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.exceptions.NoConnectivityException
import jp.co.valvilio.video.showtimeplayer.util.MoshiUtils
import jp.co.valvilio.video.showtimeplayer.util.OmniLoginHelper
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import jp.co.valvilio.video.showtimeplayer.util.observer.LoginStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import logging.AppLogger
import retrofit2.HttpException

class OauthPairingRepository(
        private val pairingApiService: PairingApiService
) : IRepository, IOauthPairingRepository  {

    companion object {
        /**
         * This is compared with result.disabled as a string, so any other value leaves the local
         * session untouched.
         */
        private const val DISABLED_TRUE: String = "1"
    }

    override suspend fun deletePairing(omniId: String): TaskResult<DeletePairingResponse, ErrorResponse> {
        val service: Deferred<retrofit2.Response<DeletePairingResponse>> = pairingApiService.deletePairing(omniId)

        val response: Response<DeletePairingResponse> = try {
            CrashlyticsHelper.logRequest()
            val response: retrofit2.Response<DeletePairingResponse> = service.await()
            // A null or non-ResponseBase body fails this check and is thrown as an HttpException
            // carrying the real status code, so even a 2xx reply without a body ends up as a
            // Failure.
            if (response.body() is ResponseBase) {
                // Copy the server time header into the response body
                response.headers().toMultimap().forEach {
                    AppLogger.log("header key: ${it.key}, value: ${it.value}")
                    if (it.key == "x-current-time") {
                        (response.body() as ResponseBase).serverTime = (if (it.value.size > 0) it.value[0] else "")
                    }
                }
                Response.Success(value = response.body()!!)
            } else {
                throw HttpException(response)
            }
        } catch (ex: Throwable) {
            // Cancellation must escape this catch-all; otherwise a cancelled coroutine would get
            // an error result instead of stopping.
            if (ex is CancellationException) throw ex
            CrashlyticsHelper.recordException(ex)
            when (ex) {
                is NoConnectivityException ->
                    Response.Failure(error = ErrorResponse.offlineError())
                is SocketTimeoutException ->
                    Response.Failure(error = ErrorResponse.timeoutError())
                is HttpException -> {
                    // Only codes at or above IRepository.PARSE_ERROR_CODE_THRESHOLD have their
                    // error body parsed as a DeletePairingResponse, and that parsed body is what
                    // the failure branch of the return step checks for the cancel-fail code.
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
                                                                DeletePairingResponse::class.java,
                                                                it
                                                        )
                                                    } catch (e: java.lang.Exception) {
                                                        // An unparseable error body is recorded, and null is
                                                        // passed on in place of a DeletePairingResponse, so
                                                        // the cancel-fail check later cannot match on it.
                                                        CrashlyticsHelper.recordException(e)
                                                        null
                                                    }
                                                }

                                )
                        )

                    } else {
                        // No parsed body is passed for codes below the threshold, so these
                        // failures carry only the code and message.
                        Response.Failure(error = ErrorResponse.createWithHttpResponse(ex.code(), ex.message(), ""))
                    }
                }
                else ->
                    Response.Failure(error = ErrorResponse.networkError())
            }
        }

        // Both branches run the same three sign-out steps in order: session tokens are cleared
        // from shared preferences, OmniLoginHelper logs out, and a logged-out status is published
        // last.
        return when (response) {
            is Response.Success -> {
                // The pairing has been disabled on the server: sign the user out locally
                if (response.value.result.disabled == DISABLED_TRUE) {
                    RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
                            .clearSessionTokens()
                    OmniLoginHelper.logout()
                    LoginStatus.setLoggedIn(isLoggedIn = false)
                }
                // The whole DeletePairingResponse is returned, not just its result, so callers can
                // still read disabled and the other fields.
                TaskResult.Success(response.value)
            }

            is Response.Failure -> {
                // The safe cast yields null for any errorBody that is not a DeletePairingResponse,
                // and then the comparison is false. So sign-out happens only when a parsed error
                // body's result.code equals ERROR_PAIRING_CANCEL_FAIL.value; any other code, or no
                // parsed body, keeps the session.
                if ((response.error.errorBody as? DeletePairingResponse)?.result?.code == PairingApiResponseCode.ERROR_PAIRING_CANCEL_FAIL.value) {
                    RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
                            .clearSessionTokens()
                    OmniLoginHelper.logout()
                    LoginStatus.setLoggedIn(isLoggedIn = false)
                }
                // The error is still returned after signing out, so the caller sees the failure
                // even though local login state has already changed.
                TaskResult.Failure(response.error)
            }
        }
    }

    /**
     * Sends the same deletePairing request but accepts a null omniId and never signs out locally,
     * whatever the server replies.
     */
    override suspend fun removePairing(omniId: String?): TaskResult<DeletePairingResponse, ErrorResponse> {
        val service: Deferred<retrofit2.Response<DeletePairingResponse>> = pairingApiService.deletePairing(omniId)

        val response: Response<DeletePairingResponse> = try {
            CrashlyticsHelper.logRequest()
            val response: retrofit2.Response<DeletePairingResponse> = service.await()
            if (response.body() is ResponseBase) {
                // Copy the server time header into the response body
                response.headers().toMultimap().forEach {
                    AppLogger.log("header key: ${it.key}, value: ${it.value}")
                    if (it.key == "x-current-time") {
                        (response.body() as ResponseBase).serverTime = (if (it.value.size > 0) it.value[0] else "")
                    }
                }
                Response.Success(value = response.body()!!)
            } else {
                throw HttpException(response)
            }
        } catch (ex: Throwable) {
            // As in deletePairing, cancellation is rethrown before recording, so it is neither
            // logged as a crash nor mapped to an error.
            if (ex is CancellationException) throw ex
            CrashlyticsHelper.recordException(ex)
            when (ex) {
                is NoConnectivityException ->
                    Response.Failure(error = ErrorResponse.offlineError())
                is SocketTimeoutException ->
                    Response.Failure(error = ErrorResponse.timeoutError())
                is HttpException -> {
                    // The parsed error body is attached to the failure here too, but nothing in
                    // this method inspects it.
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
                                                                DeletePairingResponse::class.java,
                                                                it
                                                        )
                                                    } catch (e: java.lang.Exception) {
                                                        CrashlyticsHelper.recordException(e)
                                                        null
                                                    }
                                                }

                                )
                        )

                    } else {
                        Response.Failure(error = ErrorResponse.createWithHttpResponse(ex.code(), ex.message(), ""))
                    }
                }
                else ->
                    Response.Failure(error = ErrorResponse.networkError())
            }
        }

        // Both outcomes pass through unchanged; unlike deletePairing, neither a disabled flag nor
        // an error code alters local login state.
        return when (response) {
            is Response.Success -> {
                TaskResult.Success(response.value)
            }

            is Response.Failure -> {
                TaskResult.Failure(response.error)
            }
        }
    }
}
