package jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel;

import e6.a_2;

import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.plschedulecalendar.PLScheduleCalendarUseCase;

/**
 * Builds a PLScheduleCalendarViewModel from two providers, asking each for a value on every get
 * call.
 */
public final class PLScheduleCalendarViewModel_Factory implements a_2 {
  private final a_2<PLScheduleCalendarUseCase> plScheduleCalendarUseCaseProvider;

  private final a_2<ContentTimeUseCase> contentTimeUseCaseProvider;

  public PLScheduleCalendarViewModel_Factory(
      a_2<PLScheduleCalendarUseCase> plScheduleCalendarUseCaseProvider,
      a_2<ContentTimeUseCase> contentTimeUseCaseProvider) {
    this.plScheduleCalendarUseCaseProvider = plScheduleCalendarUseCaseProvider;
    this.contentTimeUseCaseProvider = contentTimeUseCaseProvider;
  }

  /**
   * Each call creates a new view model and calls get on both providers, in constructor argument
   * order.
   */
  @Override
  public Object get() {
    return new PLScheduleCalendarViewModel(plScheduleCalendarUseCaseProvider.get(), contentTimeUseCaseProvider.get());
  }
}
