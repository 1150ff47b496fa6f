/*
 * Supplies GenreListApiService as a javax.inject Provider. Each get() asks apiManagerProvider for
 * an ApiManager and passes it to the module's provideGenreListApiService. Whether calls share an
 * ApiManager depends on how apiManagerProvider is scoped.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.data.source.ApiManager
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.genrelist.GenreListApiService

class AppModule_ProvideGenreListApiServiceFactory(
  private val module: AppModule,
  private val apiManagerProvider: Provider<ApiManager>
) : Provider<GenreListApiService> {

    /**
     * Each get builds a new service; nothing is cached in this factory.
     */
    override fun get(): GenreListApiService {
        val service = module.provideGenreListApiService(apiManagerProvider.get())
        // A null result throws NullPointerException here rather than reaching callers.
        return Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method")
    }
}
