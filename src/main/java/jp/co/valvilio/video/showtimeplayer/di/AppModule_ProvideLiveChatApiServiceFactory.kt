/*
 * Provider for LiveChatApiService, built on each get() through AppModule's live-API path, with an
 * ApiManager taken from apiManagerProvider.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.data.source.ApiManager
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livechat.LiveChatApiService

class AppModule_ProvideLiveChatApiServiceFactory(
  private val module: AppModule,
  private val apiManagerProvider: Provider<ApiManager>
) : Provider<LiveChatApiService> {

    override fun get(): LiveChatApiService {
        val service = module.provideLiveChatApiService(apiManagerProvider.get())
        // Objects.requireNonNull hands the service back unchanged when it is non-null.
        return Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method")
    }
}
