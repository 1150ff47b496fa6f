/*
 * Produces a new OauthTemporaryCodeRepository on every get() call, using the temporary-code
 * service obtained from the provider kept by the constructor.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.oauth.OauthTemporaryCodeApiService;

public final class OauthTemporaryCodeRepository_Factory implements Provider {
  private Provider<OauthTemporaryCodeApiService> oauthTemporaryCodeApiServiceProvider;

  public OauthTemporaryCodeRepository_Factory(
      Provider<OauthTemporaryCodeApiService> oauthTemporaryCodeApiServiceProvider) {
    this.oauthTemporaryCodeApiServiceProvider = oauthTemporaryCodeApiServiceProvider;
  }

  @Override
  public Object get() {
    // The service is requested per call, leaving its lifetime to the provider rather than to this
    // factory.
    return new OauthTemporaryCodeRepository(oauthTemporaryCodeApiServiceProvider.get());
  }
}
