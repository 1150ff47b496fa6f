package app.handler

import com.sendbird.android.exception.SendbirdException

@JvmSuppressWildcards
interface TaskCallback {
    fun onStart()
    fun onSuccess()
    fun onFailure(e: SendbirdException)

    /** The local cache database is being upgraded (a long first start). */
    fun onMigrationStarted() {}
}
