/*
 * Provider of FreeContentListViewModel. Each get() builds a new view model, asking both providers
 * for their dependencies at that moment, so whether those dependencies are shared depends on how
 * the providers are scoped.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel;

import javax.inject.Provider;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.freecontent.FreeContentListUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FreeContentListViewModel_Factory implements Provider<FreeContentListViewModel> {
  private final Provider<FreeContentListUseCase> freeContentListUseCaseProvider;

  private final Provider<ContentTimeUseCase> contentTimeUseCaseProvider;

  public FreeContentListViewModel_Factory(Provider<FreeContentListUseCase> freeContentListUseCaseProvider, Provider<ContentTimeUseCase> contentTimeUseCaseProvider) {
    this.freeContentListUseCaseProvider = freeContentListUseCaseProvider;
    this.contentTimeUseCaseProvider = contentTimeUseCaseProvider;
  }

  @Override
  public FreeContentListViewModel get() {
    // Nothing is cached here, so two calls give two view models.
    return new FreeContentListViewModel(freeContentListUseCaseProvider.get(), contentTimeUseCaseProvider.get());
  }
}
