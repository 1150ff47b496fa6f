/*
 * Supplies an OauthTemporaryCodeRepository through the javax.inject Provider contract. On get, it
 * fetches the temporary-code API service from its provider, null-checks the module, and returns a
 * new repository typed as IOauthTemporaryCodeRepository.
 */
package jp.co.valvilio.video.showtimeplayer.di

import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IOauthTemporaryCodeRepository

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.oauth.OauthTemporaryCodeApiService
import jp.co.valvilio.video.showtimeplayer.data.source.repository.OauthTemporaryCodeRepository

class RepositoryModule_ProvideOauthTemporaryCodeRepositoryFactory(
  private val module: RepositoryModule,
  private val oauthTemporaryCodeApiServiceProvider: Provider<OauthTemporaryCodeApiService>
) : Provider<IOauthTemporaryCodeRepository> {
  /**
   * A separate repository is returned for each call. The service provider is queried ahead of
   * requireNonNull, so it runs even when the module turns out null.
   */
  override fun get(): IOauthTemporaryCodeRepository {
    val module = this.module
    val service = oauthTemporaryCodeApiServiceProvider.get()
    Objects.requireNonNull(module)
    return OauthTemporaryCodeRepository(service)
  }
}
