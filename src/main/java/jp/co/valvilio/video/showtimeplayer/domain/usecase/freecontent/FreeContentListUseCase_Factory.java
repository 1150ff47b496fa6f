/*
 * Builds a FreeContentListUseCase for injection from two providers, one for the search repository
 * and one for the genre list repository. Both are stored at construction and resolved only when
 * get() is called.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.freecontent;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.repository.IGenreListRepository;
import jp.co.valvilio.video.showtimeplayer.data.source.repository.ISearchRepository;

public final class FreeContentListUseCase_Factory implements Provider {
  private Provider<ISearchRepository> searchRepositoryProvider;

  private Provider<IGenreListRepository> genreListRepositoryProvider;

  public FreeContentListUseCase_Factory(Provider<ISearchRepository> searchRepositoryProvider,
      Provider<IGenreListRepository> genreListRepositoryProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.genreListRepositoryProvider = genreListRepositoryProvider;
  }

  @Override
  public Object get() {
    // Search comes first and genre list second, matching the FreeContentListUseCase constructor.
    // Swapping them would not compile, because the parameter types differ.
    return new FreeContentListUseCase(searchRepositoryProvider.get(), genreListRepositoryProvider.get());
  }
}
