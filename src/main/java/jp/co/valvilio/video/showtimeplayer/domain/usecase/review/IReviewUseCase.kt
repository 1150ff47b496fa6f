package jp.co.valvilio.video.showtimeplayer.domain.usecase.review

import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.review.ReviewResponse

/**
 * UseCase interface for user reviews
 */
interface IReviewUseCase {

    /**
     * To post a user review
     */
    suspend fun postReview(contentId: String, point: String): TaskResult<ReviewResponse, TaskError>
}
