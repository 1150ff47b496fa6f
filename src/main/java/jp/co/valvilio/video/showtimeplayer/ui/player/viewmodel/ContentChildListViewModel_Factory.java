/*
 * Builds a ContentChildListViewModel on each get call and takes its DownloadUseCase from the
 * stored provider only at that moment.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.viewmodel;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.DownloadUseCase;

public final class ContentChildListViewModel_Factory implements Provider {
  private final Provider<DownloadUseCase> downloadUseCaseProvider;

  public ContentChildListViewModel_Factory(Provider<DownloadUseCase> downloadUseCaseProvider) {
    this.downloadUseCaseProvider = downloadUseCaseProvider;
  }

  @Override
  public Object get() {
    return new ContentChildListViewModel(downloadUseCaseProvider.get());
  }
}
