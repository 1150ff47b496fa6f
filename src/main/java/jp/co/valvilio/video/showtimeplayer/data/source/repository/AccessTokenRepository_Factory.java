/*
 * Supplies AccessTokenRepository instances to a javax.inject graph: the constructor stores two
 * service providers, and each get() call asks both for a service and hands them to a new
 * repository.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.token.AccessTokenApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.token.TokenStatusApiService;

public final class AccessTokenRepository_Factory implements Provider {
  private Provider<AccessTokenApiService> accessTokenApiServiceProvider;

  private Provider<TokenStatusApiService> tokenStatusApiServiceProvider;

  public AccessTokenRepository_Factory(
      Provider<AccessTokenApiService> accessTokenApiServiceProvider,
      Provider<TokenStatusApiService> tokenStatusApiServiceProvider) {
    this.accessTokenApiServiceProvider = accessTokenApiServiceProvider;
    this.tokenStatusApiServiceProvider = tokenStatusApiServiceProvider;
  }

  @Override
  public Object get() {
    // Providers are read here rather than in the constructor, so each call builds a distinct
    // repository; the access-token service goes first, then the token-status service.
    return new AccessTokenRepository(accessTokenApiServiceProvider.get(), tokenStatusApiServiceProvider.get());
  }
}
