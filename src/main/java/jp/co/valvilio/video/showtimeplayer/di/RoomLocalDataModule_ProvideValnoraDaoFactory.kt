/*
 * Resolves the database through its provider on each call, reads valnoraDao from it and returns
 * that DAO only once it is confirmed non-null.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.local.dao.ValnoraDao
import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVDatabase

/**
 * Supplies the Valnora DAO taken from the RTVDatabase instance the provider returns.
 */
class RoomLocalDataModule_ProvideValnoraDaoFactory(
  private val module: RoomLocalDataModule,
  private val databaseProvider: Provider<RTVDatabase>
) : Provider<ValnoraDao> {

  override fun get(): ValnoraDao {
    val database = databaseProvider.get()
    val dao = database.valnoraDao
    // When the property is null this throws NullPointerException with the given text, so get
    // either fails at once or returns a usable reference.
    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method")
    return dao
  }
}
