/*
 * Creates a SubInfoFilterDialogViewModel on each get call, passing it a PlayInfoUseCase obtained
 * from the injected provider.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.domain.usecase.content.PlayInfoUseCase;

public final class SubInfoFilterDialogViewModel_Factory implements Provider {
  private final Provider<PlayInfoUseCase> playInfoUseCaseProvider;

  public SubInfoFilterDialogViewModel_Factory(Provider<PlayInfoUseCase> playInfoUseCaseProvider) {
    this.playInfoUseCaseProvider = playInfoUseCaseProvider;
  }

  @Override
  public Object get() {
    // The provider is queried per call, so each view model is new.
    return new SubInfoFilterDialogViewModel(playInfoUseCaseProvider.get());
  }
}
