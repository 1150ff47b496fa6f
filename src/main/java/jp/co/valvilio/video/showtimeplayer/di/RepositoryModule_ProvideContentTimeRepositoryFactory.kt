package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.contenttime.ContentTimeApiService
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IContentTimeRepository

/**
 * Provider of IContentTimeRepository; every get() pulls a ContentTimeApiService and builds a new
 * repository through RepositoryModule, with no null check.
 */
class RepositoryModule_ProvideContentTimeRepositoryFactory(
  private val module: RepositoryModule,
  private val contentTimeApiServiceProvider: Provider<ContentTimeApiService>
) : Provider<IContentTimeRepository> {

    /**
     * The concrete repository is widened to the interface type.
     */
    override fun get(): IContentTimeRepository =
        module.provideContentTimeRepository(contentTimeApiServiceProvider.get())
}
