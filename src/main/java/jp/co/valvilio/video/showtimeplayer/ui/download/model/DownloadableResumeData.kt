/*
 * Both fields are fixed at "0" and cannot change, so every instance prints the same text, equals
 * every other instance and shares one hash code.
 */
package jp.co.valvilio.video.showtimeplayer.ui.download.model

class DownloadableResumeData {
    private val enabled = "0"
    private val pollingTime = "0"

    override fun toString(): String {
        return "PlayResumeModel [enabled=$enabled, polling_time=$pollingTime]"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadableResumeData) return false

        if (enabled != other.enabled) return false
        if (pollingTime != other.pollingTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + pollingTime.hashCode()
        return result
    }
}
