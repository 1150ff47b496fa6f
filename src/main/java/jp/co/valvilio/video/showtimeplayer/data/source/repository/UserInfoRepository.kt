/*
 * Fetches the user's info from the remote API, returns it as a TaskResult and keeps the app's
 * rating type in step with the outcome. getUserInfo awaits the request and copies the
 * x-current-time header into serverTime. Failures are mapped to ErrorResponse by handleError the
 * same way the unit list repository does it. Unlike a plain fetch, both outcomes write global
 * state. A success stores the rating type in RatingTypeUtils and shared preferences and the
 * encrypted member id in preferences; most failures reset the rating to "18". Requests made
 * afterwards, such as the unit list call that reads RatingTypeUtils.ratingType, see whichever
 * value was stored last.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.model.userinfo.UserInfoResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ApiStatus
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.Response
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.userinfo.GetUerInfoResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.userinfo.UserInfoApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.exceptions.NoConnectivityException
import jp.co.valvilio.video.showtimeplayer.util.MoshiUtils
import jp.co.valvilio.video.showtimeplayer.util.RatingTypeUtils
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import kotlinx.coroutines.CancellationException
import logging.AppLogger
import retrofit2.HttpException

/**
 * Holds only the injected service; all persisted effects go through RatingTypeUtils and
 * RTVSharedPreference singletons.
 */
class UserInfoRepository constructor(private val userInfoApiService : UserInfoApiService): IRepository, IUserInfoRepository {

    /**
     * No request parameters are passed; the outcome decides which rating type the rest of the app
     * uses next.
     */
    override suspend fun getUserInfo(): TaskResult<UserInfoResult, ErrorResponse> {
        val apiResponse =
            userInfoApiService.fetchUserInfo()

        return when (val response =
            try {
                CrashlyticsHelper.logApiRequest()

                // Suspends until the exchange completes; network and timeout exceptions are thrown
                // here and caught below.
                val openChannel = apiResponse.await()
                val bodyResponse = openChannel.body()

                // A null body from a non-2xx reply, or a body of another type, is rethrown as
                // HttpException so handleError can read the status code and error body.
                if (bodyResponse !is ResponseBase) throw HttpException(openChannel)

                // A non-TreeMap header map would throw ClassCastException here, which the catch
                // converts into the generic network error.
                val headerMap = (openChannel.raw().headers.toMultimap()) as java.util.TreeMap<String, List<String>>
                for (data in headerMap) {
                    AppLogger.debug("header key: "+ data.key+", value: "+data.value)
                    if(data.key == "x-current-time") {
                        // When the header has no values serverTime becomes "", avoiding an index
                        // error.
                        bodyResponse.serverTime = if ( data.value.size>0 ) data.value[0] else ""
                    }
                }

                // wrap the success user info data
                Response.Success(bodyResponse)
            } catch (ex: Throwable) {
                // Cancellation must propagate, otherwise a cancelled call would be reported as a
                // network failure and would also reset the rating type.
                if (ex is CancellationException) throw ex
                // wrap the error type
                handleError(ex)
            }) {

            is Response.Success -> {
                // Assumes the service body is GetUerInfoResponse; its userInfoResult is both
                // persisted below and returned.
                val userInfoData = (response.value as GetUerInfoResponse).userInfoResult

                // save rating type to shared preference
                val ratingType = userInfoData.ratingType ?: ""
                // The in-memory value and the preference are written together so they match; a
                // null rating type is stored as "".
                RatingTypeUtils.setRatingType(ratingType)
                RTVSharedPreference.getOrCreateInstance(RTVApplication.application).noConversionRatingType = ratingType
                val encryptMemberId= userInfoData.encryptMemberId ?: ""
                // A null member id is persisted as "", overwriting any earlier value.
                RTVSharedPreference.getOrCreateInstance(RTVApplication.context).encryptMemberId = encryptMemberId

                // wrap the user info data in a TaskResult
                TaskResult.Success(userInfoData)
            }

            is Response.Failure -> {
                val errorResponse = response.value

                // in case of system maintenance, don't change user rating
                if( errorResponse.code != ApiStatus.SYSTEM_MAINTENANCE.code) {
                    // Both the in-memory and persisted rating are reset together. Offline,
                    // timeout, network and HTTP errors all reach this reset unless their code
                    // matches the maintenance code.
                    RatingTypeUtils.setRatingType("18") // set default type
                    RTVSharedPreference.getOrCreateInstance(RTVApplication.application).noConversionRatingType = "18"
                }

                // return the ErrorResponse
                TaskResult.Failure(errorResponse)
            }
        }
    }

    /**
     * Exception handling from server if it's not 200 series
     *
     * @param throwable return from server
     */
    private fun handleError(throwable: Throwable): Response.Failure<Nothing> {

        // Each branch below assigns it exactly once before the return.
        var errorResponse : ErrorResponse

        // The original throwable is logged before mapping, so Crashlytics sees it even when it is
        // turned into a generic error.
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
                            // Parses the error body with the same response class used for
                            // successes; ResponseBody.string() consumes the body, so it is read
                            // only once here.
                            MoshiUtils.fromJson(GetUerInfoResponse::class.java, errorBody)
                        } catch (e: Exception) {
                            CrashlyticsHelper.logException(e)
                            null
                        }
                    } else {
                        null
                    }

                    // Example: a 503 with a parseable body becomes code 503 plus the parsed
                    // response. The caller then compares that code with the maintenance code to
                    // decide whether to reset the rating.
                    errorResponse = ErrorResponse.createWithHttpResponse(
                        throwable.code(),
                        throwable.message(),
                        "",
                        responseBase
                    )
                } else {
                    // Codes below 400 arrive here only through the null-body check, for example a
                    // 204, and carry no parsed body.
                    errorResponse = ErrorResponse.createWithHttpResponse(
                        throwable.code(),
                        throwable.message(),
                        ""
                    )
                }
            }

            else -> {
                // Any other Throwable maps to the generic network error, which also triggers the
                // rating reset in getUserInfo.
                errorResponse = ErrorResponse.networkError()
            }
        }

        // return errorResponse
        return Response.Failure(errorResponse)
    }

}
