/*
 * Provides SampleDownloadPlayerViewModel by pulling a download use case from its provider on each
 * get, making a fresh view model every call; the provider is fixed at construction.
 */
package jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel;

import javax.inject.Provider;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.IDownloadUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SampleDownloadPlayerViewModel_Factory implements Provider<SampleDownloadPlayerViewModel> {
  private final Provider<IDownloadUseCase> downloadUseCaseProvider;

  public SampleDownloadPlayerViewModel_Factory(Provider<IDownloadUseCase> downloadUseCaseProvider) {
    this.downloadUseCaseProvider = downloadUseCaseProvider;
  }

  @Override
  public SampleDownloadPlayerViewModel get() {
    return new SampleDownloadPlayerViewModel(downloadUseCaseProvider.get());
  }
}
