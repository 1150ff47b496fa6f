/*
 * Builds a HomeViewModel on every get() call from five use cases: home, user info, download, my
 * page and content time. Each provider is asked once per call, and the results go straight into
 * the constructor, so the factory keeps no view model between calls. Whether the use cases
 * themselves are shared depends on the providers.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel;

import javax.inject.Provider;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.DownloadUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.home.HomeUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.mypage.MyPageUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.user.UserInfoUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeViewModel_Factory implements Provider<HomeViewModel> {
  private final Provider<HomeUseCase> homeUseCaseProvider;

  private final Provider<UserInfoUseCase> userInfoUseCaseProvider;

  private final Provider<DownloadUseCase> downloadUseCaseProvider;

  private final Provider<MyPageUseCase> myPageUseCaseProvider;

  private final Provider<ContentTimeUseCase> contentTimeUseCaseProvider;

  public HomeViewModel_Factory(Provider<HomeUseCase> homeUseCaseProvider, Provider<UserInfoUseCase> userInfoUseCaseProvider, Provider<DownloadUseCase> downloadUseCaseProvider, Provider<MyPageUseCase> myPageUseCaseProvider, Provider<ContentTimeUseCase> contentTimeUseCaseProvider) {
    this.homeUseCaseProvider = homeUseCaseProvider;
    this.userInfoUseCaseProvider = userInfoUseCaseProvider;
    this.downloadUseCaseProvider = downloadUseCaseProvider;
    this.myPageUseCaseProvider = myPageUseCaseProvider;
    this.contentTimeUseCaseProvider = contentTimeUseCaseProvider;
  }

  @Override
  public HomeViewModel get() {
    // The five get() calls run left to right in the constructor's parameter order. Adding a use
    // case means adding a field, a constructor parameter and a slot here.
    return new HomeViewModel(homeUseCaseProvider.get(), userInfoUseCaseProvider.get(), downloadUseCaseProvider.get(), myPageUseCaseProvider.get(), contentTimeUseCaseProvider.get());
  }
}
