package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.contenttime

import retrofit2.Response
import retrofit2.http.GET
import kotlinx.coroutines.Deferred

/**
 * Retrofit service for the content time endpoint; the call type Deferred comes from the call adapter
 * that Retrofit is configured with.
 */
interface ContentTimeApiService {
    @GET("content/time.json")
    fun fetchContentTime(): Deferred<Response<ContentTimeResponse>>
}
