package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider as a_2
import jp.co.valvilio.video.showtimeplayer.domain.usecase.login.ILoginUseCase
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IAccessTokenRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IGetTextPlainDataRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IOauthPairingRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IOldLoginRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IUserInfoRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IValnoraRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.login.LoginUseCase

/**
 * Supplies LoginUseCase with six repositories, each fetched from its provider at call time, so
 * providers may be wired before their repositories exist.
 */
public class UseCaseModule_ProvideLoginUseCaseFactory(
  private val module: UseCaseModule,
  private val oldLoginRepositoryProvider: a_2<IOldLoginRepository>,
  private val valnoraRepositoryProvider: a_2<IValnoraRepository>,
  private val accessTokenRepositoryProvider: a_2<IAccessTokenRepository>,
  private val userInfoRepositoryProvider: a_2<IUserInfoRepository>,
  private val pairingRepositoryProvider: a_2<IOauthPairingRepository>,
  private val getTextPlainDataRepositoryProvider: a_2<IGetTextPlainDataRepository>,
) : a_2<ILoginUseCase> {
  /**
   * Arguments are positional in constructor order: old login, Valnora, access token, user info,
   * pairing, then text-plain data.
   */
  override fun `get`(): ILoginUseCase = LoginUseCase(oldLoginRepositoryProvider.get(),
      valnoraRepositoryProvider.get(), accessTokenRepositoryProvider.get(),
      userInfoRepositoryProvider.get(), pairingRepositoryProvider.get(),
      getTextPlainDataRepositoryProvider.get())
}
