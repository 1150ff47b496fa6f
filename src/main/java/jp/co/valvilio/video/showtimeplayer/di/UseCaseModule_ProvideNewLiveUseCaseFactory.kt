/*
 * Supplies a NewLiveUseCase built around a single INewLiveRepository.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.repository.INewLiveRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.newlive.NewLiveUseCase

/**
 * Keeps the repository behind a Provider, so the instance is obtained at get time and depends on
 * how that provider is bound.
 */
public class UseCaseModule_ProvideNewLiveUseCaseFactory(
  private val module: UseCaseModule,
  private val newLiveRepositoryProvider: Provider<INewLiveRepository>,
) : Provider<NewLiveUseCase> {
  /**
   * Builds a new NewLiveUseCase on every call.
   */
  override fun `get`(): NewLiveUseCase = NewLiveUseCase(newLiveRepositoryProvider.get())
}
