/*
 * Supplies the HomeRepository through the javax.inject Provider contract, drawing on four remote
 * API services: channel units, live list, play history and purchase-log history. On get, the four
 * providers are queried in a fixed order, the module is null-checked, and a new repository is
 * built from the four results, typed as IHomeRepository.
 */
package jp.co.valvilio.video.showtimeplayer.di

import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IHomeRepository

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.channelunit.GetChannelUnitApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livelist.GetLiveListApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.playhistory.GetPlayHistoryListApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.purchaseloghistory.GetPurchaseLogHistoryApiService
import jp.co.valvilio.video.showtimeplayer.data.source.repository.HomeRepository

class RepositoryModule_ProvideHomeRepositoryFactory(
  private val module: RepositoryModule,
  private val getChannelUnitApiServiceProvider: Provider<GetChannelUnitApiService>,
  private val getLiveListApiServiceProvider: Provider<GetLiveListApiService>,
  private val getPlayHistoryListApiServiceProvider: Provider<GetPlayHistoryListApiService>,
  private val getPurchaseLogHistoryApiServiceProvider: Provider<GetPurchaseLogHistoryApiService>
) : Provider<IHomeRepository> {
  /**
   * All four provider get calls run before the module check, so each of them runs even when
   * requireNonNull then throws. Each call returns a new HomeRepository instance.
   */
  override fun get(): IHomeRepository {
    val module = this.module
    val channelUnitService = getChannelUnitApiServiceProvider.get()
    val liveListService = getLiveListApiServiceProvider.get()
    val playHistoryListService = getPlayHistoryListApiServiceProvider.get()
    val purchaseLogHistoryService = getPurchaseLogHistoryApiServiceProvider.get()
    Objects.requireNonNull(module)
    // Arguments are positional and follow the order in which the providers were queried: channel
    // unit, live list, play history, then purchase-log history. Swapping two services of
    // compatible types here would not be caught by the compiler.
    return HomeRepository(channelUnitService, liveListService, playHistoryListService,
        purchaseLogHistoryService)
  }
}
