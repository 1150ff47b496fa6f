/*
 * Supplies TopViewModel instances from two held providers, the temporary OAuth code use case and
 * the download use case, and fetches both anew on every get.
 */
package jp.co.valvilio.video.showtimeplayer.ui.top.viewmodel;

import javax.inject.Provider;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.DownloadUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.oauthtempcode.OauthTemporaryCodeUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TopViewModel_Factory implements Provider<TopViewModel> {
  private final Provider<OauthTemporaryCodeUseCase> oauthTemporaryCodeUseCaseProvider;

  private final Provider<DownloadUseCase> downloadUseCaseProvider;

  public TopViewModel_Factory(Provider<OauthTemporaryCodeUseCase> oauthTemporaryCodeUseCaseProvider, Provider<DownloadUseCase> downloadUseCaseProvider) {
    this.oauthTemporaryCodeUseCaseProvider = oauthTemporaryCodeUseCaseProvider;
    this.downloadUseCaseProvider = downloadUseCaseProvider;
  }

  @Override
  public TopViewModel get() {
    // Whether these calls give shared or fresh use cases depends only on the providers passed to
    // the constructor; this factory caches nothing.
    return new TopViewModel(oauthTemporaryCodeUseCaseProvider.get(), downloadUseCaseProvider.get());
  }
}
