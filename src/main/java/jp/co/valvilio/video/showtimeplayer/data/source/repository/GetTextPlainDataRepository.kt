/*
 * Downloads the body at a given URL as text and wraps it in a TaskResult, with every failure
 * reduced to the generic network error.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.textplain.GetTextPlainDataService
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper

class GetTextPlainDataRepository(private val getTextPlainDataService: GetTextPlainDataService) :
    IGetTextPlainDataRepository, IRepository {

    override fun getTextPlainData(url: String): TaskResult<String, ErrorResponse> {
        var result: TaskResult<String, ErrorResponse>

        try {
            // execute() runs the request synchronously and blocks the caller until it finishes,
            // since this method does not suspend.
            val response = getTextPlainDataService.getTextPlainData(url).execute()
            result = if (response.isSuccessful) {
                TaskResult.Success("${response.body()}")
            } else {
                TaskResult.Failure(
                    ErrorResponse.networkError()
                )
            }
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
            result = TaskResult.Failure(
                ErrorResponse.networkError()
            )
        }
        return result
    }
}
