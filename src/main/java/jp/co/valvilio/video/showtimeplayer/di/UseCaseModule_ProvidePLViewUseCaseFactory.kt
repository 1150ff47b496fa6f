package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider as a_2
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IPlayInfoRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IUnitListRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.plview.PLViewUseCase

/**
 * Play info and unit list repositories are fetched only when get() runs.
 */
public class UseCaseModule_ProvidePLViewUseCaseFactory(
  private val module: UseCaseModule,
  private val playInfoRepositoryProvider: a_2<IPlayInfoRepository>,
  private val unitListRepositoryProvider: a_2<IUnitListRepository>,
) : a_2<PLViewUseCase> {
  /**
   * Argument order follows the constructor: play info first, then unit list.
   */
  override fun `get`(): PLViewUseCase = PLViewUseCase(playInfoRepositoryProvider.get(),
      unitListRepositoryProvider.get())
}
