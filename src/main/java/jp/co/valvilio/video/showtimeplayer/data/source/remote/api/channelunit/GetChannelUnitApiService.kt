/*
 * Declares the Retrofit GET for unit/list.json, which returns the channel unit list as a Deferred
 * Response whose body is parsed into GetChannelUnitResponse.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.channelunit

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import kotlinx.coroutines.Deferred

/**
 * Each query value is a nullable string, and Retrofit drops null values from the URL, so callers
 * may pass only the filters they need.
 */
interface GetChannelUnitApiService {

    /**
     * Get channel unit list of specified device.
     */

    @GET("unit/list.json")
    fun getChannelUnit( @Query("device_id") deviceId: String?,
                        @Query("isp_id") ispId: String?,
                        @Query("rating_type") ratingType: String?,
                        @Query("genre_id") genreId: String?,
                        @Query("page_type") pageType: String?,
                        @Query("page_attribute") pageAttribute: String?,
                        @Query("browser_app_type") browserAppType: String?,
                        @Query("team_live_flag") teamLiveFlag: String?
    ): Deferred<Response<GetChannelUnitResponse>>

}
