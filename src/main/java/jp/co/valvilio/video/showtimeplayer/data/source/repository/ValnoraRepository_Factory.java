/*
 * Each get() call resolves the API service and the DAO from their providers, in that order, and
 * passes them to a new ValnoraRepository; the constructor performs no lookups.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.player.ValnoraApiService;

/**
 * Builds a ValnoraRepository from a remote Valnora API service and a local Valnora DAO.
 */
public final class ValnoraRepository_Factory implements Provider {
  private Provider<ValnoraApiService> valnoraApiServiceProvider;

  private Provider<jp.co.valvilio.video.showtimeplayer.data.source.local.dao.ValnoraDao> valnoraDaoProvider;

  public ValnoraRepository_Factory(
      Provider<ValnoraApiService> valnoraApiServiceProvider,
      Provider<jp.co.valvilio.video.showtimeplayer.data.source.local.dao.ValnoraDao> valnoraDaoProvider) {
    this.valnoraApiServiceProvider = valnoraApiServiceProvider;
    this.valnoraDaoProvider = valnoraDaoProvider;
  }

  @Override
  public Object get() {
    // The remote service goes first and the DAO second, matching the repository constructor;
    // whether the DAO is shared across calls is up to its provider.
    return new ValnoraRepository(valnoraApiServiceProvider.get(), valnoraDaoProvider.get());
  }
}
