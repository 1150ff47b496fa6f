/*
 * Suspending fetch for a content id under a given type, yielding ReviewResponse or ErrorResponse
 * inside a TaskResult.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.review.ReviewResponse

interface IReviewRepository {
    suspend fun fetchReview(type: String, contentId: String) : TaskResult<ReviewResponse, ErrorResponse>
}
