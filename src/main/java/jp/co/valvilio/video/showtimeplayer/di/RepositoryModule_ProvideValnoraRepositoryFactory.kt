package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IValnoraRepository
import jp.co.valvilio.video.showtimeplayer.data.source.local.dao.ValnoraDao
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.player.ValnoraApiService
import jp.co.valvilio.video.showtimeplayer.data.source.repository.ValnoraRepository

/**
 * Builds a ValnoraRepository from a remote API service and a local DAO.
 */
class RepositoryModule_ProvideValnoraRepositoryFactory(
  private val module: RepositoryModule,
  private val valnoraApiServiceProvider: Provider<ValnoraApiService>,
  private val valnoraDaoProvider: Provider<ValnoraDao>
) : Provider<IValnoraRepository> {

  override fun get(): IValnoraRepository {
    val valnoraApiService = valnoraApiServiceProvider.get()
    // The DAO comes from RoomLocalDataModule_ProvideValnoraDaoFactory when wired to it, which
    // throws on null.
    val valnoraDao = valnoraDaoProvider.get()
    return ValnoraRepository(valnoraApiService, valnoraDao)
  }
}
