/*
 * Returns a new OldLoginRepository per get() call, built from the old-login service the stored
 * provider supplies.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.login.OldLoginApiService;

public final class OldLoginRepository_Factory implements Provider {
  private Provider<OldLoginApiService> oldLoginApiServiceProvider;

  public OldLoginRepository_Factory(Provider<OldLoginApiService> oldLoginApiServiceProvider) {
    this.oldLoginApiServiceProvider = oldLoginApiServiceProvider;
  }

  @Override
  public Object get() {
    // Raw Provider typing means the caller receives Object and must cast it.
    return new OldLoginRepository(oldLoginApiServiceProvider.get());
  }
}
