/*
 * Builds DownloadViewModel for dependency injection and holds one provider for each use case the
 * view model needs. Every get asks both providers afresh and makes a new view model, so whether
 * the use cases are shared depends on how those providers are bound.
 */
package jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel;

import javax.inject.Provider;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.content.IPlayInfoUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.IDownloadUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DownloadViewModel_Factory implements Provider<DownloadViewModel> {
  private final Provider<IPlayInfoUseCase> playInfoUseCaseProvider;

  private final Provider<IDownloadUseCase> downloadUseCaseProvider;

  public DownloadViewModel_Factory(Provider<IPlayInfoUseCase> playInfoUseCaseProvider, Provider<IDownloadUseCase> downloadUseCaseProvider) {
    this.playInfoUseCaseProvider = playInfoUseCaseProvider;
    this.downloadUseCaseProvider = downloadUseCaseProvider;
  }

  @Override
  public DownloadViewModel get() {
    return new DownloadViewModel(playInfoUseCaseProvider.get(), downloadUseCaseProvider.get());
  }
}
