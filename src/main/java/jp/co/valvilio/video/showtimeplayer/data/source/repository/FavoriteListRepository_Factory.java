/*
 * Creates a FavoriteListRepository around the favorite-list service on every get() call, deferring
 * the lookup of that service until a repository is requested.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.favoritelist.FavoriteListApiService;

public final class FavoriteListRepository_Factory implements Provider {
  private Provider<FavoriteListApiService> favoriteListApiServiceProvider;

  public FavoriteListRepository_Factory(
      Provider<FavoriteListApiService> favoriteListApiServiceProvider) {
    this.favoriteListApiServiceProvider = favoriteListApiServiceProvider;
  }

  @Override
  public Object get() {
    // Returns a new instance per call, so any sharing of the repository has to be arranged by the
    // caller.
    return new FavoriteListRepository(favoriteListApiServiceProvider.get());
  }
}
