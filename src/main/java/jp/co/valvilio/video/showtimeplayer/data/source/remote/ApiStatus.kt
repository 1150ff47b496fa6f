/*
 * Lists the status codes the app recognizes, each with a status message, an error message and a
 * uNextErrorCode string. ErrorResponse.fromStatusCode looks up an entry by code and falls back to
 * API_STATUS_INITIALIZED (-1) when none matches. Every code is distinct, so such a lookup finds at
 * most one entry.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote

/**
 * <h1>[ApiStatus]</h1>
 * <p>
 * The global constance of API status
 * </p>
 * **/
enum class ApiStatus(
    code: Int,
    statusMessage: String,
    errorMessage: String,
    uNextErrorCode: String
) {

    // API status
    API_STATUS_INITIALIZED(-1, "", "API_STATUS_INITIALIZED", ""),
    API_STATUS_200(200, "success", "", ""),
    API_STATUS_400(400, "", "Bad request error", ""),
    /**
     * Only the 401 and 403 entries carry a non-empty uNextErrorCode; every other entry passes an
     * empty string.
     */
    API_STATUS_401(401, "", "Unauthorized", "40101550106"),
    API_STATUS_403(403, "", "Forbidden", "40302050401"),
    ERROR_NOT_FOUND(404, "", "Not Found Error", ""),
    ERROR_TIME_OUT(408, "", "Timeout Error", ""),
    API_STATUS_500(500, "", "Internal server error response", ""),
    SYSTEM_MAINTENANCE(503, "", "System Maintenance", ""),

    // Error status
    ERROR_NETWORK(900, "", "Network Error", ""),
    /**
     * Codes in the 900 range are not HTTP statuses; they mark client-side failures that are
     * reported through the same code field.
     */
    ERROR_OFFLINE(901, "", "Offline Error", ""),
    ERROR_REQUIRED_RESPONSE_EMPTY(902, "", "Required response empty error", ""),
    ERROR_USER_NEED_ACTIVATE(903, "", "User need activate", "");

    /**
     * The constructor parameters are plain parameters, not properties, so these lines are what
     * expose them.
     */
    val code: Int = code
    val errorMessage: String = errorMessage
    val statusMessage: String = statusMessage
    val uNextErrorCode: String = uNextErrorCode

    companion object

}
