/*
 * Builds PLRankingRepository instances on request. The get method fetches the ranking API service,
 * null-checks the module, then constructs the repository, which it returns typed only as Any.
 */
package jp.co.valvilio.video.showtimeplayer.di

import java.util.Objects

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.plranking.PLRankingApiService
import jp.co.valvilio.video.showtimeplayer.data.source.repository.PLRankingRepository

/**
 * Supplies a PLRankingRepository from its module and its service provider.
 */
class RepositoryModule_ProvidePLRankingRepositoryFactory(
  private val module: RepositoryModule,
  private val plRankingApiServiceProvider: Provider<PLRankingApiService>
) : Provider<Any> {
  /**
   * The return type is Any, so callers must cast to reach repository members; a wrong cast fails
   * only at run time. Each call creates a new repository, after the service provider has already
   * run.
   */
  override fun get(): Any {
    val module = this.module
    val service = plRankingApiServiceProvider.get()
    Objects.requireNonNull(module)
    return PLRankingRepository(service)
  }
}
