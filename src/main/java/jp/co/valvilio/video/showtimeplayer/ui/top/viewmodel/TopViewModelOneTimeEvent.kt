/*
 * Declares one-time top view model events. SelectedPage always carries pageId 0 and
 * refreshPageData false.
 */
package jp.co.valvilio.video.showtimeplayer.ui.top.viewmodel

sealed class TopViewModelOneTimeEvent {

    /**
     * pageId: タブ初期化時のタブID
     * refreshPageData: ミニプレイヤー表示中にタブを選択した時にタブ内ページをリフレッシュするかフラグ
     */
    class SelectedPage : TopViewModelOneTimeEvent() {
        val pageId = 0
        val refreshPageData = false
    }
}
