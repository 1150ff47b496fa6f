package jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel;

import e6.a_2;

import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.DownloadUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.plview.PLViewUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.user.UserInfoUseCase;

/**
 * Builds a PLViewViewModel from four providers, with user info first in the constructor order.
 */
public final class PLViewViewModel_Factory implements a_2 {
  private final a_2<UserInfoUseCase> userInfoUseCaseProvider;

  private final a_2<PLViewUseCase> plViewUseCaseProvider;

  private final a_2<DownloadUseCase> downloadUseCaseProvider;

  private final a_2<ContentTimeUseCase> contentTimeUseCaseProvider;

  public PLViewViewModel_Factory(a_2<UserInfoUseCase> userInfoUseCaseProvider,
      a_2<PLViewUseCase> plViewUseCaseProvider,
      a_2<DownloadUseCase> downloadUseCaseProvider,
      a_2<ContentTimeUseCase> contentTimeUseCaseProvider) {
    this.userInfoUseCaseProvider = userInfoUseCaseProvider;
    this.plViewUseCaseProvider = plViewUseCaseProvider;
    this.downloadUseCaseProvider = downloadUseCaseProvider;
    this.contentTimeUseCaseProvider = contentTimeUseCaseProvider;
  }

  /**
   * Each call creates a new view model; the providers are asked in the order user info, view,
   * download, content time, which must match the constructor.
   */
  @Override
  public Object get() {
    return new PLViewViewModel(userInfoUseCaseProvider.get(), plViewUseCaseProvider.get(), downloadUseCaseProvider.get(), contentTimeUseCaseProvider.get());
  }
}
