/*
 * Supplies a NewLiveRepository through the javax.inject Provider contract. On get, it fetches the
 * new-live API service, null-checks the module, and returns a new repository typed as
 * INewLiveRepository.
 */
package jp.co.valvilio.video.showtimeplayer.di

import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.data.source.repository.INewLiveRepository

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.newlive.NewLiveApiService
import jp.co.valvilio.video.showtimeplayer.data.source.repository.NewLiveRepository

class RepositoryModule_ProvideNewLiveRepositoryFactory(
  private val module: RepositoryModule,
  private val newLiveApiServiceProvider: Provider<NewLiveApiService>
) : Provider<INewLiveRepository> {
  /**
   * Returns a new repository on each call. The service is obtained before the module is checked,
   * so that provider runs even if requireNonNull throws.
   */
  override fun get(): INewLiveRepository {
    val module = this.module
    val service = newLiveApiServiceProvider.get()
    Objects.requireNonNull(module)
    return NewLiveRepository(service)
  }
}
