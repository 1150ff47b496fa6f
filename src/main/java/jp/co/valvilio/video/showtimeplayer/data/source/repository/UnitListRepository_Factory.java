/*
 * Creates a UnitListRepository around the channel-unit service each time get() runs, the same
 * service type HomeRepository_Factory also consumes.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.channelunit.GetChannelUnitApiService;

public final class UnitListRepository_Factory implements Provider {
  private Provider<GetChannelUnitApiService> channelUnitApiServiceProvider;

  public UnitListRepository_Factory(Provider<GetChannelUnitApiService> channelUnitApiServiceProvider) {
    this.channelUnitApiServiceProvider = channelUnitApiServiceProvider;
  }

  @Override
  public Object get() {
    // Each call yields a new repository typed Object.
    return new UnitListRepository(channelUnitApiServiceProvider.get());
  }
}
