/*
 * Combines a remote download service and a local DownloadDao into a new DownloadRepository each
 * time get() is called; both come from providers stored by the constructor.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.download.DownloadApiService;

public final class DownloadRepository_Factory implements Provider {
  private Provider<DownloadApiService> downloadApiServiceProvider;

  private Provider<jp.co.valvilio.video.showtimeplayer.data.source.local.dao.DownloadDao> downloadDaoProvider;

  public DownloadRepository_Factory(
      Provider<DownloadApiService> downloadApiServiceProvider,
      Provider<jp.co.valvilio.video.showtimeplayer.data.source.local.dao.DownloadDao> downloadDaoProvider) {
    this.downloadApiServiceProvider = downloadApiServiceProvider;
    this.downloadDaoProvider = downloadDaoProvider;
  }

  @Override
  public Object get() {
    // Remote service is passed first and DAO second; each provider is queried once per call, in
    // that order.
    return new DownloadRepository(downloadApiServiceProvider.get(), downloadDaoProvider.get());
  }
}
