/*
 * Supplies a LiveChatRepository through the javax.inject Provider contract. On get, it fetches the
 * live-chat API service, null-checks the module, and returns a new repository typed as
 * ILiveChatRepository.
 */
package jp.co.valvilio.video.showtimeplayer.di

import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.data.source.repository.ILiveChatRepository

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livechat.LiveChatApiService
import jp.co.valvilio.video.showtimeplayer.data.source.repository.LiveChatRepository

class RepositoryModule_ProvideLiveChatRepositoryFactory(
  private val module: RepositoryModule,
  private val liveChatApiServiceProvider: Provider<LiveChatApiService>
) : Provider<ILiveChatRepository> {
  /**
   * A new repository is created on every call. The provider's get runs before requireNonNull, so
   * it runs even if the module is null.
   */
  override fun get(): ILiveChatRepository {
    val module = this.module
    val service = liveChatApiServiceProvider.get()
    Objects.requireNonNull(module)
    return LiveChatRepository(service)
  }
}
