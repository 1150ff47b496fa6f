/*
 * Creates a PlayInfoRepository from two content services, the play-info service and the PL
 * service, each time get() is called, using providers captured by the constructor.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.content.PLApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.content.PlayInfoApiService;

public final class PlayInfoRepository_Factory implements Provider {
  private Provider<PlayInfoApiService> playInfoApiServiceProvider;

  private Provider<PLApiService> plApiServiceProvider;

  public PlayInfoRepository_Factory(
      Provider<PlayInfoApiService> playInfoApiServiceProvider,
      Provider<PLApiService> plApiServiceProvider) {
    this.playInfoApiServiceProvider = playInfoApiServiceProvider;
    this.plApiServiceProvider = plApiServiceProvider;
  }

  @Override
  public Object get() {
    // The play-info service goes first and the PL service second; each provider is queried once
    // per call.
    return new PlayInfoRepository(playInfoApiServiceProvider.get(), plApiServiceProvider.get());
  }
}
