/*
 * Holds one flag that each setter writes as given, whatever its name: every one stores its
 * argument unchanged in isUpdateRequired. Code outside this object can read the flag but changes
 * it only through these setters.
 */
package jp.co.valvilio.video.showtimeplayer.util.observer

/**
 * Remembers that the push token has to be sent to the server: after a start, a login, a new token
 * from the push service, or a failed send. It is cleared when the send is started.
 */
object FCMTokenUpdateObserver {
    var isUpdateRequired: Boolean = false
        private set

    fun setShouldUpdateToken(required: Boolean) {
        isUpdateRequired = required
    }

    fun setTokenUpdateRequired(isUpdateOnDemand: Boolean) = setShouldUpdateToken(isUpdateOnDemand)

    fun setUpdateRequired(required: Boolean) = setShouldUpdateToken(required)

    fun setNeedsUpdate(required: Boolean) = setShouldUpdateToken(required)

    fun setTokenUpdated(updated: Boolean) = setShouldUpdateToken(updated)

    fun setUpdateFailed(failed: Boolean) = setShouldUpdateToken(failed)
}
