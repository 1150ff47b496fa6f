/*
 * Tracks three download display flags, all false at first, which can only be changed through the
 * setters below.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

internal class DownloadAllowModel {
    companion object {
    }

    var isDlEstDisplayFlag = false
        private set
    var isDlSvodDisplayFlag = false
        private set
    var isDlVodDisplayFlag = false
        private set

    /**
     * True when at least one of the three flags is set; it is recomputed on each read, so it
     * always reflects the latest setter calls.
     */
    val isExistDisplayFlagTrue: Boolean
        get() = isDlVodDisplayFlag || isDlEstDisplayFlag || isDlSvodDisplayFlag

    fun setDlEstDisplayFlag(dlEstDisplayFlag: Boolean) {
        isDlEstDisplayFlag = dlEstDisplayFlag
    }

    fun setDlSvodDisplayFlag(dlSvodDisplayFlag: Boolean) {
        isDlSvodDisplayFlag = dlSvodDisplayFlag
    }

    fun setDlVodDisplayFlag(dlVodDisplayFlag: Boolean) {
        isDlVodDisplayFlag = dlVodDisplayFlag
    }
}
