/*
 * Combines search and genre list repositories into a FreeContentListUseCase; both are taken from
 * their providers inside get, search first.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IGenreListRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.ISearchRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.freecontent.FreeContentListUseCase

class UseCaseModule_ProvideFreeContentListUseCaseFactory(
  private val module: UseCaseModule,
  private val searchRepositoryProvider: Provider<ISearchRepository>,
  private val genreListRepositoryProvider: Provider<IGenreListRepository>
) : Provider<FreeContentListUseCase> {

  override fun get(): FreeContentListUseCase {
    val searchRepository = searchRepositoryProvider.get()
    val genreListRepository = genreListRepositoryProvider.get()
    // Constructor order is search repository first, genre list repository second, and a new use
    // case is built per call.
    return FreeContentListUseCase(searchRepository, genreListRepository)
  }
}
