/*
 * Produces a PLViewViewModel from four use cases: user info, view, download and content time. Each
 * is fetched from its own provider when get is called. The providers are fixed at construction and
 * read in argument order on every call, so two get calls return two distinct view models that may
 * or may not share use case instances.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.DownloadUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.plview.PLViewUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.user.UserInfoUseCase;

public final class PLViewViewModel_Factory implements Provider {
  private final Provider<UserInfoUseCase> userInfoUseCaseProvider;

  private final Provider<PLViewUseCase> plViewUseCaseProvider;

  private final Provider<DownloadUseCase> downloadUseCaseProvider;

  private final Provider<ContentTimeUseCase> contentTimeUseCaseProvider;

  /**
   * A null provider is accepted here and only surfaces as a NullPointerException when get
   * dereferences it.
   */
  public PLViewViewModel_Factory(Provider<UserInfoUseCase> userInfoUseCaseProvider,
      Provider<PLViewUseCase> plViewUseCaseProvider,
      Provider<DownloadUseCase> downloadUseCaseProvider,
      Provider<ContentTimeUseCase> contentTimeUseCaseProvider) {
    this.userInfoUseCaseProvider = userInfoUseCaseProvider;
    this.plViewUseCaseProvider = plViewUseCaseProvider;
    this.downloadUseCaseProvider = downloadUseCaseProvider;
    this.contentTimeUseCaseProvider = contentTimeUseCaseProvider;
  }

  @Override
  public Object get() {
    // Returns Object because the class implements the raw Provider type; callers cast the result
    // to PLViewViewModel.
    return new PLViewViewModel(userInfoUseCaseProvider.get(), plViewUseCaseProvider.get(), downloadUseCaseProvider.get(), contentTimeUseCaseProvider.get());
  }
}
