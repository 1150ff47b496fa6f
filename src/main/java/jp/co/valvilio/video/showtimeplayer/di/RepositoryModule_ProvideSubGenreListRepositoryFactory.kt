/*
 * Acts as a javax.inject Provider for ISubGenreListRepository, turning a SubGenreListApiService
 * obtained from its own provider into a new SubGenreListRepository on every request.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.repository.ISubGenreListRepository
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.genrelist.SubGenreListApiService
import jp.co.valvilio.video.showtimeplayer.data.source.repository.SubGenreListRepository

class RepositoryModule_ProvideSubGenreListRepositoryFactory(
  private val module: RepositoryModule,
  private val subGenreListApiServiceProvider: Provider<SubGenreListApiService>
) : Provider<ISubGenreListRepository> {

  override fun get(): ISubGenreListRepository {
    // The service is fetched per call, so whether it is reused is decided by the provider passed
    // in.
    val subGenreListApiService = subGenreListApiServiceProvider.get()
    return SubGenreListRepository(subGenreListApiService)
  }
}
