/*
 * Holds a numeric code and a nullable ResponseBase body, both public, plus a private title and
 * message, as a TaskError.
 */
package jp.co.valvilio.video.showtimeplayer.data.source

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

data class ApiError(
    val code: Int,
    private val title: String,
    private val msg: String,
    val errorBody: ResponseBase?,
) : TaskError
