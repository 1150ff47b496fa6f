/*
 * Hands out a new GetTextPlainDataRepository each time get() runs, built from the plain-text data
 * service the stored provider yields.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.textplain.GetTextPlainDataService;

public final class GetTextPlainDataRepository_Factory implements Provider {
  private Provider<GetTextPlainDataService> getTextPlainDataServiceProvider;

  public GetTextPlainDataRepository_Factory(
      Provider<GetTextPlainDataService> getTextPlainDataServiceProvider) {
    this.getTextPlainDataServiceProvider = getTextPlainDataServiceProvider;
  }

  @Override
  public Object get() {
    // The result is typed Object because the class implements the raw Provider, so callers must
    // cast it.
    return new GetTextPlainDataRepository(getTextPlainDataServiceProvider.get());
  }
}
