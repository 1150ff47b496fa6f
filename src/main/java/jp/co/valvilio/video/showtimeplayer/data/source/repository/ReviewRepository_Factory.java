/*
 * Returns a new ReviewRepository per get() call, built around the review service from the stored
 * provider.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.review.ReviewApiService;

public final class ReviewRepository_Factory implements Provider {
  private Provider<ReviewApiService> reviewApiServiceProvider;

  public ReviewRepository_Factory(Provider<ReviewApiService> reviewApiServiceProvider) {
    this.reviewApiServiceProvider = reviewApiServiceProvider;
  }

  @Override
  public Object get() {
    // The result is typed Object, so callers cast it to ReviewRepository.
    return new ReviewRepository(reviewApiServiceProvider.get());
  }
}
