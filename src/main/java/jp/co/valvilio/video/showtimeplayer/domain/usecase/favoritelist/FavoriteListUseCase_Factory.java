/*
 * Builds a FavoriteListUseCase for injection from a provider of IFavoriteListRepository. The
 * provider is kept from construction and queried each time get() runs.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.favoritelist;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.repository.IFavoriteListRepository;

public final class FavoriteListUseCase_Factory implements Provider {
  private Provider<IFavoriteListRepository> favoriteListRepositoryProvider;

  public FavoriteListUseCase_Factory(
      Provider<IFavoriteListRepository> favoriteListRepositoryProvider) {
    this.favoriteListRepositoryProvider = favoriteListRepositoryProvider;
  }

  @Override
  public Object get() {
    // Returns a new use case per call, wrapping the repository the provider supplies then.
    return new FavoriteListUseCase(favoriteListRepositoryProvider.get());
  }
}
