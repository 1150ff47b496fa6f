/*
 * Supplies a GetTextPlainDataRepository through the javax.inject Provider contract, built from a
 * plain-text data service. On get, it fetches that service, null-checks the module, and returns a
 * new repository as IGetTextPlainDataRepository.
 */
package jp.co.valvilio.video.showtimeplayer.di

import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IGetTextPlainDataRepository

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.textplain.GetTextPlainDataService
import jp.co.valvilio.video.showtimeplayer.data.source.repository.GetTextPlainDataRepository

class RepositoryModule_ProvideGetTextPlainDataRepositoryFactory(
  private val module: RepositoryModule,
  private val getTextPlainDataRepositoryProvider: Provider<GetTextPlainDataService>
) : Provider<IGetTextPlainDataRepository> {
  override fun get(): IGetTextPlainDataRepository {
    val module = this.module
    val service = getTextPlainDataRepositoryProvider.get()
    Objects.requireNonNull(module)
    // A fresh repository is returned on every call.
    return GetTextPlainDataRepository(service)
  }
}
