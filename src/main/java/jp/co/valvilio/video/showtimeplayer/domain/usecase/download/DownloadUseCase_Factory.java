/*
 * Builds a DownloadUseCase for injection from a provider of IDownloadRepository. The provider is
 * stored at construction and asked for a repository on each get() call.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.download;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.repository.IDownloadRepository;

public final class DownloadUseCase_Factory implements Provider {
  private final Provider<IDownloadRepository> downloadRepositoryProvider;

  public DownloadUseCase_Factory(Provider<IDownloadRepository> downloadRepositoryProvider) {
    this.downloadRepositoryProvider = downloadRepositoryProvider;
  }

  @Override
  public Object get() {
    // Every call creates a separate DownloadUseCase. Whether they share one repository depends on
    // the provider.
    return new DownloadUseCase(downloadRepositoryProvider.get());
  }
}
