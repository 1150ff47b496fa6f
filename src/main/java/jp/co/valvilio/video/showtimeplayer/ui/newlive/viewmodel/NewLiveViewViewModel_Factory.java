package jp.co.valvilio.video.showtimeplayer.ui.newlive.viewmodel;

import e6.a_2;

import jp.co.valvilio.video.showtimeplayer.domain.usecase.newlive.NewLiveUseCase;

/**
 * Builds a view model on each get call and pulls a fresh use case from its provider every time, so
 * scoping is left to the provider.
 */
public final class NewLiveViewViewModel_Factory implements a_2 {
  private final a_2<NewLiveUseCase> newLiveUseCaseProvider;

  public NewLiveViewViewModel_Factory(a_2<NewLiveUseCase> newLiveUseCaseProvider) {
    this.newLiveUseCaseProvider = newLiveUseCaseProvider;
  }

  @Override
  public Object get() {
    return new NewLiveViewViewModel(newLiveUseCaseProvider.get());
  }
}
