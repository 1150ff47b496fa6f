package jp.co.valvilio.video.showtimeplayer.ui.enum_

/**
 * DownloadedStatus class represents status of download on local device
 * **StatusResponseUnAcquired** : Status response unacquired
 * **StatusLicenseAcceptable**  : Status license acceptable
 * **StatusLicenseNoAcquisition**  : Status license no acquisition
 */
enum class DownloadedStatus {
    /**
     * Mapped by ordinal, so StatusResponseUnAcquired is 0 and NONE is 3.
     */
    StatusResponseUnAcquired,
    StatusLicenseAcceptable,
    StatusLicenseNoAcquisition,
    NONE;

    companion object {
        /**
         * A null or out-of-range input falls back to NONE, which is the last constant and not 0.
         */
        fun Int?.toDownloadedStatus(): DownloadedStatus {
            return values().find { it.ordinal == this } ?: NONE
        }
    }
}
