/*
 * Maps each download state to the drawable shown on its download button, and groups the states
 * that count as not yet finished.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common

import jp.co.valvilio.video.showtimeplayer.R

enum class DownloadButtonStatus(private val resourceId: Int) {
    NORMAL(R.drawable.ic_download),
    HAS_USER_STOPPED(R.drawable.ic_download_list_paused),
    HAS_PAUSED(R.drawable.ic_download_list_paused),
    QUEUING(R.drawable.ic_download_list_paused),
    DOWNLOADING(R.drawable.ic_download_list_download),
    DOWNLOADED(R.drawable.ic_download_list_complete),
    LICENSE_ERROR(R.drawable.ic_download_list_error),
    ERROR(R.drawable.ic_download_list_error),
    /**
     * -1 is not a drawable id, so getResourceId on NONE gives no usable icon.
     */
    NONE(-1);

    fun getResourceId(): Int = resourceId

    fun isNone(): Boolean {
        return this == NONE
    }

    /**
     * Paused and user-stopped downloads also count as in progress.
     */
    fun isInProgress(): Boolean {
        return this == DOWNLOADING
                || this == QUEUING
                || this == HAS_USER_STOPPED
                || this == HAS_PAUSED
    }
}
