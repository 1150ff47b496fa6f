/*
 * Wraps the review API call for one content and user pair. It returns the parsed ReviewResponse as
 * a TaskResult success, or passes the service's ErrorResponse through unchanged as a failure.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.Response
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.review.ReviewApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.review.ReviewResponse

class ReviewRepository(
        private val reviewApiService: ReviewApiService
) : IRepository, IReviewRepository {

        override suspend fun fetchReview(contentId: String, userId: String): TaskResult<ReviewResponse, ErrorResponse> {
                // The when is used as an expression, so it must cover every Response subtype, and
                // a new subtype would need a branch here.
                return when (val response = reviewApiService.submitReview(contentId, userId,"","","","")
                        .safeApiCall(ReviewResponse::class.java)) {
                        is Response.Success -> {
                                return TaskResult.Success(response.data)
                        }
                        is Response.Failure -> TaskResult.Failure(response.error)
                }
        }
}
