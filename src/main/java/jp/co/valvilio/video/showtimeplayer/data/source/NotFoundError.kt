/*
 * Has the same fields as ApiError, but code is private, so only the nullable errorBody can be
 * read.
 */
package jp.co.valvilio.video.showtimeplayer.data.source

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

data class NotFoundError(
    private val code: Int,
    private val title: String,
    private val msg: String,
    val errorBody: ResponseBase?,
) : TaskError
