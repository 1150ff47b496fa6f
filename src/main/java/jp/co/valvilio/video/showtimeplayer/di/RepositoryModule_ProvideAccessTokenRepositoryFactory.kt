/*
 * Provider of IAccessTokenRepository that, on each get(), pulls both API services from their
 * providers and builds a new repository through RepositoryModule.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.token.AccessTokenApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.token.TokenStatusApiService
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IAccessTokenRepository

class RepositoryModule_ProvideAccessTokenRepositoryFactory(
  private val module: RepositoryModule,
  private val accessTokenApiServiceProvider: Provider<AccessTokenApiService>,
  private val tokenStatusApiServiceProvider: Provider<TokenStatusApiService>
) : Provider<IAccessTokenRepository> {

    /**
     * Arguments evaluate left to right, so the access-token provider is queried first; no null
     * check applies here.
     */
    override fun get(): IAccessTokenRepository =
        module.provideAccessTokenRepository(accessTokenApiServiceProvider.get(), tokenStatusApiServiceProvider.get())
}
