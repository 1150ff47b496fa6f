/*
 * Supplies a GenreListRepository through the javax.inject Provider contract. On get, it takes the
 * genre-list API service from its provider, null-checks the module, and returns a new repository
 * as IGenreListRepository.
 */
package jp.co.valvilio.video.showtimeplayer.di

import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IGenreListRepository

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.genrelist.GenreListApiService
import jp.co.valvilio.video.showtimeplayer.data.source.repository.GenreListRepository

class RepositoryModule_ProvideGenreListRepositoryFactory(
  private val module: RepositoryModule,
  private val genreListApiServiceProvider: Provider<GenreListApiService>
) : Provider<IGenreListRepository> {
  /**
   * Each call creates a new repository. The provider is queried before requireNonNull, so a null
   * module is only reported after the service has been obtained.
   */
  override fun get(): IGenreListRepository {
    val module = this.module
    val service = genreListApiServiceProvider.get()
    Objects.requireNonNull(module)
    return GenreListRepository(service)
  }
}
