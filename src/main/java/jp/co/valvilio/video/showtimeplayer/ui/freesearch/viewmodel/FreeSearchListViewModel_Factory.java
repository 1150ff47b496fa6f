/*
 * Provider of FreeSearchListViewModel. Each get() builds a new view model from whatever the
 * search-list use case provider and the content-time provider return at that call.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel;

import javax.inject.Provider;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.freesearch.FreeSearchListUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FreeSearchListViewModel_Factory implements Provider<FreeSearchListViewModel> {
  private final Provider<FreeSearchListUseCase> freeSearchListUseCaseProvider;

  private final Provider<ContentTimeUseCase> contentTimeUseCaseProvider;

  public FreeSearchListViewModel_Factory(Provider<FreeSearchListUseCase> freeSearchListUseCaseProvider, Provider<ContentTimeUseCase> contentTimeUseCaseProvider) {
    this.freeSearchListUseCaseProvider = freeSearchListUseCaseProvider;
    this.contentTimeUseCaseProvider = contentTimeUseCaseProvider;
  }

  @Override
  public FreeSearchListViewModel get() {
    // Arguments follow the constructor order: search-list use case, then content-time use case.
    return new FreeSearchListViewModel(freeSearchListUseCaseProvider.get(), contentTimeUseCaseProvider.get());
  }
}
