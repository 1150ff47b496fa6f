/*
 * Builds a NewLiveViewViewModel on each get call, and asks the stored provider for its
 * NewLiveUseCase only at that moment.
 */
package jp.co.valvilio.video.showtimeplayer.ui.newlive.viewmodel;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.domain.usecase.newlive.NewLiveUseCase;

public final class NewLiveViewViewModel_Factory implements Provider {
  private final Provider<NewLiveUseCase> newLiveUseCaseProvider;

  public NewLiveViewViewModel_Factory(Provider<NewLiveUseCase> newLiveUseCaseProvider) {
    this.newLiveUseCaseProvider = newLiveUseCaseProvider;
  }

  @Override
  public Object get() {
    return new NewLiveViewViewModel(newLiveUseCaseProvider.get());
  }
}
