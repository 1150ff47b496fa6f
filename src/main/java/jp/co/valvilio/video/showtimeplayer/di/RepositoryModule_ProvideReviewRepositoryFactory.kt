/*
 * Supplies a ReviewRepository through the javax.inject Provider contract. On get, it fetches the
 * review API service, null-checks the module, and returns a new repository typed as
 * IReviewRepository.
 */
package jp.co.valvilio.video.showtimeplayer.di

import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IReviewRepository

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.review.ReviewApiService
import jp.co.valvilio.video.showtimeplayer.data.source.repository.ReviewRepository

class RepositoryModule_ProvideReviewRepositoryFactory(
  private val module: RepositoryModule,
  private val reviewApiServiceProvider: Provider<ReviewApiService>
) : Provider<IReviewRepository> {
  /**
   * Every call yields a fresh repository. The service is fetched before requireNonNull, so that
   * provider runs even when the module is null.
   */
  override fun get(): IReviewRepository {
    val module = this.module
    val service = reviewApiServiceProvider.get()
    Objects.requireNonNull(module)
    return ReviewRepository(service)
  }
}
