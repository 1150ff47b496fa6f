/*
 * Loads the sub-genres under one genre for the current device type and maps them into a
 * SubGenreListModel. The injected service makes the request and safeApiCall parses the body as
 * SubGenreListResponse. The result is converted only on success, and a failure carries its
 * ErrorResponse unchanged.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import jp.co.valvilio.video.showtimeplayer.data.model.genrelist.SubGenreListModel
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.Response
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.genrelist.SubGenreListApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.genrelist.SubGenreListResponse
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils

class SubGenreListRepository(
    private val subGenreListApiService: SubGenreListApiService
) : IRepository, ISubGenreListRepository {

    override suspend fun getSubGenreList(genreId: String): TaskResult<SubGenreListModel, ErrorResponse> {
        // Mapping happens inside the success branch, so SubGenreListModel.mapFrom only ever
        // receives a parsed result.
        return when (val response = subGenreListApiService.fetchSubGenreList(RTVUtils.getDeviceType(), genreId)
            .safeApiCall(SubGenreListResponse::class.java)) {
            is Response.Success -> TaskResult.Success(SubGenreListModel.mapFrom(response.data.result))
            is Response.Failure -> TaskResult.Failure(response.error)
        }
    }
}
