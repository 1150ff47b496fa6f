/*
 * Builds a new LiveChatViewModel on every get() call from the live chat use case the provider
 * supplies; the factory keeps no instance.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel;

import javax.inject.Provider;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.livechat.LiveChatUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LiveChatViewModel_Factory implements Provider<LiveChatViewModel> {
  private final Provider<LiveChatUseCase> liveChatUseCaseProvider;

  public LiveChatViewModel_Factory(Provider<LiveChatUseCase> liveChatUseCaseProvider) {
    this.liveChatUseCaseProvider = liveChatUseCaseProvider;
  }

  @Override
  public LiveChatViewModel get() {
    return new LiveChatViewModel(liveChatUseCaseProvider.get());
  }
}
