/*
 * Builds a new ActivateViewModel on every get() call from the activation use case interface and
 * the content time use case. Both providers are asked in the constructor's order, and the factory
 * caches nothing, so repeated calls yield distinct view models.
 */
package jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel;

import javax.inject.Provider;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.activate.IActivateUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivateViewModel_Factory implements Provider<ActivateViewModel> {
  private final Provider<IActivateUseCase> activateUseCaseProvider;

  private final Provider<ContentTimeUseCase> contentTimeUseCaseProvider;

  public ActivateViewModel_Factory(Provider<IActivateUseCase> activateUseCaseProvider, Provider<ContentTimeUseCase> contentTimeUseCaseProvider) {
    this.activateUseCaseProvider = activateUseCaseProvider;
    this.contentTimeUseCaseProvider = contentTimeUseCaseProvider;
  }

  @Override
  public ActivateViewModel get() {
    return new ActivateViewModel(activateUseCaseProvider.get(), contentTimeUseCaseProvider.get());
  }
}
