/*
 * Opens the private SharedPreferences file "r10.id.service" on first use and caches it. Writes to
 * it go through put.
 */
package one.auth

import android.content.Context
import android.content.SharedPreferences

internal class PreferencesStore {
    internal var context: Context? = null

    private val tableHolder = object {
        var table: SharedPreferences? = null
    }

    fun getTable2(): SharedPreferences? = table

    private val table: SharedPreferences?
        get() {
            // Nothing opens while context is null, so put does nothing until context is set. Once
            // the table is cached, later changes to context have no effect.
            if (tableHolder.table == null) {
                tableHolder.table = context?.getSharedPreferences(
                    "r10.id.service", Context.MODE_PRIVATE
                )
            }
            return tableHolder.table
        }

    fun put(service: String, string: String?) {
        table?.edit()?.apply {
            putString(service, string)
            apply()
        }
    }
}
