package jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel

import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode

/**
 * 日程カレンダーの一回限りイベント
 */
sealed class PLScheduleCalendarOneTimeEvent {

    /** 年月選択ダイアログ表示リクエスト */
    class ShowDatePicker(
        /** 選択開始年 */
        val startYear: String,
        /** 選択終了年 */
        val endYear: String,
        /** デフォルト選択年 */
        val defaultYear: Int,
        /** デフォルト選択月 */
        val defaultMonth: Int
    ) : PLScheduleCalendarOneTimeEvent()

    /** 月選択リクエスト */
    class OnSelectMonth (
        /** 選択月ポジション */
        val monthPosition: Int,
    ) : PLScheduleCalendarOneTimeEvent()

    /** 曜日クリックリクエスト */
    class OnClickDayOfWeek (
        /** 表示年 */
        val displayYear: Int,
        /** 曜日インデックス */
        val dayIndex: Int
    ) : PLScheduleCalendarOneTimeEvent()

    /** エラーダイアログ表示リクエスト */
    class ShowErrorDialog(
        val dialogCode: DialogCode
    ) : PLScheduleCalendarOneTimeEvent()
}
