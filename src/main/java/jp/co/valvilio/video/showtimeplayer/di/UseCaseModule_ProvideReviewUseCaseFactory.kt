/*
 * Supplies an IReviewUseCase backed by a ReviewUseCase that wraps the single repository taken from
 * its provider.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.domain.usecase.review.IReviewUseCase
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IReviewRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.review.ReviewUseCase

class UseCaseModule_ProvideReviewUseCaseFactory(
    private val module: UseCaseModule,
    private val reviewRepositoryProvider: Provider<IReviewRepository>
) : Provider<IReviewUseCase> {
    /**
     * A new use case is built per call; any sharing comes from the provider's scoping.
     */
    override fun get(): IReviewUseCase {
        return ReviewUseCase(reviewRepositoryProvider.get())
    }

}
