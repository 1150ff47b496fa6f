/*
 * Declares the Retrofit endpoints for content playback: play info for one content ID, detail info,
 * child play-info lists, and a post of the current playing position. Each call returns a Deferred
 * of the Retrofit Response, so callers await it and check the HTTP result before reading the typed
 * body.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.content

import jp.co.valvilio.video.showtimeplayer.data.model.content.ChildPlayInfoResponse
import jp.co.valvilio.video.showtimeplayer.data.model.content.ContentDetailInfoMultiResponse
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlayInfoResponse
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.ResumeResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import kotlinx.coroutines.Deferred

/**
 * All parameters are nullable strings, and Retrofit leaves out any query or form field that is
 * passed as null.
 */
interface PlayInfoApiService {

    /**
     * Get playInfo by a content ID.
     */
    @GET("content/playinfo.json")
    fun getPlayInfo(
        @Query("device_id") deviceId: String?,
        @Query("content_id") contentID: String?,
        @Query("position") position: String?,
        @Query("flagged_aes") flaggedAES: String?,
        @Query("trailer") trailer: String?,
        @Query("auth") auth: String?,
        @Query("log") log: String?,
        @Query("multi_audio_support") multiAudioSupport: String?
    ): Deferred<Response<PlayInfoResponse>>

    /**
     * A GET filtered by ISP, rating type and the promotion display flag that returns detail info
     * for the given content_id.
     */
    @GET("content/detailInfoMulti.json")
    fun getContentDetailInfoMulti(
        @Query("device_id") deviceId: String?,
        @Query("isp_id") ispId: String?,
        @Query("rating_type") ratingType: String?,
        @Query("content_id") contentId: String?,
        @Query("promotion_disp_flag") promotionDispFlag: String?
    ): Deferred<Response<ContentDetailInfoMultiResponse>>

    /**
     * This is a paged child list, and offset and count are sent as strings, so callers format the
     * numbers themselves.
     */
    @GET("content/child_listmulti.json")
    fun getChildPlayInfoList(
        @Query("device_id") deviceId: String?,
        @Query("isp_id") ispId: String?,
        @Query("rating_type") ratingType: String?,
        @Query("content_id") contentId: String?,
        @Query("offset") offset: String?,
        @Query("count") count: String?,
        @Query("default_order") defaultOrder: String?,
        @Query("parent_flag") parentFlag: String?,
        @Query("playable_only") playableOnly: String?,
        @Query("pack_id") packId: String?
    ): Deferred<Response<ChildPlayInfoResponse>>

    /**
     * A form-encoded POST in which position, is_start and is_live are sent as the given strings
     * for the content being played.
     */
    @FormUrlEncoded
    @POST("content/playing.json")
    fun sendPlaying(
        @Field("content_id") contentId: String?,
        @Field("device_id") deviceId: String?,
        @Field("position") position: String?,
        @Field("is_start") isStart: String?,
        @Field("is_live") isLive: String?,
        @Field("rating_type") ratingType: String?,
        @Field("dl") dl: String?,
        @Field("token") token: String?
    ): Deferred<Response<ResumeResponse>>
}
