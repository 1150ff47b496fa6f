package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.activate.ActivatePlusApiService
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IActivatePlusRepository

/**
 * Provider of IActivatePlusRepository; each get() pulls an ActivatePlusApiService and builds a new
 * repository, with no caching or null check.
 */
class RepositoryModule_ProvideActivatePlusRepositoryFactory(
  private val module: RepositoryModule,
  private val activateApiServiceProvider: Provider<ActivatePlusApiService>
) : Provider<IActivatePlusRepository> {

    /**
     * The concrete repository is widened to the interface type.
     */
    override fun get(): IActivatePlusRepository =
        module.provideActivatePlusRepository(activateApiServiceProvider.get())
}
