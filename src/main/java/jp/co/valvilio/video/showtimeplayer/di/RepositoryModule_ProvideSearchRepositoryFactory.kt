/*
 * Supplies an ISearchRepository on demand: each get call pulls a SearchApiService from the
 * injected provider and wraps it in a fresh SearchRepository.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.repository.ISearchRepository
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.search.SearchApiService
import jp.co.valvilio.video.showtimeplayer.data.source.repository.SearchRepository

class RepositoryModule_ProvideSearchRepositoryFactory(
  private val module: RepositoryModule,
  private val searchApiServiceProvider: Provider<SearchApiService>
) : Provider<ISearchRepository> {

  /**
   * Nothing is cached here, so two calls give two distinct repository objects.
   */
  override fun get(): ISearchRepository {
    val searchApiService = searchApiServiceProvider.get()
    return SearchRepository(searchApiService)
  }
}
