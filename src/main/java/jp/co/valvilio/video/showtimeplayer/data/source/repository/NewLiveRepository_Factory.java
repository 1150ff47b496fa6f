/*
 * Supplies a new NewLiveRepository per get() call, wrapping the service the stored provider
 * returns.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.newlive.NewLiveApiService;

public final class NewLiveRepository_Factory implements Provider {
  private Provider<NewLiveApiService> newLiveApiServiceProvider;

  public NewLiveRepository_Factory(Provider<NewLiveApiService> newLiveApiServiceProvider) {
    this.newLiveApiServiceProvider = newLiveApiServiceProvider;
  }

  @Override
  public Object get() {
    // The provider is consulted lazily here, so a null provider fails only when get() is first
    // called.
    return new NewLiveRepository(newLiveApiServiceProvider.get());
  }
}
