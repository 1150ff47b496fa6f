/*
 * Supplies a PLRankingUseCase from a PLRankingRepository.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.repository.PLRankingRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.plranking.PLRankingUseCase

public class UseCaseModule_ProvidePLRankingUseCaseFactory(
  private val module: UseCaseModule,
  private val plRankingRepositoryProvider: Provider<PLRankingRepository>,
) : Provider<PLRankingUseCase> {
  /**
   * Returns a new use case on each call.
   */
  override fun `get`(): PLRankingUseCase = PLRankingUseCase(plRankingRepositoryProvider.get())
}
