/*
 * Supplies a MyPageRepository through the javax.inject Provider contract. On get, it fetches the
 * my-page API service, null-checks the module, and returns a new repository as IMyPageRepository.
 */
package jp.co.valvilio.video.showtimeplayer.di

import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IMyPageRepository

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.mypage.MyPageApiService
import jp.co.valvilio.video.showtimeplayer.data.source.repository.MyPageRepository

class RepositoryModule_ProvideMyPageRepositoryFactory(
  private val module: RepositoryModule,
  private val myPageApiServiceProvider: Provider<MyPageApiService>
) : Provider<IMyPageRepository> {
  /**
   * Each call yields a separate repository instance. The provider is queried first, so it runs
   * even when the module check throws.
   */
  override fun get(): IMyPageRepository {
    val module = this.module
    val service = myPageApiServiceProvider.get()
    Objects.requireNonNull(module)
    return MyPageRepository(service)
  }
}
