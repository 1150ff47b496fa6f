package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.contenttime

import retrofit2.Response
import retrofit2.http.GET
import kotlinx.coroutines.Deferred as l0_2

/**
 * Retrofit service for the content time endpoint; the call type l0_2 comes from the call adapter
 * that Retrofit is configured with.
 */
interface ContentTimeApiService {
    @GET("content/time.json")
    fun fetchContentTime(): l0_2<Response<ContentTimeResponse>>
}
