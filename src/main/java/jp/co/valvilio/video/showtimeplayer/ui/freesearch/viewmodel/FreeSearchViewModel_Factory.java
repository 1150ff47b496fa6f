/*
 * Builds a FreeSearchViewModel on every get() call, passing it the free search and content time
 * use cases taken from the two providers held since construction. Nothing is cached here, so each
 * call yields a new view model.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel;

import javax.inject.Provider;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.freesearch.FreeSearchUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FreeSearchViewModel_Factory implements Provider<FreeSearchViewModel> {
  private final Provider<FreeSearchUseCase> freeSearchUseCaseProvider;

  private final Provider<ContentTimeUseCase> contentTimeUseCaseProvider;

  public FreeSearchViewModel_Factory(Provider<FreeSearchUseCase> freeSearchUseCaseProvider, Provider<ContentTimeUseCase> contentTimeUseCaseProvider) {
    this.freeSearchUseCaseProvider = freeSearchUseCaseProvider;
    this.contentTimeUseCaseProvider = contentTimeUseCaseProvider;
  }

  @Override
  public FreeSearchViewModel get() {
    // Arguments go in the view model constructor's order: free search first, then content time.
    return new FreeSearchViewModel(freeSearchUseCaseProvider.get(), contentTimeUseCaseProvider.get());
  }
}
