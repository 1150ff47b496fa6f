/*
 * Builds a new SampleLiveChatViewModel on every get() call, handing it the new live use case from
 * the provider; nothing is cached.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel;

import javax.inject.Provider;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.newlive.NewLiveUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SampleLiveChatViewModel_Factory implements Provider<SampleLiveChatViewModel> {
  private final Provider<NewLiveUseCase> newLiveUseCaseProvider;

  public SampleLiveChatViewModel_Factory(Provider<NewLiveUseCase> newLiveUseCaseProvider) {
    this.newLiveUseCaseProvider = newLiveUseCaseProvider;
  }

  @Override
  public SampleLiveChatViewModel get() {
    return new SampleLiveChatViewModel(newLiveUseCaseProvider.get());
  }
}
