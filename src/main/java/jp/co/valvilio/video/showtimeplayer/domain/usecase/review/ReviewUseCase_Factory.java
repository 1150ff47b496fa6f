/*
 * Builds ReviewUseCase instances for any Provider consumer: the constructor stores the repository
 * provider, and each get() call asks it for one IReviewRepository and wraps that in a new
 * ReviewUseCase.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.review;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.repository.IReviewRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReviewUseCase_Factory implements Provider {
  private Provider<IReviewRepository> reviewRepositoryProvider;

  public ReviewUseCase_Factory(Provider<IReviewRepository> reviewRepositoryProvider) {
    this.reviewRepositoryProvider = reviewRepositoryProvider;
  }

  @Override
  public Object get() {
    return new ReviewUseCase(reviewRepositoryProvider.get());
  }
}
