package jp.co.valvilio.video.showtimeplayer.util

import com.google.android.gms.appset.AppSetIdInfo

object AppSetUtil {

    /** App set ID of the current app */
    var appSetId: String? = null
        private set

    /** Scope name of the current app set ID */
    var appScope: String? = null
        private set


    /**
     * Update AppSetIdInfo info to member objects
     */
    @JvmStatic
    fun updateFromIdInfo(idInfo: AppSetIdInfo) {
        appSetId = idInfo.id
        // Scopes other than the two known constants leave appScope null while appSetId is still
        // set.
        appScope = when (idInfo.scope) {
            AppSetIdInfo.SCOPE_APP -> "scope_app"
            AppSetIdInfo.SCOPE_DEVELOPER -> "scope_developer"
            else -> null
        }
    }
}
