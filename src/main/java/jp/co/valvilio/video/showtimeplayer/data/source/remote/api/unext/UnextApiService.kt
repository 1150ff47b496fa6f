/*
 * Retrofit declarations for the catalogue, playback and beacon endpoints under the relative
 * "unext/" path, resolved against the client's base URL. Each method returns a Deferred, so the
 * Retrofit instance needs a call adapter that produces Deferred. Wrapping the body in Response
 * means a non-2xx status does not throw; callers check the status and read the body or error body
 * themselves. Every argument is a nullable String, numbers such as count and page included, and
 * Retrofit leaves a null query or form value out of the request. Most GET calls pass device_id and
 * rating_type; postResume and the beacon calls do not.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import kotlinx.coroutines.Deferred

interface UnextApiService {

    @GET("unext/genre.json")
    fun fetchGenres(@Query("device_id") deviceId: String?,
                    @Query("rating_type") ratingType: String?,
                    @Query("adult_flg") adultFlg: String?): Deferred<Response<UnextGenreResponse>>

    /**
     * Adds "code" to the genre query; with code = null the request carries the same parameters as
     * fetchGenres.
     */
    @GET("unext/sub_genre.json")
    fun fetchSubGenres(@Query("device_id") deviceId: String?,
                       @Query("rating_type") ratingType: String?,
                       @Query("adult_flg") adultFlg: String?,
                       @Query("code") code: String?): Deferred<Response<UnextSubGenreResponse>>

    /**
     * Paging is driven by count and page as strings, for example count "20" and page "2"; any
     * filter left null is dropped from the URL.
     */
    @GET("unext/sakuhin_list.json")
    fun fetchSakuhinList(@Query("device_id") deviceId: String?,
                         @Query("rating_type") ratingType: String?,
                         @Query("count") count: String?,
                         @Query("page") page: String?,
                         @Query("genre_code") genreCode: String?,
                         @Query("category_code") categoryCode: String?,
                         @Query("series_code") seriesCode: String?,
                         @Query("sort_type") sortType: String?): Deferred<Response<UnextSakuhinListResponse>>

    @GET("unext/sakuhin_detail.json")
    fun fetchSakuhinDetail(@Query("device_id") deviceId: String?,
                           @Query("rating_type") ratingType: String?,
                           @Query("unext_id") unextId: String?,
                           @Query("adult_flg") adultFlg: String?): Deferred<Response<UnextSakuhinDetailResponse>>

    @GET("unext/search.json")
    fun search(@Query("device_id") deviceId: String?,
               @Query("rating_type") ratingType: String?,
               @Query("keyword") keyword: String?,
               @Query("count") count: String?,
               @Query("page") page: String?,
               @Query("sort_type") sortType: String?): Deferred<Response<UnextSearchResponse>>

    /**
     * Looks up episodes by unext_id and pages them with count and page, like fetchSakuhinList.
     */
    @GET("unext/episode_list.json")
    fun fetchEpisodeList(@Query("device_id") deviceId: String?,
                         @Query("rating_type") ratingType: String?,
                         @Query("unext_id") unextId: String?,
                         @Query("count") count: String?,
                         @Query("page") page: String?): Deferred<Response<UnextEpisodeListResponse>>

    /**
     * The parameter list has no rating_type, unlike the catalogue calls above; identifiers and
     * profile and license types are sent as query values.
     */
    @GET("unext/playlist.json")
    fun fetchPlayList(@Query("device_id") deviceId: String?,
                      @Query("unext_id") unextId: String?,
                      @Query("file_code") fileCode: String?,
                      @Query("episode_code") episodeCode: String?,
                      @Query("adult_flg") adultFlg: String?,
                      @Query("profile_type") profileType: String?,
                      @Query("license_type") licenseType: String?): Deferred<Response<UnextPlayInfoResponse>>

    @FormUrlEncoded
    @POST("unext/resume.json")
    fun postResume(@Field("unext_id") unextId: String?,
                   @Field("position") position: String?,
                   @Field("token") token: String?,
                   @Field("is_start") isStart: String?): Deferred<Response<UnextResumeResponse>>

    /**
     * Takes play_token alone, with no device or rating parameters.
     */
    @GET("unext/beacon_signal.json")
    fun fetchBeaconSignal(@Query("play_token") playToken: String?): Deferred<Response<UnextBeaconSignalResponse>>


    /**
     * Sends file_code, play_token and stop_time, each optional in the signature.
     */
    @GET("unext/beacon_stop.json")
    fun fetchBeaconStop(@Query("file_code") fileCode: String?,
                        @Query("play_token") playToken: String?,
                        @Query("stop_time") stopTime: String?): Deferred<Response<UnextBeaconStopResponse>>
}
