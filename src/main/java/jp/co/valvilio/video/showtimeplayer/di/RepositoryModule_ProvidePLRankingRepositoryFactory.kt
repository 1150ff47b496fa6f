package jp.co.valvilio.video.showtimeplayer.di

import java.util.Objects

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.plranking.PLRankingApiService
import jp.co.valvilio.video.showtimeplayer.data.source.repository.PLRankingRepository

/**
 * Fields are lateinit, so both must be assigned before get() runs.
 */
class RepositoryModule_ProvidePLRankingRepositoryFactory : Provider<Any> {
  private lateinit var module: RepositoryModule

  private lateinit var plRankingApiServiceProvider: Provider<PLRankingApiService>

  /**
   * Reading either field before assignment throws UninitializedPropertyAccessException.
   */
  override fun get(): Any {
    val module = this.module
    val service = plRankingApiServiceProvider.get()
    Objects.requireNonNull(module)
    return PLRankingRepository(service)
  }
}
