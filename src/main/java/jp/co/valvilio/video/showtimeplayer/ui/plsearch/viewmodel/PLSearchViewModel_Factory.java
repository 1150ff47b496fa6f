/*
 * Supplies a fresh PLSearchViewModel on every get call by reading the search, download and content
 * time use cases from providers stored at construction. Nothing is cached here, so whether view
 * models share use case instances depends only on what each provider returns.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plsearch.viewmodel;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.DownloadUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.plsearch.PLSearchUseCase;

public final class PLSearchViewModel_Factory implements Provider {
  private final Provider<PLSearchUseCase> plSearchUseCaseProvider;

  private final Provider<DownloadUseCase> downloadUseCaseProvider;

  private final Provider<ContentTimeUseCase> contentTimeUseCaseProvider;

  /**
   * Stores the providers without calling them; no use case is requested until get runs.
   */
  public PLSearchViewModel_Factory(Provider<PLSearchUseCase> plSearchUseCaseProvider,
      Provider<DownloadUseCase> downloadUseCaseProvider,
      Provider<ContentTimeUseCase> contentTimeUseCaseProvider) {
    this.plSearchUseCaseProvider = plSearchUseCaseProvider;
    this.downloadUseCaseProvider = downloadUseCaseProvider;
    this.contentTimeUseCaseProvider = contentTimeUseCaseProvider;
  }

  @Override
  public Object get() {
    // Returns Object through the raw Provider type, so the caller must cast the result to
    // PLSearchViewModel.
    return new PLSearchViewModel(plSearchUseCaseProvider.get(), downloadUseCaseProvider.get(), contentTimeUseCaseProvider.get());
  }
}
