/*
 * Wraps an IDownloadRepository, obtained from its provider whenever get runs, in a new
 * DownloadUseCase exposed as IDownloadUseCase.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.IDownloadUseCase
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IDownloadRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.DownloadUseCase

class UseCaseModule_ProvideDownloadUseCaseFactory(
  private val module: UseCaseModule,
  private val downloadRepositoryProvider: Provider<IDownloadRepository>
) : Provider<IDownloadUseCase> {

  override fun get(): IDownloadUseCase {
    // No repository or use case is stored between calls, so each call builds both lookups afresh.
    val downloadRepository = downloadRepositoryProvider.get()
    return DownloadUseCase(downloadRepository)
  }
}
