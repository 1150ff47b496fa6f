/*
 * Builds a FreeContentUseCase for injection from a provider of IUnitListRepository. The provider
 * is stored at construction and asked for a repository each time get() is called.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.freecontent;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.repository.IUnitListRepository;

public final class FreeContentUseCase_Factory implements Provider {
  private Provider<IUnitListRepository> unitListRepositoryProvider;

  public FreeContentUseCase_Factory(Provider<IUnitListRepository> unitListRepositoryProvider) {
    this.unitListRepositoryProvider = unitListRepositoryProvider;
  }

  @Override
  public Object get() {
    // Each call produces a distinct FreeContentUseCase. Any sharing of the repository depends on
    // the provider.
    return new FreeContentUseCase(unitListRepositoryProvider.get());
  }
}
