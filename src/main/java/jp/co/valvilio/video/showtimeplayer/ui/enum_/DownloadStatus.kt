/*
 * Download lifecycle states decoded from Int ordinals, so declaration order fixes the mapping:
 * NONE is 0 and the numbered entries follow it, e.g. 8 decodes to COMPLETE.
 */
package jp.co.valvilio.video.showtimeplayer.ui.enum_

enum class DownloadStatus {
    NONE,

    /**
     * 1 : ステータスをダウンロード待ち
     */
    QUEUING,

    /**
     * 2 : ステータスをダウンロード開始
     */
    START,

    /**
     * 3 : ステータスをダウンロード中
     */
    IN_PROGRESS,

    /**
     * 4 : ステータスをダウンロードの一時停止 (強制停止？)
     */
    USER_STOP,

    /**
     * 5 : ステータスをダウンロード再開
     */
    RESUME,

    /**
     * 6: ステータスダウンロード停止
     */
    STOP,

    /**
     * 7 : ステータスをダウンロードエラー
     */
    ERROR,

    /**
     * 8 : ステータスをダウンロード完了
     */
    COMPLETE,

    /**
     *
     * 9 : ステータスを削除済
     */
    DELETE,

    /**
     * 10: ステータスを削除済エラー
     */
    DELETE_ERROR,

    /**
     * 11: ステータス一時停止
     */
    PAUSE;

    fun isComplete(): Boolean {
        return this == COMPLETE
    }

    /**
     * Only DELETE and NONE count as inactive; ERROR, STOP and DELETE_ERROR still count as active.
     */
    fun isActive(): Boolean {
        return this != DELETE && this != NONE
    }

    companion object {
        fun fromOrdinal(ordinal: Int?): DownloadStatus = ordinal.toDownloadStatus()

        /**
         * Null or out-of-range values, e.g. 12 or -1, decode to NONE.
         */
        fun Int?.toDownloadStatus(): DownloadStatus {
            return values().find { it.ordinal == this } ?: NONE
        }
    }
}
