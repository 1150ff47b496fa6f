/*
 * Produces a new SubGenreListRepository per get() call from the sub-genre list service its
 * provider yields.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.genrelist.SubGenreListApiService;

public final class SubGenreListRepository_Factory implements Provider {
  private Provider<SubGenreListApiService> subGenreListApiServiceProvider;

  public SubGenreListRepository_Factory(Provider<SubGenreListApiService> subGenreListApiServiceProvider) {
    this.subGenreListApiServiceProvider = subGenreListApiServiceProvider;
  }

  @Override
  public Object get() {
    // The service is resolved lazily here, so a null provider fails at get() rather than at
    // construction.
    return new SubGenreListRepository(subGenreListApiServiceProvider.get());
  }
}
