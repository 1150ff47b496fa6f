/*
 * Builds a new LiveChatBlockListDialogViewModel on every get() call, passing it the live chat use
 * case from the provider given at construction; no instance is cached.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel;

import javax.inject.Provider;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.livechat.LiveChatUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LiveChatBlockListDialogViewModel_Factory implements Provider<LiveChatBlockListDialogViewModel> {
  private final Provider<LiveChatUseCase> liveChatUseCaseProvider;

  public LiveChatBlockListDialogViewModel_Factory(Provider<LiveChatUseCase> liveChatUseCaseProvider) {
    this.liveChatUseCaseProvider = liveChatUseCaseProvider;
  }

  @Override
  public LiveChatBlockListDialogViewModel get() {
    return new LiveChatBlockListDialogViewModel(liveChatUseCaseProvider.get());
  }
}
