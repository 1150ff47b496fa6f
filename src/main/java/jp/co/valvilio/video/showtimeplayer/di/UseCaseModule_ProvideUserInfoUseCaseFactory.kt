/*
 * Builds a UserInfoUseCase from two repositories, user info and access token, each fetched from
 * its own provider at the moment get() runs.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IAccessTokenRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IUserInfoRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.user.UserInfoUseCase

class UseCaseModule_ProvideUserInfoUseCaseFactory(
    private val module: UseCaseModule,
    private val userInfoRepositoryProvider: Provider<IUserInfoRepository>,
    private val accessTokenRepositoryProvider: Provider<IAccessTokenRepository>
) : Provider<UserInfoUseCase> {
    /**
     * Providers are read in constructor order, user info first and then access token; no instance
     * is kept between calls.
     */
    override fun get(): UserInfoUseCase {
        return UserInfoUseCase(
            userInfoRepositoryProvider.get(),
            accessTokenRepositoryProvider.get()
        )
    }

}
