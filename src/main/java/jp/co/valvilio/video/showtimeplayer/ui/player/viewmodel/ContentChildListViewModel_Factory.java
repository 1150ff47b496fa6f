package jp.co.valvilio.video.showtimeplayer.ui.player.viewmodel;

import e6.a_2;

import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.DownloadUseCase;

/**
 * Each get builds a new view model from the download use case provider.
 */
public final class ContentChildListViewModel_Factory implements a_2 {
  private final a_2<DownloadUseCase> downloadUseCaseProvider;

  public ContentChildListViewModel_Factory(a_2<DownloadUseCase> downloadUseCaseProvider) {
    this.downloadUseCaseProvider = downloadUseCaseProvider;
  }

  @Override
  public Object get() {
    return new ContentChildListViewModel(downloadUseCaseProvider.get());
  }
}
