/*
 * Declares the review submission call, which posts six required string form fields to
 * web/review.json, so point and spoiler must already be formatted as text, and returns a Deferred
 * Response wrapping ReviewResponse.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.review

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import kotlinx.coroutines.Deferred

interface ReviewApiService {
    @FormUrlEncoded
    @POST("web/review.json")
    fun submitReview(
        @Field("content_id") _contentId: String,
        @Field("point") _point: String,
        @Field("nickname") _nickname: String,
        @Field("title") _title: String,
        @Field("comment") _comment: String,
        @Field("spoiler") _spoiler: String
    ): Deferred<Response<ReviewResponse>>
}
