/*
 * Builds DownloadListViewModel for dependency injection from three use case providers set at
 * construction. Each get asks every provider again and returns a new view model, so instances are
 * never cached here.
 */
package jp.co.valvilio.video.showtimeplayer.ui.downloadlist.viewmodel;

import javax.inject.Provider;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.DownloadUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.user.UserInfoUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DownloadListViewModel_Factory implements Provider<DownloadListViewModel> {
  private final Provider<UserInfoUseCase> userInfoUseCaseProvider;

  private final Provider<DownloadUseCase> downloadUseCaseProvider;

  private final Provider<ContentTimeUseCase> contentTimeUseCaseProvider;

  public DownloadListViewModel_Factory(Provider<UserInfoUseCase> userInfoUseCaseProvider, Provider<DownloadUseCase> downloadUseCaseProvider, Provider<ContentTimeUseCase> contentTimeUseCaseProvider) {
    this.userInfoUseCaseProvider = userInfoUseCaseProvider;
    this.downloadUseCaseProvider = downloadUseCaseProvider;
    this.contentTimeUseCaseProvider = contentTimeUseCaseProvider;
  }

  @Override
  public DownloadListViewModel get() {
    // The argument order must match the DownloadListViewModel constructor: user info, download,
    // then content time.
    return new DownloadListViewModel(userInfoUseCaseProvider.get(), downloadUseCaseProvider.get(), contentTimeUseCaseProvider.get());
  }
}
