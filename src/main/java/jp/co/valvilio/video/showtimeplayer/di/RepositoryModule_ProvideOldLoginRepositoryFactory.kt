/*
 * Supplies an OldLoginRepository through the javax.inject Provider contract. On get, it fetches
 * the old-login API service, null-checks the module, and returns a new repository typed as
 * IOldLoginRepository.
 */
package jp.co.valvilio.video.showtimeplayer.di

import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IOldLoginRepository

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.login.OldLoginApiService
import jp.co.valvilio.video.showtimeplayer.data.source.repository.OldLoginRepository

class RepositoryModule_ProvideOldLoginRepositoryFactory(
  private val module: RepositoryModule,
  private val oldLoginApiServiceProvider: Provider<OldLoginApiService>
) : Provider<IOldLoginRepository> {
  /**
   * Each call builds a new repository. The provider call comes before the module check, so it runs
   * even when that check throws.
   */
  override fun get(): IOldLoginRepository {
    val module = this.module
    val service = oldLoginApiServiceProvider.get()
    Objects.requireNonNull(module)
    return OldLoginRepository(service)
  }
}
