package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider as a_2
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IGenreListRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.ISearchRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.ISubGenreListRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.freesearch.FreeSearchUseCase

/**
 * Each get() call pulls all three repositories from their providers and builds a new
 * FreeSearchUseCase; nothing is cached in this factory.
 */
public class UseCaseModule_ProvideFreeSearchUseCaseFactory(
  private val module: UseCaseModule,
  private val searchRepositoryProvider: a_2<ISearchRepository>,
  private val genreListRepositoryProvider: a_2<IGenreListRepository>,
  private val subGenreListRepositoryProvider: a_2<ISubGenreListRepository>,
) : a_2<FreeSearchUseCase> {
  override fun `get`(): FreeSearchUseCase {
    return FreeSearchUseCase(searchRepositoryProvider.get(),
        genreListRepositoryProvider.get(), subGenreListRepositoryProvider.get())
  }
}
