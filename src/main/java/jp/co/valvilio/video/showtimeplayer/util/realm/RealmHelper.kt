/*
 * Finds and opens the app's Realm database files. listRealmFiles lists the non-empty database
 * files in the files directory. openRealm opens one of them with a fixed schema version and one
 * shared migration, and an empty name resolves to a file named after the stored encrypted member
 * ID. Realm.init, which deleteRealm calls, must run before openRealm can get an instance.
 */
package jp.co.valvilio.video.showtimeplayer.util.realm

import android.text.TextUtils
import io.realm.Realm
import io.realm.RealmConfiguration
import java.io.File
import java.io.FilenameFilter
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference

object RealmHelper {
    const val REALM_DB_FILE_EXT: String = ".realm"
    private const val DEFAULT_DB_NAME = "default"
    /**
     * Matches names with no dot before a single .realm suffix, e.g. "abc.realm" but not
     * "abc.realm.lock" or "a.b.realm".
     */
    private const val REALM_DB_FILE_NAME_REGEX = "^[^.]+\\.realm\$"
    private const val REALM_SCHEME_VERSION = 4L
    private val migration = DBMigration()

    // Non-empty realm database files in the app's files directory
    fun listRealmFiles(): Array<File>? {
        return RTVApplication.context.filesDir.listFiles(FilenameFilter { dir, name ->
            File(dir, name).length() > 0 && REALM_DB_FILE_NAME_REGEX.toRegex().matches(name)
        })
    }

    fun openRealm(name: String): Realm {
        var dbName = name

        // An empty name falls back to the stored encrypted member ID, e.g. "abc" gives
        // "abc.realm", and a null or empty ID gives "default.realm".
        if (dbName.isEmpty()) {
            val realmDbFileName = StringBuilder()
            val rtvSharedPreference = RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
            var encryptMemberId = rtvSharedPreference.encryptMemberId
            if (TextUtils.isEmpty(encryptMemberId)) {
                encryptMemberId = DEFAULT_DB_NAME
            }
            realmDbFileName.append(encryptMemberId).append(REALM_DB_FILE_EXT)
            dbName = realmDbFileName.toString()
        }
        val config = RealmConfiguration.Builder()
            .schemaVersion(REALM_SCHEME_VERSION)
            .name(dbName)
            .migration(migration)
            .build()
        return Realm.getInstance(config)
    }

    // Initializes Realm with the application context
    fun deleteRealm() {
        Realm.init(RTVApplication.context)
    }

}
