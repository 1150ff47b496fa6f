/*
 * Wraps the genre-list service provider and returns a new GenreListRepository from each get()
 * call.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.genrelist.GenreListApiService;

public final class GenreListRepository_Factory implements Provider {
  private Provider<GenreListApiService> genreListApiServiceProvider;

  public GenreListRepository_Factory(Provider<GenreListApiService> genreListApiServiceProvider) {
    this.genreListApiServiceProvider = genreListApiServiceProvider;
  }

  @Override
  public Object get() {
    // The service provider is queried per call, so it alone decides whether repositories share one
    // service object.
    return new GenreListRepository(genreListApiServiceProvider.get());
  }
}
