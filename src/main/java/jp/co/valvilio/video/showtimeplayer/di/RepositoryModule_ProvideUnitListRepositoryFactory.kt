/*
 * Supplies an IUnitListRepository backed by the channel unit API: get asks its provider for a
 * GetChannelUnitApiService and hands it to a newly constructed UnitListRepository.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IUnitListRepository
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.channelunit.GetChannelUnitApiService
import jp.co.valvilio.video.showtimeplayer.data.source.repository.UnitListRepository

class RepositoryModule_ProvideUnitListRepositoryFactory(
  private val module: RepositoryModule,
  private val channelUnitApiServiceProvider: Provider<GetChannelUnitApiService>
) : Provider<IUnitListRepository> {

  /**
   * No instance is kept, so every call yields a separate repository.
   */
  override fun get(): IUnitListRepository {
    val channelUnitApiService = channelUnitApiServiceProvider.get()
    return UnitListRepository(channelUnitApiService)
  }
}
