/*
 * Supplies a FreeSearchUseCase built from a search repository, a genre list repository and a
 * sub-genre list repository, each taken from its own Provider when get is called.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IGenreListRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.ISearchRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.ISubGenreListRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.freesearch.FreeSearchUseCase

public class UseCaseModule_ProvideFreeSearchUseCaseFactory(
  private val module: UseCaseModule,
  private val searchRepositoryProvider: Provider<ISearchRepository>,
  private val genreListRepositoryProvider: Provider<IGenreListRepository>,
  private val subGenreListRepositoryProvider: Provider<ISubGenreListRepository>,
) : Provider<FreeSearchUseCase> {
  override fun `get`(): FreeSearchUseCase {
    // Kotlin evaluates these arguments left to right, so the search, genre and sub-genre providers
    // are asked in that order, once each per call, and if one throws, the ones after it are never
    // asked.
    return FreeSearchUseCase(searchRepositoryProvider.get(),
        genreListRepositoryProvider.get(), subGenreListRepositoryProvider.get())
  }
}
