/*
 * Room database at version 3 over the download and Valnora tables, handed out as one lazily built
 * instance. getInstance builds it on the first call with the application context and both
 * migrations, then returns the same object afterwards. Upgrading from 1 drops a table. Upgrading
 * from 2 changes no schema and only sets an application flag about the ExoPlayer cache.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.local

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.dao.DownloadDao
import jp.co.valvilio.video.showtimeplayer.data.source.local.dao.ValnoraDao
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.ValnoraEntity
import logging.AppLogger

@Database(
    entities = [DownloadEntity::class, ValnoraEntity::class],
    version = 3,
    exportSchema = false
)
abstract class RTVDatabase : RoomDatabase() {

    abstract val downloadDao: DownloadDao

    abstract val valnoraDao: ValnoraDao

    companion object {

        /**
         * Stays null until the first getInstance call.
         */
        private var instance: RTVDatabase? = null

        fun getInstance(): RTVDatabase {
            if (instance == null) {
                // Versions with no registered migration path are rebuilt empty instead of failing.
                instance = Room.databaseBuilder(
                    RTVApplication.context,
                    RTVDatabase::class.java, "RTV.db"
                )
                    .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                    .fallbackToDestructiveMigration()
                    .build()
            }
            return instance!!
        }

        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                AppLogger.v("Migrate DB from V1 to V2")
                db.execSQL("DROP TABLE tb_live_chat_blocked_users")
            }
        }

        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                AppLogger.v("Migrate DB from V2 to V3")
                // No SQL runs here; version 3 only sets the cache flag.
                RTVApplication.application.setExoPlayerCachedNeedToRemove(true)
            }
        }
    }
}
