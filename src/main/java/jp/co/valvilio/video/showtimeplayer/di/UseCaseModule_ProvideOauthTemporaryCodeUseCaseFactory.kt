/*
 * Supplies an OauthTemporaryCodeUseCase wrapping one IOauthTemporaryCodeRepository.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IOauthTemporaryCodeRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.oauthtempcode.OauthTemporaryCodeUseCase

public class UseCaseModule_ProvideOauthTemporaryCodeUseCaseFactory(
  private val module: UseCaseModule,
  private val oauthTemporaryCodeRepositoryProvider: Provider<IOauthTemporaryCodeRepository>,
) : Provider<OauthTemporaryCodeUseCase> {
  /**
   * Each call asks the provider and returns a new use case; any exception from the provider
   * reaches the caller unchanged, since nothing here catches it.
   */
  override fun `get`(): OauthTemporaryCodeUseCase = OauthTemporaryCodeUseCase(
      oauthTemporaryCodeRepositoryProvider.get())
}
