/*
 * Supplies an InformationRepository through the javax.inject Provider contract. On get, it fetches
 * the information API service from its provider, null-checks the module, and returns a new
 * repository as IInformationRepository.
 */
package jp.co.valvilio.video.showtimeplayer.di

import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IInformationRepository

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.information.InformationApiService
import jp.co.valvilio.video.showtimeplayer.data.source.repository.InformationRepository

class RepositoryModule_ProvideInformationRepositoryFactory(
  private val module: RepositoryModule,
  private val informationApiServiceProvider: Provider<InformationApiService>
) : Provider<IInformationRepository> {
  /**
   * Builds a new repository per call. The service provider is consulted before the module null
   * check, so that provider runs even when the check fails.
   */
  override fun get(): IInformationRepository {
    val module = this.module
    val service = informationApiServiceProvider.get()
    Objects.requireNonNull(module)
    return InformationRepository(service)
  }
}
