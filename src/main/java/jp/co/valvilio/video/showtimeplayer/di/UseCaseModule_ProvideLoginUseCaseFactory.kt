/*
 * Supplies the login use case, exposed as ILoginUseCase but built as LoginUseCase, from six
 * repositories covering old login, Valnora, access tokens, user info, OAuth pairing and text-plain
 * data. Each repository comes from its own Provider and is fetched only when get runs, so whether
 * it is shared or fresh depends on how that provider is bound.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.domain.usecase.login.ILoginUseCase
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IAccessTokenRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IGetTextPlainDataRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IOauthPairingRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IOldLoginRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IUserInfoRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IValnoraRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.login.LoginUseCase

/**
 * Callers see only the ILoginUseCase interface, so the implementation can change without touching
 * injection sites; the Valnora and OAuth pairing repository types here are the same ones the live
 * chat, my-page and pairing factories draw on.
 */
public class UseCaseModule_ProvideLoginUseCaseFactory(
  private val module: UseCaseModule,
  private val oldLoginRepositoryProvider: Provider<IOldLoginRepository>,
  private val valnoraRepositoryProvider: Provider<IValnoraRepository>,
  private val accessTokenRepositoryProvider: Provider<IAccessTokenRepository>,
  private val userInfoRepositoryProvider: Provider<IUserInfoRepository>,
  private val pairingRepositoryProvider: Provider<IOauthPairingRepository>,
  private val getTextPlainDataRepositoryProvider: Provider<IGetTextPlainDataRepository>,
) : Provider<ILoginUseCase> {
  /**
   * Arguments are positional in constructor order: old login, Valnora, access token, user info,
   * pairing, then text-plain data.
   */
  override fun `get`(): ILoginUseCase = LoginUseCase(oldLoginRepositoryProvider.get(),
      valnoraRepositoryProvider.get(), accessTokenRepositoryProvider.get(),
      userInfoRepositoryProvider.get(), pairingRepositoryProvider.get(),
      getTextPlainDataRepositoryProvider.get())
}
