/*
 * Supplies ViewingHistoryListViewModel instances. The constructor stores three providers, and each
 * get call pulls one value from each to build a new view model, in the order viewing history, user
 * info, content time.
 */
package jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.viewmodel;

import javax.inject.Provider;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.user.UserInfoUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.viewinghistory.ViewingHistoryListUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewingHistoryListViewModel_Factory implements Provider<ViewingHistoryListViewModel> {
  private final Provider<ViewingHistoryListUseCase> viewingHistoryListUseCaseProvider;

  private final Provider<UserInfoUseCase> userInfoUseCaseProvider;

  private final Provider<ContentTimeUseCase> contentTimeUseCaseProvider;

  // The providers are only stored here; none is called until get runs.
  public ViewingHistoryListViewModel_Factory(Provider<ViewingHistoryListUseCase> viewingHistoryListUseCaseProvider, Provider<UserInfoUseCase> userInfoUseCaseProvider, Provider<ContentTimeUseCase> contentTimeUseCaseProvider) {
    this.viewingHistoryListUseCaseProvider = viewingHistoryListUseCaseProvider;
    this.userInfoUseCaseProvider = userInfoUseCaseProvider;
    this.contentTimeUseCaseProvider = contentTimeUseCaseProvider;
  }

  @Override
  public ViewingHistoryListViewModel get() {
    // A new view model is made on every call, so any reuse of view models is up to the caller.
    return new ViewingHistoryListViewModel(viewingHistoryListUseCaseProvider.get(), userInfoUseCaseProvider.get(), contentTimeUseCaseProvider.get());
  }
}
