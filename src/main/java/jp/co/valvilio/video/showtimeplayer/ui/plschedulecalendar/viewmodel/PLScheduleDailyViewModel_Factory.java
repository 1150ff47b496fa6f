/*
 * Creates a PLScheduleDailyViewModel each time get is called, pulling one instance from each of
 * three providers held since construction. The schedule calendar, download and content time use
 * cases flow in that order into the view model constructor. The class keeps no other state and
 * holds no view model between calls.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.IDownloadUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.plschedulecalendar.PLScheduleCalendarUseCase;

public final class PLScheduleDailyViewModel_Factory implements Provider {
  private final Provider<PLScheduleCalendarUseCase> plScheduleCalendarUseCaseProvider;

  /**
   * Typed to the IDownloadUseCase interface, whereas the search and view factories ask for the
   * concrete DownloadUseCase.
   */
  private final Provider<IDownloadUseCase> downloadUseCaseProvider;

  private final Provider<ContentTimeUseCase> contentTimeUseCaseProvider;

  public PLScheduleDailyViewModel_Factory(
      Provider<PLScheduleCalendarUseCase> plScheduleCalendarUseCaseProvider,
      Provider<IDownloadUseCase> downloadUseCaseProvider,
      Provider<ContentTimeUseCase> contentTimeUseCaseProvider) {
    this.plScheduleCalendarUseCaseProvider = plScheduleCalendarUseCaseProvider;
    this.downloadUseCaseProvider = downloadUseCaseProvider;
    this.contentTimeUseCaseProvider = contentTimeUseCaseProvider;
  }

  @Override
  public Object get() {
    // The provider order here must match the view model's constructor parameter order, because all
    // three arguments are passed positionally.
    return new PLScheduleDailyViewModel(plScheduleCalendarUseCaseProvider.get(), downloadUseCaseProvider.get(), contentTimeUseCaseProvider.get());
  }
}
