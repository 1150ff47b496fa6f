/*
 * Supplies a DownloadRepository through the javax.inject Provider contract, combining a remote
 * download API service with a local DAO. On get, each provider is asked in turn, the module is
 * null-checked, and a new repository is built from the two results.
 */
package jp.co.valvilio.video.showtimeplayer.di

import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IDownloadRepository

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.local.dao.DownloadDao
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.download.DownloadApiService
import jp.co.valvilio.video.showtimeplayer.data.source.repository.DownloadRepository

class RepositoryModule_ProvideDownloadRepositoryFactory(
  private val module: RepositoryModule,
  private val downloadApiServiceProvider: Provider<DownloadApiService>,
  private val downloadDaoProvider: Provider<DownloadDao>
) : Provider<IDownloadRepository> {
  /**
   * Every call builds a new DownloadRepository, so callers that need one shared instance must
   * cache it. Both providers are queried before the module check, so their get calls still run
   * when requireNonNull throws.
   */
  override fun get(): IDownloadRepository {
    val module = this.module
    val service = downloadApiServiceProvider.get()
    val dao = downloadDaoProvider.get()
    Objects.requireNonNull(module)
    return DownloadRepository(service, dao)
  }
}
