/*
 * Produces a new InformationRepository on each get() call from the information service supplied by
 * the stored provider.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.information.InformationApiService;

public final class InformationRepository_Factory implements Provider {
  private Provider<InformationApiService> informationApiServiceProvider;

  public InformationRepository_Factory(
      Provider<InformationApiService> informationApiServiceProvider) {
    this.informationApiServiceProvider = informationApiServiceProvider;
  }

  @Override
  public Object get() {
    // Resolving the service here, not at construction, defers its creation until a repository is
    // actually requested.
    return new InformationRepository(informationApiServiceProvider.get());
  }
}
