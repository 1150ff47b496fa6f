/*
 * Builds MyPageViewModel through javax.inject from three stored use-case providers. Each get()
 * resolves all three at call time and returns a new view model.
 */
package jp.co.valvilio.video.showtimeplayer.ui.mypage.viewmodel;

import javax.inject.Provider;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.mypage.MyPageUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.user.UserInfoUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyPageViewModel_Factory implements Provider<MyPageViewModel> {
  private final Provider<MyPageUseCase> myPageUseCaseProvider;

  private final Provider<UserInfoUseCase> userInfoUseCaseProvider;

  private final Provider<ContentTimeUseCase> contentTimeUseCaseProvider;

  public MyPageViewModel_Factory(Provider<MyPageUseCase> myPageUseCaseProvider, Provider<UserInfoUseCase> userInfoUseCaseProvider, Provider<ContentTimeUseCase> contentTimeUseCaseProvider) {
    this.myPageUseCaseProvider = myPageUseCaseProvider;
    this.userInfoUseCaseProvider = userInfoUseCaseProvider;
    this.contentTimeUseCaseProvider = contentTimeUseCaseProvider;
  }

  @Override
  public MyPageViewModel get() {
    // The arguments follow the constructor's order of my-page, user info, then content time; the
    // three types differ, so a swap would not compile.
    return new MyPageViewModel(myPageUseCaseProvider.get(), userInfoUseCaseProvider.get(), contentTimeUseCaseProvider.get());
  }
}
