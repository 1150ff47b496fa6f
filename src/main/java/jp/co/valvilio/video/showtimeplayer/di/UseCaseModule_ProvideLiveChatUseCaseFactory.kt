/*
 * Supplies a LiveChatUseCase that combines a live chat repository with a Valnora repository, each
 * taken from its own Provider.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.repository.ILiveChatRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IValnoraRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.livechat.LiveChatUseCase

public class UseCaseModule_ProvideLiveChatUseCaseFactory(
  private val module: UseCaseModule,
  private val liveChatRepositoryProvider: Provider<ILiveChatRepository>,
  private val valnoraRepositoryProvider: Provider<IValnoraRepository>,
) : Provider<LiveChatUseCase> {
  /**
   * The live chat repository goes first and the Valnora one second, and both providers are asked
   * again on every call.
   */
  override fun `get`(): LiveChatUseCase = LiveChatUseCase(liveChatRepositoryProvider.get(),
      valnoraRepositoryProvider.get())
}
