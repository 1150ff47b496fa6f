package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider as a_2
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IValnoraRepository
import jp.co.valvilio.video.showtimeplayer.data.source.local.dao.ValnoraDao
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.player.ValnoraApiService
import jp.co.valvilio.video.showtimeplayer.data.source.repository.ValnoraRepository

/**
 * Builds a ValnoraRepository from a remote API service and a local DAO.
 */
class RepositoryModule_ProvideValnoraRepositoryFactory(
  private val module: RepositoryModule,
  private val valnoraApiServiceProvider: a_2<ValnoraApiService>,
  private val valnoraDaoProvider: a_2<ValnoraDao>
) : a_2<IValnoraRepository> {

  override fun get(): IValnoraRepository {
    val valnoraApiService = valnoraApiServiceProvider.get()
    // The DAO comes from RoomLocalDataModule_ProvideValnoraDaoFactory when wired to it, which
    // throws on null.
    val valnoraDao = valnoraDaoProvider.get()
    return ValnoraRepository(valnoraApiService, valnoraDao)
  }
}
