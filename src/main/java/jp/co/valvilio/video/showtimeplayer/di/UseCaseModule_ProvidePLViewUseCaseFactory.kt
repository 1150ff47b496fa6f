/*
 * Supplies a PLViewUseCase combining a play info repository and a unit list repository.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IPlayInfoRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IUnitListRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.plview.PLViewUseCase

public class UseCaseModule_ProvidePLViewUseCaseFactory(
  private val module: UseCaseModule,
  private val playInfoRepositoryProvider: Provider<IPlayInfoRepository>,
  private val unitListRepositoryProvider: Provider<IUnitListRepository>,
) : Provider<PLViewUseCase> {
  /**
   * Play info is fetched first and unit list second, since Kotlin evaluates arguments left to
   * right, so if the first provider throws, the second is never asked.
   */
  override fun `get`(): PLViewUseCase = PLViewUseCase(playInfoRepositoryProvider.get(),
      unitListRepositoryProvider.get())
}
