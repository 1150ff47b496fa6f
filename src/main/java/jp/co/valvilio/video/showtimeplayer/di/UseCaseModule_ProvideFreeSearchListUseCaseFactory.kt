/*
 * Makes a new FreeSearchListUseCase each time get is called, feeding it the ISearchRepository that
 * its provider yields at that moment.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.repository.ISearchRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.freesearch.FreeSearchListUseCase

class UseCaseModule_ProvideFreeSearchListUseCaseFactory(
  private val module: UseCaseModule,
  private val searchRepositoryProvider: Provider<ISearchRepository>
) : Provider<FreeSearchListUseCase> {

  override fun get(): FreeSearchListUseCase {
    // Like the free content list factory, this depends on ISearchRepository, fetched separately by
    // each.
    val searchRepository = searchRepositoryProvider.get()
    return FreeSearchListUseCase(searchRepository)
  }
}
