package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.player

import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlayValnoraResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.Response
import kotlinx.coroutines.Deferred

interface ValnoraApiService {

    /**
     * The device id goes in the query string of a GET; the account response wraps Valnora
     * settings.
     */
    @GET("valnora/account.json")
    fun getValnoraAccount(
        @Query("device_id") deviceId: String
    ): Deferred<Response<PlayValnoraResponse>>
}
