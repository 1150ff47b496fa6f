/*
 * Builds an IUnextRepository from two remote services, an UnextApiService and an
 * ItemListApiService, each taken from its own provider when get is called.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IUnextRepository
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.itemlist.ItemListApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext.UnextApiService
import jp.co.valvilio.video.showtimeplayer.data.source.repository.UnextRepository

class RepositoryModule_ProvideUnextRepositoryFactory(
  private val module: RepositoryModule,
  private val unextApiServiceProvider: Provider<UnextApiService>,
  private val itemListApiServiceProvider: Provider<ItemListApiService>
) : Provider<IUnextRepository> {

  override fun get(): IUnextRepository {
    // Both services are resolved in this order before construction; if the first provider throws,
    // the second is never asked and no repository is made.
    val unextApiService = unextApiServiceProvider.get()
    val itemListApiService = itemListApiServiceProvider.get()
    return UnextRepository(unextApiService, itemListApiService)
  }
}
