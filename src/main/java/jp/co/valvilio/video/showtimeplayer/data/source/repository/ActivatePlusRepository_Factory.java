/*
 * Supplies a new ActivatePlusRepository on each get() call, wrapping whatever service the stored
 * provider returns at that moment.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.activate.ActivatePlusApiService;

public final class ActivatePlusRepository_Factory implements Provider {
  private Provider<ActivatePlusApiService> activatePlusApiServiceProvider;

  public ActivatePlusRepository_Factory(
      Provider<ActivatePlusApiService> activatePlusApiServiceProvider) {
    this.activatePlusApiServiceProvider = activatePlusApiServiceProvider;
  }

  @Override
  public Object get() {
    // The raw Provider type makes this return Object, so callers must cast to
    // ActivatePlusRepository.
    return new ActivatePlusRepository(activatePlusApiServiceProvider.get());
  }
}
