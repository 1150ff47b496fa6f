package jp.co.valvilio.video.showtimeplayer.data.source.remote

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

/**
 * The ErrorResponse encapsulates error data and provides factory methods to create it.
 * **/
open class ErrorResponse(
    val code: Int = 0,
    val title: String = "",
    val msg: String = "",
    val errorBody: ResponseBase? = null
) {

    companion object {
        /**
         * Unknown status codes fall back to API_STATUS_INITIALIZED, so for example 418 yields code
         * -1 with message "API_STATUS_INITIALIZED"; title stays empty.
         */
        fun fromStatusCode(statusCode: Int): ErrorResponse {
            // The enum is searched twice, once for code and once for message, both with the same
            // match.
            return ErrorResponse(
                ApiStatus.values().find { it.code == statusCode }?.code
                    ?: ApiStatus.API_STATUS_INITIALIZED.code,
                msg = ApiStatus.values().find { it.code == statusCode }?.errorMessage
                    ?: ApiStatus.API_STATUS_INITIALIZED.errorMessage
            )
        }

        /**
         * Create error response with http response.
         *
         * @param code Error code.
         * @param httpResponseTitle Error title.
         * @param httpResponseMessage Error message.
         * @return ErrorResponse
         */
        fun createWithHttpResponse(
            code: Int,
            httpResponseTitle: String,
            httpResponseMessage: String,
            base: ResponseBase? = null
        ): ErrorResponse = ErrorResponse(code, httpResponseTitle, httpResponseMessage, base)

        /**
         * <h1>[networkError]</h1>
         * <p>
         * Serve Network Error information
         * </p>
         * **/
        fun networkError(): ErrorResponse =
            ErrorResponse(
                ApiStatus.ERROR_NETWORK.code,
                msg = ApiStatus.ERROR_NETWORK.errorMessage
            )

        /**
         * <h1>[offlineError]</h1>
         * <p>
         * Serve Offline Error information
         * </p>
         * **/
        fun offlineError(): ErrorResponse =
            ErrorResponse(
                ApiStatus.ERROR_OFFLINE.code,
                msg = ApiStatus.ERROR_OFFLINE.errorMessage
            )

        /**
         * <h1>[timeoutError]</h1>
         * <p>
         * Serve Timeout Error information
         * </p>
         * **/
        fun timeoutError(): ErrorResponse =
            ErrorResponse(
                ApiStatus.ERROR_TIME_OUT.code,
                msg = ApiStatus.ERROR_TIME_OUT.errorMessage
            )

        // The names some repositories use for the same errors.
        fun noConnectivityError(): ErrorResponse = offlineError()

        fun httpError(code: Int, title: String, message: String, base: ResponseBase? = null): ErrorResponse =
            createWithHttpResponse(code, title, message, base)

        fun defaultError(): ErrorResponse = networkError()

        fun genericError(): ErrorResponse = networkError()

    }

}
