/*
 * Fetches and deletes the user's play history through the API service, and keeps a serialized copy
 * of the history list in shared preferences in step with each successful call. A successful fetch
 * replaces the stored list outright, while a successful delete reads the stored list, removes the
 * matching content and writes it back. Both success paths set the update-required flag after
 * writing the list. Failures are returned as TaskResult.Failure and leave preferences untouched.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.model.playhistory.PlayHistoryResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.Response
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.playhistory.DeletePlayHistoryErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.playhistory.GetPlayHistoryListApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.playhistory.GetPlayHistoryListResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.playhistory.getErrorResponse
import jp.co.valvilio.video.showtimeplayer.util.PlayHistoryUtil
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils

/**
 * Repository for Viewing History feature
 */
class ViewingHistoryRepository(private val getPlayHistoryListApiService: GetPlayHistoryListApiService) :
    IRepository, IViewingHistoryRepository {

    override suspend fun getPlayHistoryList(): TaskResult<PlayHistoryResult, ErrorResponse> {
        // The device type is sent with the request, and the call is awaited before the result is
        // matched.
        val response = getPlayHistoryListApiService.getPlayHistoryList(RTVUtils.getDeviceType())
            .awaitMResponse()
        return when (response) {
            is Response.Failure -> TaskResult.Failure(response.value)
            is Response.Success -> {
                val preference = RTVSharedPreference.getInstance(RTVApplication.context)
                val playHistoryResult =
                    (response.value as GetPlayHistoryListResponse).result
                preference.playHistoryList =
                    PlayHistoryUtil.serialize(playHistoryResult.contentList)
                preference.playHistoryUpdateRequired = true
                TaskResult.Success(playHistoryResult)
            }
        }
    }

    override suspend fun deletePlayHistory(contentId: String): TaskResult<Any, ErrorResponse> {
        val response = getPlayHistoryListApiService.deletePlayHistory(contentId).awaitMResponse()
        return when (response) {
            is Response.Failure -> {
                val errorResponse = response.value
                // The failure is rebuilt from code, title and message, with the body parsed as a
                // delete-specific error; if that parse yields no ResponseBase, the safe cast
                // passes null.
                TaskResult.Failure(
                    ErrorResponse.createWithHttpResponse(
                        errorResponse.code,
                        errorResponse.title,
                        errorResponse.msg,
                        DeletePlayHistoryErrorResponse.getErrorResponse(errorResponse.errorBody) as? ResponseBase
                    )
                )
            }
            is Response.Success -> {
                val preference = RTVSharedPreference.getInstance(RTVApplication.context)
                val list = PlayHistoryUtil.deserialize(preference.playHistoryList).toMutableList()
                // Every entry with a matching content id is removed, so duplicates all go; with no
                // match the list is written back unchanged.
                list.removeAll { history -> history.content.id == contentId }
                preference.playHistoryList = PlayHistoryUtil.serialize(list)
                preference.playHistoryUpdateRequired = true
                // The caller receives the raw API value, not the updated list.
                TaskResult.Success(response.value)
            }
        }
    }
}
