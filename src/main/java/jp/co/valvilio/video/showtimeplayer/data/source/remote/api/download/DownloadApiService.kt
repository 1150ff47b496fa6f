/*
 * Declares the download endpoints as Retrofit calls. Limit info and downloadability checks are GET
 * queries, while playback, first play, completion and deletion reports are form-encoded POSTs.
 * Every value is sent as a String, so callers format ids, flags and timestamps themselves.
 * Retrofit leaves out the unique_id parameter when its nullable argument is null.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.download

import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadDeleteResponse
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadLimitDeleteResponse
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadLimitInfoResponse
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadableResponse
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadedFirstPlayResponse
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadedPlayableResponse
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadedResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import kotlinx.coroutines.Deferred

interface DownloadApiService {

    @GET("content/downloadedLimitInfo.json")
    fun getDownloadLimitInfo(
        @Query("content_id") contentId: String,
        @Query("device_id") deviceId: String,
        @Query("unique_id") identifierForVendor: String?
    ): Deferred<Response<DownloadLimitInfoResponse>>


    @FormUrlEncoded
    @POST("content/downloadedPlayable.json")
    fun postDownloadedPlayable(
        @Field("device_id") deviceId: String,
        @Field("content_id") contentId: String
    ): Deferred<Response<DownloadedPlayableResponse>>


    /**
     * fp_timestamp goes out exactly as the caller formats it; no conversion happens here.
     */
    @FormUrlEncoded
    @POST("content/downloadedFirstPlay.json")
    fun postDownloadedFirstPlay(
        @Field("device_id") deviceId: String,
        @Field("content_id") contentId: String,
        @Field("fp_timestamp") fpTimestamp: String
    ): Deferred<Response<DownloadedFirstPlayResponse>>

    /**
     * Unlike the other deletion call, this one needs the resolution and an optional unique_id
     * besides the content id.
     */
    @FormUrlEncoded
    @POST("content/downloadDelete.json")
    fun postDownloadDelete(
        @Field("content_id") contentId: String,
        @Field("resolution") resolution: String,
        @Field("unique_id") identifierForVendor: String?
    ): Deferred<Response<DownloadDeleteResponse>>


    /**
     * Takes only the content id, with no device or unique id.
     */
    @FormUrlEncoded
    @POST("content/downloadedLimitDelete.json")
    fun postDownloadLimitDelete(
        @Field("content_id") contentId: String
    ): Deferred<Response<DownloadLimitDeleteResponse>>

    /**
     * The only endpoint here under the web/ path rather than content/.
     */
    @GET("web/downloadable.json")
    fun getDownloadable(
        @Query("device_id") deviceId: String,
        @Query("content_id") contentId: String,
        @Query("resolution") resolution: String,
        @Query("unique_id") identifierForVendor: String?
    ): Deferred<Response<DownloadableResponse>>

    /**
     * Reports a download by asset_id, not content_id; completed and dl_time are strings, so any
     * flag or time encoding is left to the caller.
     */
    @FormUrlEncoded
    @POST("content/downloaded.json")
    fun postDownloaded(
        @Field("device_id") deviceId: String,
        @Field("asset_id") assetId: String,
        @Field("completed") completed: String,
        @Field("dl_time") dlTime: String,
        @Field("unique_id") identifierForVendor: String?
    ): Deferred<Response<DownloadedResponse>>
}
