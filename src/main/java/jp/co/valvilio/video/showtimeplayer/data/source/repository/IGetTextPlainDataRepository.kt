/*
 * Declares a non-suspending text fetch by URL, so callers get the result synchronously.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse

interface IGetTextPlainDataRepository {
    fun getTextPlainData(url: String): TaskResult<String, ErrorResponse>
}
