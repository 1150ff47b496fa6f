/*
 * Supplies the concrete FavoriteListUseCase, constructing it anew on every get call from the
 * IFavoriteListRepository its provider returns at that moment.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IFavoriteListRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.favoritelist.FavoriteListUseCase

class UseCaseModule_ProvideFavoriteListUseCaseFactory(
  private val module: UseCaseModule,
  private val favoriteListRepositoryProvider: Provider<IFavoriteListRepository>
) : Provider<FavoriteListUseCase> {

  override fun get(): FavoriteListUseCase {
    // If the repository provider throws, the exception passes straight through and no use case is
    // made.
    val favoriteListRepository = favoriteListRepositoryProvider.get()
    return FavoriteListUseCase(favoriteListRepository)
  }
}
