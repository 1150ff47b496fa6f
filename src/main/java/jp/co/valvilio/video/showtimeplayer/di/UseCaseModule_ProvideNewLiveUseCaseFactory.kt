package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider as a_2
import jp.co.valvilio.video.showtimeplayer.data.source.repository.INewLiveRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.newlive.NewLiveUseCase

public class UseCaseModule_ProvideNewLiveUseCaseFactory(
  private val module: UseCaseModule,
  private val newLiveRepositoryProvider: a_2<INewLiveRepository>,
) : a_2<NewLiveUseCase> {
  /**
   * Builds a new NewLiveUseCase on every call.
   */
  override fun `get`(): NewLiveUseCase = NewLiveUseCase(newLiveRepositoryProvider.get())
}
