package jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel;

import e6.a_2;

import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.IDownloadUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.plschedulecalendar.PLScheduleCalendarUseCase;

/**
 * Builds a PLScheduleDailyViewModel; the download dependency is typed by its interface,
 * IDownloadUseCase.
 */
public final class PLScheduleDailyViewModel_Factory implements a_2 {
  private final a_2<PLScheduleCalendarUseCase> plScheduleCalendarUseCaseProvider;

  private final a_2<IDownloadUseCase> downloadUseCaseProvider;

  private final a_2<ContentTimeUseCase> contentTimeUseCaseProvider;

  /**
   * The parameter order must match the view model constructor, since get passes the values through
   * positionally.
   */
  public PLScheduleDailyViewModel_Factory(
      a_2<PLScheduleCalendarUseCase> plScheduleCalendarUseCaseProvider,
      a_2<IDownloadUseCase> downloadUseCaseProvider,
      a_2<ContentTimeUseCase> contentTimeUseCaseProvider) {
    this.plScheduleCalendarUseCaseProvider = plScheduleCalendarUseCaseProvider;
    this.downloadUseCaseProvider = downloadUseCaseProvider;
    this.contentTimeUseCaseProvider = contentTimeUseCaseProvider;
  }

  /**
   * Each call makes a new view model and asks all three providers for values, in the order
   * calendar, download, content time.
   */
  @Override
  public Object get() {
    return new PLScheduleDailyViewModel(plScheduleCalendarUseCaseProvider.get(), downloadUseCaseProvider.get(), contentTimeUseCaseProvider.get());
  }
}
