/*
 * Supplies a DownloadDao by reading the downloadDao property of the RTVDatabase its provider
 * returns, rejecting a null result.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.local.dao.DownloadDao
import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVDatabase

class RoomLocalDataModule_ProvideDownloadDaoFactory(
  private val module: RoomLocalDataModule,
  private val databaseProvider: Provider<RTVDatabase>
) : Provider<DownloadDao> {

  override fun get(): DownloadDao {
    val database = databaseProvider.get()
    val dao = database.downloadDao
    // A null DAO raises NullPointerException with this message instead of handing null to
    // dependents.
    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method")
    return dao
  }
}
