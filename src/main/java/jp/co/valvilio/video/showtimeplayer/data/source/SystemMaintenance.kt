/*
 * TaskError holding a title, message and optional response body; only errorBody is readable
 * outside.
 */
package jp.co.valvilio.video.showtimeplayer.data.source

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

data class SystemMaintenance(
    private val title: String = "",
    private val msg: String = "",
    val errorBody: ResponseBase? = null
) : TaskError
