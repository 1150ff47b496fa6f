/*
 * Builds an OauthPairingRepository around the pairing service on each get() call; the constructor
 * only records the provider.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.pairing.PairingApiService;

public final class OauthPairingRepository_Factory implements Provider {
  private Provider<PairingApiService> pairingApiServiceProvider;

  public OauthPairingRepository_Factory(Provider<PairingApiService> pairingApiServiceProvider) {
    this.pairingApiServiceProvider = pairingApiServiceProvider;
  }

  @Override
  public Object get() {
    // Each call yields a distinct repository object, typed Object for callers to cast.
    return new OauthPairingRepository(pairingApiServiceProvider.get());
  }
}
