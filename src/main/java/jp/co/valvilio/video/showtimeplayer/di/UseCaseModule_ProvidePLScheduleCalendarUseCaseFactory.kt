/*
 * Supplies a PLScheduleCalendarUseCase from a PLScheduleCalendarRepository.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.repository.PLScheduleCalendarRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.plschedulecalendar.PLScheduleCalendarUseCase

public class UseCaseModule_ProvidePLScheduleCalendarUseCaseFactory(
  private val module: UseCaseModule,
  private val plScheduleCalendarRepositoryProvider: Provider<PLScheduleCalendarRepository>,
) : Provider<PLScheduleCalendarUseCase> {
  /**
   * The provider is asked on each call, so the repository may be shared or fresh depending on how
   * it is bound, while the use case itself is always new.
   */
  override fun `get`(): PLScheduleCalendarUseCase = PLScheduleCalendarUseCase(
      plScheduleCalendarRepositoryProvider.get())
}
