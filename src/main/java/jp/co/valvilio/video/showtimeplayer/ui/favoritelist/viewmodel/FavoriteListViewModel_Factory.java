/*
 * Supplies FavoriteListViewModel instances through the javax.inject Provider interface. It keeps
 * one provider per constructor dependency; on each get it asks every provider for a value and
 * passes the three values to a new view model.
 */
package jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel;

import javax.inject.Provider;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.favoritelist.FavoriteListUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.user.UserInfoUseCase;

public final class FavoriteListViewModel_Factory implements Provider<FavoriteListViewModel> {
  private final Provider<FavoriteListUseCase> favoriteListUseCaseProvider;

  private final Provider<UserInfoUseCase> userInfoUseCaseProvider;

  private final Provider<ContentTimeUseCase> contentTimeUseCaseProvider;

  public FavoriteListViewModel_Factory(Provider<FavoriteListUseCase> favoriteListUseCaseProvider,
      Provider<UserInfoUseCase> userInfoUseCaseProvider,
      Provider<ContentTimeUseCase> contentTimeUseCaseProvider) {
    this.favoriteListUseCaseProvider = favoriteListUseCaseProvider;
    this.userInfoUseCaseProvider = userInfoUseCaseProvider;
    this.contentTimeUseCaseProvider = contentTimeUseCaseProvider;
  }

  @Override
  public FavoriteListViewModel get() {
    // Builds a new view model on every call. Whether the use cases are shared depends on what each
    // provider returns.
    return new FavoriteListViewModel(favoriteListUseCaseProvider.get(), userInfoUseCaseProvider.get(), contentTimeUseCaseProvider.get());
  }
}
