/*
 * Builds the access-token, ActivatePlus and content-time repositories from API services that are
 * already built. Each method wraps its inputs in a new repository through named arguments and lets
 * Kotlin infer the concrete return type. The RepositoryModule_*Factory classes receive these
 * results as the matching I*Repository interfaces.
 */
package jp.co.valvilio.video.showtimeplayer.di

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.activate.ActivatePlusApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.contenttime.ContentTimeApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.token.AccessTokenApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.token.TokenStatusApiService
import jp.co.valvilio.video.showtimeplayer.data.source.repository.AccessTokenRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.ActivatePlusRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.ContentTimeRepository

class RepositoryModule {

    /**
     * Takes two services, so its factory needs two providers; every call makes a new
     * AccessTokenRepository.
     */
    fun provideAccessTokenRepository(
        accessTokenApiService: AccessTokenApiService,
        tokenStatusApiService: TokenStatusApiService
    ) = AccessTokenRepository(
        accessTokenApiService = accessTokenApiService,
        tokenStatusApiService = tokenStatusApiService
    )

    /**
     * The parameter name activateApiService differs from the constructor's activatePlusApiService,
     * and the named argument maps one to the other.
     */
    fun provideActivatePlusRepository(
        activateApiService: ActivatePlusApiService
    ) = ActivatePlusRepository(
        activatePlusApiService = activateApiService
    )

    fun provideContentTimeRepository(
        contentTimeApiService: ContentTimeApiService
    ) = ContentTimeRepository(
        contentTimeApiService = contentTimeApiService
    )
}
