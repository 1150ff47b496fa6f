/*
 * Defines the one-shot events a daily schedule screen reacts to: choosing a day by position,
 * showing an error dialog, and starting playback of content.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel

import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode

/**
 * Sealed, so a when over these events can cover all three subclasses without an else branch.
 */
sealed class PLScheduleDailyOneTimeEvent {

    /** 対象日選択リクエスト */
    class OnSelectDay(
        /** 対象日ポジション */
        val dayPosition: Int
    ) : PLScheduleDailyOneTimeEvent()

    /** エラーダイアログ表示リクエスト */
    class ShowErrorDialog(
        val dialogCode: DialogCode
    ) : PLScheduleDailyOneTimeEvent()

    /** コンテンツ再生開始リクエスト */
    class PlayContent(
        val contentId: String,
        val hasDlCompleteContent: Boolean
    ) : PLScheduleDailyOneTimeEvent()
}
