/*
 * Supplies a HomeUseCase wrapping whatever IHomeRepository the injected provider returns.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IHomeRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.home.HomeUseCase

/**
 * Holds a provider rather than a repository, so the repository is obtained at each get, not at
 * construction.
 */
public class UseCaseModule_ProvideHomeUseCaseFactory(
  private val module: UseCaseModule,
  private val homeRepositoryProvider: Provider<IHomeRepository>,
) : Provider<HomeUseCase> {
  /**
   * Builds a new HomeUseCase on every call.
   */
  override fun `get`(): HomeUseCase = HomeUseCase(homeRepositoryProvider.get())
}
