/*
 * Supplies LogoutViewModel through javax.inject. The pairing use-case provider is stored, and
 * every get() asks it for an instance and wraps that in a new view model.
 */
package jp.co.valvilio.video.showtimeplayer.ui.logout.viewmodel;

import javax.inject.Provider;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.pairing.IPairingUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogoutViewModel_Factory implements Provider<LogoutViewModel> {
  private final Provider<IPairingUseCase> pairingUseCaseProvider;

  public LogoutViewModel_Factory(Provider<IPairingUseCase> pairingUseCaseProvider) {
    this.pairingUseCaseProvider = pairingUseCaseProvider;
  }

  @Override
  public LogoutViewModel get() {
    return new LogoutViewModel(pairingUseCaseProvider.get());
  }
}
