package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.genrelist

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.Response
import kotlinx.coroutines.Deferred

/**
 * This interface sets the parameters on the API request.
 */
interface SubGenreListApiService {
    /**
     * This method performs a GET request on the targeted API,
     * its response will be mapped to the specified Data Transfer Object.
     */
    @GET("web/sub_genre.json")
    fun fetchSubGenreList(
        @Query(value = "device_id") deviceId:String,
        @Query(value = "genre_id") genreId:String
    ): Deferred<Response<SubGenreListResponse>>
}
