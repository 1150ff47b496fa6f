/*
 * Builds a PLScheduleCalendarViewModel on demand from two providers captured at construction. Each
 * get call asks both providers for an instance and passes them to the view model constructor, so
 * no view model is cached here.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.plschedulecalendar.PLScheduleCalendarUseCase;

public final class PLScheduleCalendarViewModel_Factory implements Provider {
  private final Provider<PLScheduleCalendarUseCase> plScheduleCalendarUseCaseProvider;

  private final Provider<ContentTimeUseCase> contentTimeUseCaseProvider;

  public PLScheduleCalendarViewModel_Factory(
      Provider<PLScheduleCalendarUseCase> plScheduleCalendarUseCaseProvider,
      Provider<ContentTimeUseCase> contentTimeUseCaseProvider) {
    this.plScheduleCalendarUseCaseProvider = plScheduleCalendarUseCaseProvider;
    this.contentTimeUseCaseProvider = contentTimeUseCaseProvider;
  }

  @Override
  public Object get() {
    // The class implements the raw Provider type, so callers receive Object and must cast. A null
    // provider stored by the constructor only fails here, when it is dereferenced.
    return new PLScheduleCalendarViewModel(plScheduleCalendarUseCaseProvider.get(), contentTimeUseCaseProvider.get());
  }
}
