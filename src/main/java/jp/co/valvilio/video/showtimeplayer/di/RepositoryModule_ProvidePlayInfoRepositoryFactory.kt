/*
 * Supplies a PlayInfoRepository through the javax.inject Provider contract, combining a play-info
 * API service with a second content API service. On get, the two providers are queried in order,
 * the module is null-checked, and a new repository is returned as IPlayInfoRepository.
 */
package jp.co.valvilio.video.showtimeplayer.di

import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IPlayInfoRepository

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.content.PLApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.content.PlayInfoApiService
import jp.co.valvilio.video.showtimeplayer.data.source.repository.PlayInfoRepository

class RepositoryModule_ProvidePlayInfoRepositoryFactory(
  private val module: RepositoryModule,
  private val playInfoApiServiceProvider: Provider<PlayInfoApiService>,
  private val plApiServiceProvider: Provider<PLApiService>
) : Provider<IPlayInfoRepository> {
  /**
   * Both providers run before requireNonNull, so their get calls happen even if the module is
   * null. Each call produces a separate repository.
   */
  override fun get(): IPlayInfoRepository {
    val module = this.module
    val playInfoService = playInfoApiServiceProvider.get()
    val plService = plApiServiceProvider.get()
    Objects.requireNonNull(module)
    // The play-info service is passed first and the PL service second; this order must match the
    // repository constructor.
    return PlayInfoRepository(playInfoService, plService)
  }
}
