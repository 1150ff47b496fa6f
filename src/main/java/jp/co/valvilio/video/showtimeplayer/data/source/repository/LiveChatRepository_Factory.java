/*
 * Returns a fresh LiveChatRepository per get() call, built around the live-chat service its
 * provider yields.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livechat.LiveChatApiService;

public final class LiveChatRepository_Factory implements Provider {
  private Provider<LiveChatApiService> liveChatApiServiceProvider;

  public LiveChatRepository_Factory(Provider<LiveChatApiService> liveChatApiServiceProvider) {
    this.liveChatApiServiceProvider = liveChatApiServiceProvider;
  }

  @Override
  public Object get() {
    // The result is Object under the raw Provider, so callers cast it to LiveChatRepository.
    return new LiveChatRepository(liveChatApiServiceProvider.get());
  }
}
