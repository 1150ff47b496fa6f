/*
 * Provider of FreeContentViewModel. Each get() builds a new view model from what the free-content,
 * download and content-time providers return at that call, so any sharing of those dependencies
 * comes from the providers themselves.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel;

import javax.inject.Provider;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.DownloadUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.freecontent.FreeContentUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FreeContentViewModel_Factory implements Provider<FreeContentViewModel> {
  private final Provider<FreeContentUseCase> freeContentUseCaseProvider;

  private final Provider<DownloadUseCase> downloadUseCaseProvider;

  private final Provider<ContentTimeUseCase> contentTimeUseCaseProvider;

  public FreeContentViewModel_Factory(Provider<FreeContentUseCase> freeContentUseCaseProvider, Provider<DownloadUseCase> downloadUseCaseProvider, Provider<ContentTimeUseCase> contentTimeUseCaseProvider) {
    this.freeContentUseCaseProvider = freeContentUseCaseProvider;
    this.downloadUseCaseProvider = downloadUseCaseProvider;
    this.contentTimeUseCaseProvider = contentTimeUseCaseProvider;
  }

  @Override
  public FreeContentViewModel get() {
    // Arguments follow the constructor order: free-content use case, then download use case, then
    // content-time use case.
    return new FreeContentViewModel(freeContentUseCaseProvider.get(), downloadUseCaseProvider.get(), contentTimeUseCaseProvider.get());
  }
}
