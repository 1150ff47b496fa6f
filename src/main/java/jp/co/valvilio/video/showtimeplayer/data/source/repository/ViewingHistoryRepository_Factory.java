/*
 * Builds a new ViewingHistoryRepository on each get() call from the play-history list service, the
 * same service type HomeRepository_Factory passes third.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.playhistory.GetPlayHistoryListApiService;

public final class ViewingHistoryRepository_Factory implements Provider {
  private Provider<GetPlayHistoryListApiService> getPlayHistoryListApiServiceProvider;

  public ViewingHistoryRepository_Factory(
      Provider<GetPlayHistoryListApiService> getPlayHistoryListApiServiceProvider) {
    this.getPlayHistoryListApiServiceProvider = getPlayHistoryListApiServiceProvider;
  }

  @Override
  public Object get() {
    // The provider is queried per call, so a null provider fails only here.
    return new ViewingHistoryRepository(getPlayHistoryListApiServiceProvider.get());
  }
}
