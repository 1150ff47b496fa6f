/*
 * Posts a user review by passing the content id and point to the review repository's fetchReview
 * on the IO dispatcher. A failure value is converted with toTaskError, and a success value is
 * returned unchanged.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.review

import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.review.ReviewResponse
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IReviewRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.BaseUseCase

import kotlinx.coroutines.withContext

import kotlinx.coroutines.Dispatchers

class ReviewUseCase(private val reviewRepository: IReviewRepository) : BaseUseCase(),
    IReviewUseCase {

    override suspend fun postReview(
        contentId: String,
        point: String
    ): TaskResult<ReviewResponse, TaskError> = withContext(Dispatchers.IO) {
        // Both arguments are forwarded exactly as given; nothing here checks the format or range
        // of point.
        when (val result = reviewRepository.fetchReview(contentId, point)) {
            is TaskResult.Failure -> TaskResult.Failure(result.value.toTaskError())
            is TaskResult.Success -> TaskResult.Success(result.value)
        }
    }
}
