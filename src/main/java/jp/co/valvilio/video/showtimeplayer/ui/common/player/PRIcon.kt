package jp.co.valvilio.video.showtimeplayer.ui.common.player

import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrMinusOne

/**
 * PR icon data class
 *
 * @property type PR icon type（0:Free Trial, 1:Buy, 2:Rental, 3:Popup, 4:Great Event, 5:New,
 *                                     6:サイレントリンク, 7:無料視聴, 8:定額,
 *                                     9:予約ボタン, 10:フォロー中ボタン, 11:フォローアイコン,
 *                                     12:ポイント還元バナー, 13:最速配信中予約番組,
 *                                     14:最大 4K 30fps, 15:最大 4K 60fps, 16:DL アイコン
 * @property name PR string
 * @property count Icon display count
 */
data class PRIcon(
    private var type: String? = null,
    private var name: String? = null,
    private var count: String? = null
) {
    /**
     * A null type, or a type that does not parse as an integer, turns into null or -1 here, so it
     * is never treated as downloadable.
     */
    fun isDownloadable(): Boolean {
        return type?.parseIntOrMinusOne() == DOWNLOADABLE_PR_ICON_NUMBER
    }

    companion object {
        /**
         * This matches type 16, the download icon in the documented list of PR icon types.
         */
        private const val DOWNLOADABLE_PR_ICON_NUMBER = 16
    }
}
