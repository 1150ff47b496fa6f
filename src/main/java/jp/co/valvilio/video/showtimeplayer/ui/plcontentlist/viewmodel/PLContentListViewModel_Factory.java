package jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel;

import e6.a_2;

import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.DownloadUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.plcontentlist.PLContentListUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.user.UserInfoUseCase;

/**
 * Creates a new view model on every get call, passing four use cases in a fixed order.
 */
public final class PLContentListViewModel_Factory implements a_2 {
  private final a_2<PLContentListUseCase> plContentListUseCaseProvider;

  private final a_2<UserInfoUseCase> userInfoUseCaseProvider;

  private final a_2<DownloadUseCase> downloadUseCaseProvider;

  private final a_2<ContentTimeUseCase> contentTimeUseCaseProvider;

  public PLContentListViewModel_Factory(a_2<PLContentListUseCase> plContentListUseCaseProvider,
      a_2<UserInfoUseCase> userInfoUseCaseProvider,
      a_2<DownloadUseCase> downloadUseCaseProvider,
      a_2<ContentTimeUseCase> contentTimeUseCaseProvider) {
    this.plContentListUseCaseProvider = plContentListUseCaseProvider;
    this.userInfoUseCaseProvider = userInfoUseCaseProvider;
    this.downloadUseCaseProvider = downloadUseCaseProvider;
    this.contentTimeUseCaseProvider = contentTimeUseCaseProvider;
  }

  @Override
  public Object get() {
    // The argument order must follow the view model's constructor: list, user info, download,
    // content time. Each call gets a fresh value from every provider, so scoping is up to the
    // providers.
    return new PLContentListViewModel(plContentListUseCaseProvider.get(), userInfoUseCaseProvider.get(), downloadUseCaseProvider.get(), contentTimeUseCaseProvider.get());
  }
}
