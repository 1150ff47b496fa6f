/*
 * Declares one Retrofit GET that fetches PL play info for a device, game code and content ID,
 * returned as a Deferred Response of PLPlayInfoResponse.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.content

import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PLPlayInfoResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import kotlinx.coroutines.Deferred

/**
 * Any argument passed as null is left out of the query string.
 */
interface PLApiService {

    /**
     * Get PLPlayInfo by game code and content ID.
     */
    @GET("pl/game_info.json")
    fun getGameInfo(
        @Query("device_id") deviceId: String?,
        @Query("game_code") gameCode: String?,
        @Query("content_id") contentID: String?
    ): Deferred<Response<PLPlayInfoResponse>>
}
