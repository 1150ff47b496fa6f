/*
 * Supplies a FavoriteListRepository through the javax.inject Provider contract. On get, it fetches
 * the favourite-list API service from its provider, null-checks the module, and wraps the service
 * in a new repository typed as IFavoriteListRepository.
 */
package jp.co.valvilio.video.showtimeplayer.di

import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IFavoriteListRepository

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.favoritelist.FavoriteListApiService
import jp.co.valvilio.video.showtimeplayer.data.source.repository.FavoriteListRepository

class RepositoryModule_ProvideFavouriteListRepositoryFactory(
  private val module: RepositoryModule,
  private val favoriteListApiServiceProvider: Provider<FavoriteListApiService>
) : Provider<IFavoriteListRepository> {
  /**
   * Returns a new repository on every call. The service provider runs first, so its get call
   * happens even if the module check then throws NullPointerException.
   */
  override fun get(): IFavoriteListRepository {
    val module = this.module
    val service = favoriteListApiServiceProvider.get()
    Objects.requireNonNull(module)
    return FavoriteListRepository(service)
  }
}
