/*
 * Builds an OmniLoginViewModel through javax.inject. Both use-case providers are stored when the
 * factory is made, and each get() asks both for an instance and passes them to a new view model,
 * activation first.
 */
package jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel;

import javax.inject.Provider;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.activate.IActivateUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OmniLoginViewModel_Factory implements Provider<OmniLoginViewModel> {
  private final Provider<IActivateUseCase> activateUseCaseProvider;

  private final Provider<ContentTimeUseCase> contentTimeUseCaseProvider;

  public OmniLoginViewModel_Factory(Provider<IActivateUseCase> activateUseCaseProvider, Provider<ContentTimeUseCase> contentTimeUseCaseProvider) {
    this.activateUseCaseProvider = activateUseCaseProvider;
    this.contentTimeUseCaseProvider = contentTimeUseCaseProvider;
  }

  @Override
  public OmniLoginViewModel get() {
    // The providers are asked here rather than in the constructor, so each view model gets
    // whatever instances the providers hand out at that moment.
    return new OmniLoginViewModel(activateUseCaseProvider.get(), contentTimeUseCaseProvider.get());
  }
}
