/*
 * Builds a PLRankingRepository from the ranking service provider on each get() call; the provider
 * field is final, so it cannot be swapped after construction.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.plranking.PLRankingApiService;

public final class PLRankingRepository_Factory implements Provider {
  private final Provider<PLRankingApiService> plRankingApiServiceProvider;

  public PLRankingRepository_Factory(Provider<PLRankingApiService> plRankingApiServiceProvider) {
    this.plRankingApiServiceProvider = plRankingApiServiceProvider;
  }

  @Override
  public Object get() {
    // Each call creates a new repository.
    return new PLRankingRepository(plRankingApiServiceProvider.get());
  }
}
