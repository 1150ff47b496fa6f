/*
 * Turns an entity's integer download-display flags into booleans and reports whether any of the
 * three download kinds may be shown.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.model

import jp.co.valvilio.video.showtimeplayer.data.model.content.DownloadAllowEntity
import jp.co.valvilio.video.showtimeplayer.util.extension.intToBoolean

data class DownloadAllowModel(
    private val dlVodDisplayFlag: Boolean = false, // 都度
    private val dlEstDisplayFlag: Boolean = false, // 有料
    private val dlSvodDisplayFlag: Boolean = false, // 見放題
) {
    companion object {
        /**
         * A null entity yields null rather than an all-false model.
         */
        fun fromEntity(entity: DownloadAllowEntity?) = entity?.run {
            DownloadAllowModel(
                dlVodDisplayFlag = dlVodDisplayFlag.intToBoolean(),
                dlEstDisplayFlag = dlEstDisplayFlag.intToBoolean(),
                dlSvodDisplayFlag = dlSvodDisplayFlag.intToBoolean(),
            )
        }
    }

    /**
     * True when at least one flag is set, e.g. only the paid flag set gives true; all three false,
     * as in the defaults, gives false.
     */
    fun hasAnyDisplayFlag() : Boolean {
        return dlVodDisplayFlag || dlEstDisplayFlag || dlSvodDisplayFlag
    }

}
