/*
 * Builds PlayerInfoViewModel objects for dependency lookup from seven providers captured at
 * construction, covering play info, favorites, reviews, content time, downloads, new live data and
 * settings. Each get() call asks every provider for one instance and feeds them to a new view
 * model, so the view model never sees the providers themselves. Whether instances are shared
 * between calls depends only on how the supplied providers behave.
 */
package jp.co.valvilio.video.showtimeplayer.ui;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.domain.usecase.content.IPlayInfoUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.IDownloadUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.favoritelist.FavoriteListUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.newlive.NewLiveUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.review.IReviewUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.setting.ISettingUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlayerInfoViewModel_Factory implements Provider {
  private final Provider<IPlayInfoUseCase> playInfoUseCaseProvider;

  private final Provider<FavoriteListUseCase> favoriteListUseCaseProvider;

  private final Provider<IReviewUseCase> reviewUseCaseProvider;

  private final Provider<ContentTimeUseCase> contentTimeUseCaseProvider;

  private final Provider<IDownloadUseCase> downloadUseCaseProvider;

  private final Provider<NewLiveUseCase> newLiveUseCaseProvider;

  private final Provider<ISettingUseCase> settingUseCaseProvider;

  // Parameters are stored one-to-one in same-named final fields; nothing is fetched here, so a
  // provider that cannot yet supply a value does not fail until get().
  public PlayerInfoViewModel_Factory(Provider<IPlayInfoUseCase> playInfoUseCaseProvider,
      Provider<FavoriteListUseCase> favoriteListUseCaseProvider,
      Provider<IReviewUseCase> reviewUseCaseProvider,
      Provider<ContentTimeUseCase> contentTimeUseCaseProvider,
      Provider<IDownloadUseCase> downloadUseCaseProvider,
      Provider<NewLiveUseCase> newLiveUseCaseProvider,
      Provider<ISettingUseCase> settingUseCaseProvider) {
    this.playInfoUseCaseProvider = playInfoUseCaseProvider;
    this.favoriteListUseCaseProvider = favoriteListUseCaseProvider;
    this.reviewUseCaseProvider = reviewUseCaseProvider;
    this.contentTimeUseCaseProvider = contentTimeUseCaseProvider;
    this.downloadUseCaseProvider = downloadUseCaseProvider;
    this.newLiveUseCaseProvider = newLiveUseCaseProvider;
    this.settingUseCaseProvider = settingUseCaseProvider;
  }

  @Override
  public Object get() {
    // Providers are queried left to right in the same order as PlayerInfoViewModel's constructor
    // parameters; adding a dependency means adding a field, a constructor parameter and an
    // argument here in matching position.
    return new PlayerInfoViewModel(playInfoUseCaseProvider.get(), favoriteListUseCaseProvider.get(), reviewUseCaseProvider.get(), contentTimeUseCaseProvider.get(), downloadUseCaseProvider.get(), newLiveUseCaseProvider.get(), settingUseCaseProvider.get());
  }
}
