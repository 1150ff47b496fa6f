package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider as a_2
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IFavoriteListRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.favoritelist.FavoriteListUseCase

/**
 * Builds a FavoriteListUseCase over the favorite list repository; the module field goes unused.
 */
class UseCaseModule_ProvideFavoriteListUseCaseFactory(
  private val module: UseCaseModule,
  private val favoriteListRepositoryProvider: a_2<IFavoriteListRepository>
) : a_2<FavoriteListUseCase> {

  override fun get(): FavoriteListUseCase {
    val favoriteListRepository = favoriteListRepositoryProvider.get()
    return FavoriteListUseCase(favoriteListRepository)
  }
}
