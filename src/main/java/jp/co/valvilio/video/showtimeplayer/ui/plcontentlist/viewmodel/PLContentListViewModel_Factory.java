/*
 * Creates a PLContentListViewModel on each get call from four stored providers that cover the
 * content list, user info, download and content time use cases. The constructor only stores the
 * providers, so no use case is obtained until get runs.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.DownloadUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.plcontentlist.PLContentListUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.user.UserInfoUseCase;

public final class PLContentListViewModel_Factory implements Provider {
  private final Provider<PLContentListUseCase> plContentListUseCaseProvider;

  private final Provider<UserInfoUseCase> userInfoUseCaseProvider;

  private final Provider<DownloadUseCase> downloadUseCaseProvider;

  private final Provider<ContentTimeUseCase> contentTimeUseCaseProvider;

  public PLContentListViewModel_Factory(Provider<PLContentListUseCase> plContentListUseCaseProvider,
      Provider<UserInfoUseCase> userInfoUseCaseProvider,
      Provider<DownloadUseCase> downloadUseCaseProvider,
      Provider<ContentTimeUseCase> contentTimeUseCaseProvider) {
    this.plContentListUseCaseProvider = plContentListUseCaseProvider;
    this.userInfoUseCaseProvider = userInfoUseCaseProvider;
    this.downloadUseCaseProvider = downloadUseCaseProvider;
    this.contentTimeUseCaseProvider = contentTimeUseCaseProvider;
  }

  @Override
  public Object get() {
    // Arguments follow the constructor order: list, user info, download, content time. Each get
    // call asks every provider once and returns a new view model.
    return new PLContentListViewModel(plContentListUseCaseProvider.get(), userInfoUseCaseProvider.get(), downloadUseCaseProvider.get(), contentTimeUseCaseProvider.get());
  }
}
