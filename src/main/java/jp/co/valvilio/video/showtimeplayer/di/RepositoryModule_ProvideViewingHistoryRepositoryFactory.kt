/*
 * Provides IViewingHistoryRepository instances by fetching a GetPlayHistoryListApiService from its
 * provider and passing it to a fresh ViewingHistoryRepository each time get is called.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IViewingHistoryRepository
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.playhistory.GetPlayHistoryListApiService
import jp.co.valvilio.video.showtimeplayer.data.source.repository.ViewingHistoryRepository

class RepositoryModule_ProvideViewingHistoryRepositoryFactory(
  private val module: RepositoryModule,
  private val getPlayHistoryListApiServiceProvider: Provider<GetPlayHistoryListApiService>
) : Provider<IViewingHistoryRepository> {

  /**
   * Because no built repository is stored, a caller that calls get twice receives two different
   * objects.
   */
  override fun get(): IViewingHistoryRepository {
    val getPlayHistoryListApiService = getPlayHistoryListApiServiceProvider.get()
    return ViewingHistoryRepository(getPlayHistoryListApiService)
  }
}
