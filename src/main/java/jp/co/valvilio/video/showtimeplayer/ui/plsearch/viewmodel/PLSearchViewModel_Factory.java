package jp.co.valvilio.video.showtimeplayer.ui.plsearch.viewmodel;

import e6.a_2;

import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.DownloadUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.plsearch.PLSearchUseCase;

/**
 * Builds a PLSearchViewModel; the download dependency here is the concrete DownloadUseCase class,
 * not the interface.
 */
public final class PLSearchViewModel_Factory implements a_2 {
  private final a_2<PLSearchUseCase> plSearchUseCaseProvider;

  private final a_2<DownloadUseCase> downloadUseCaseProvider;

  private final a_2<ContentTimeUseCase> contentTimeUseCaseProvider;

  public PLSearchViewModel_Factory(a_2<PLSearchUseCase> plSearchUseCaseProvider,
      a_2<DownloadUseCase> downloadUseCaseProvider,
      a_2<ContentTimeUseCase> contentTimeUseCaseProvider) {
    this.plSearchUseCaseProvider = plSearchUseCaseProvider;
    this.downloadUseCaseProvider = downloadUseCaseProvider;
    this.contentTimeUseCaseProvider = contentTimeUseCaseProvider;
  }

  /**
   * Each call returns a new view model, drawing fresh values from all three providers in
   * constructor order.
   */
  @Override
  public Object get() {
    return new PLSearchViewModel(plSearchUseCaseProvider.get(), downloadUseCaseProvider.get(), contentTimeUseCaseProvider.get());
  }
}
