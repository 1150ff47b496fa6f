/*
 * Builds a new LoginViewModel on every get() call from three use cases: login, activation and
 * content time. Each provider is asked once per call in the constructor's parameter order. No view
 * model is kept, so callers that need one shared instance must hold on to it themselves.
 */
package jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel;

import javax.inject.Provider;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.activate.IActivateUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.login.ILoginUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginViewModel_Factory implements Provider<LoginViewModel> {
  private final Provider<ILoginUseCase> loginUseCaseProvider;

  private final Provider<IActivateUseCase> activateUseCaseProvider;

  private final Provider<ContentTimeUseCase> contentTimeUseCaseProvider;

  public LoginViewModel_Factory(Provider<ILoginUseCase> loginUseCaseProvider, Provider<IActivateUseCase> activateUseCaseProvider, Provider<ContentTimeUseCase> contentTimeUseCaseProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.activateUseCaseProvider = activateUseCaseProvider;
    this.contentTimeUseCaseProvider = contentTimeUseCaseProvider;
  }

  @Override
  public LoginViewModel get() {
    return new LoginViewModel(loginUseCaseProvider.get(), activateUseCaseProvider.get(), contentTimeUseCaseProvider.get());
  }
}
