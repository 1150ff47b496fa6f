/*
 * Builds a PlayInfoUseCase for injection from three repository providers: play info, search and
 * the repository typed IUnextRepository. The constructor stores the providers. get() resolves all
 * three at call time and passes them, in constructor order, to a new PlayInfoUseCase.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.content;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.repository.IPlayInfoRepository;
import jp.co.valvilio.video.showtimeplayer.data.source.repository.ISearchRepository;
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IUnextRepository;

public final class PlayInfoUseCase_Factory implements Provider {
  private final Provider<IPlayInfoRepository> playInfoRepositoryProvider;

  private final Provider<ISearchRepository> searchRepositoryProvider;

  private final Provider<IUnextRepository> unextRepositoryProvider;

  public PlayInfoUseCase_Factory(
      Provider<IPlayInfoRepository> playInfoRepositoryProvider,
      Provider<ISearchRepository> searchRepositoryProvider,
      Provider<IUnextRepository> unextRepositoryProvider) {
    this.playInfoRepositoryProvider = playInfoRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.unextRepositoryProvider = unextRepositoryProvider;
  }

  /**
   * A new PlayInfoUseCase is made on every call. Providers are asked in argument order: play info,
   * search, then IUnextRepository. A failure in an earlier provider skips the later ones.
   */
  @Override
  public Object get() {
    return new PlayInfoUseCase(playInfoRepositoryProvider.get(), searchRepositoryProvider.get(),
        unextRepositoryProvider.get());
  }
}
