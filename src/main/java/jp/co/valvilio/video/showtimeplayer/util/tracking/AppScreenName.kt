/*
 * Lists the screens that analytics page views are reported under, each pairing an ASCII view name
 * with a Japanese title. KarteTracking.trackScreenName sends the first string as the view name and
 * the second as the "title" property. The outer class has no members of its own and only groups
 * the enum under one name.
 */
package jp.co.valvilio.video.showtimeplayer.util.tracking

/**
 * Screen Name
 */
class AppScreenName {
    /**
     * Only the two string arguments reach analytics; the constant names never do. Renaming a
     * constant leaves reported data unchanged, while editing either string changes what is
     * recorded for that screen.
     */
    enum class ScreenName(val screenName: String, val screenNameJP: String) {
        /**
         * NONE has an empty Japanese title, yet trackScreenName puts the title key
         * unconditionally, so a NONE view still carries "title" set to an empty string.
         */
        NONE("None", ""),
        HOME("Home", "ホーム"),
        FREE_CONTENT("FreeContent", "無料"),
        FAVORITE("Favorite", "お気に入り"),
        RECOMMENDATION("Recommendation", "おすすめ"),
        DOWNLOAD("Download", "ダウンロード"),
        MY_PAGE("MyPage", "マイページ"),
        LOGIN("Login", "ログイン"),
        ACTIVATE("Activate", "利用開始登録"),
        APP_SETTING("AppSetting", "アプリ設定"),
        NOTICE("Notice", "お知らせ"),
        /**
         * The view name here is the first argument as written, independent of the constant name,
         * and that string is what the tracker receives.
         */
        ABOUT_RAKUTEN_TV("AboutCyteRia", "RakutenTVについて"),
        DELETE_ACCOUNT("DeleteAccount", "退会"),
        SOFTWARE_LICENSE("SoftwareLicense", "オープンソースソフトウェアライセンス"),
        R_SERVICE("RService", "Rサービス"),

        /**
         * Live detail screens come in existing and new variants, and each variant has its own view
         * name, so the two can be told apart in reports.
         */
        LIVE_CONTENT_DETAIL("LiveSingleContentDetail", "既存Live作品詳細"),
        NEW_LIVE_SINGLE_CONTENT_DETAIL("NewLiveSingleContentDetail", "新Live作品詳細"),
        SINGLE_CONTENT_DETAIL("SingleContentDetail", "単品作品詳細"),
        EPISODE_CONTENT_DETAIL("EpisodeContentDetail", "各話作品詳細"),
        LIVE_EPISODE_CONTENT_DETAIL("LiveEpisodeContentDetail", "既存Live各話作品詳細"),
        NEW_LIVE_EPISODE_CONTENT_DETAIL("NewLiveEpisodeContentDetail", "新Live各話作品詳細"),
        SERIES_CONTENT_DETAIL("SeriesContentDetail", "シリーズ作品詳細"),
        NEW_LIVE_SERIES_CONTENT_DETAIL("NewLiveSeriesContentDetail", "新Liveシリーズ作品詳細"),
        PACK_CONTENT_DETAIL("PackContentDetail", "パック作品詳細"),
        LIVE_PACK_CONTENT_DETAIL("LivePackContentDetail", "既存Liveパック作品詳細"),
        NEW_LIVE_PACK_CONTENT_DETAIL("NewLivePackContentDetail", "新Liveパック作品詳細"),
        MONTHLY_PACK_CONTENT_DETAIL("MonthlyPackContentDetail", "月額パック作品詳細"),
        UNEXT_CONTENT_DETAIL("UNextContentDetail", "UNext作品詳細"),
        PACIFIC_LEAGUE_CONTENT_DETAIL("PacificLeagueContentDetail", "パ・リーグ作品詳細"),
        PACIFIC_LEAGUE_CALENDAR("PacificLeagueCalendar", "パ・リーグ日程表カレンダー"),
        PACIFIC_LEAGUE_RANKING("PacificLeagueRanking", "パ・リーグ順位表"),
        PACIFIC_LEAGUE_CALENDAR_DAILY("PacificLeagueCalendarDaily", "パ・リーグ日程表デイリー"),
        PACIFIC_LEAGUE_CONTENT_LIST("PacificLeagueContentList", "パ・リーグ内コンテンツ一覧"),
        PACIFIC_LEAGUE_LIVE("PacificLeagueLive", "パ・リーグLive"),
        PACIFIC_LEAGUE_VOD("PacificLeagueVOD", "パ・リーグVOD"),
        PACIFIC_LEAGUE_SINGLE_DIGEST_HERO_INTERVIEW("PacificLeagueSingleDigestHeroInterview", "パ・リーグダイジェスト/ヒーローインタビュー"),

        REVIEW("Review", "評価"),
        PLAYER("Player", "プレイヤー"),

        GENRE_FILTER("GenreFilter", "ジャンル絞り込み"),

        TEAM_SELECT("TeamSelect", "チーム選択"),

        /**
         * The download entries name dialogs and choices shown around downloading, each with its
         * own view name.
         */
        DOWNLOAD_RESOLUTION_SELECT("DownloadResolutionSelect", "ダウンロード画質選択"),
        DOWNLOAD_STOP_DELETE("DownloadStopDelete", "ダウンロード停止/削除"),
        DOWNLOAD_RESTART_DELETE("DownloadReStartDelete", "ダウンロード再開/削除"),
        DOWNLOAD_DELETE_LICENSE_UPDATE("DownloadDeleteLicenseUpdate", "ライセンス更新/ダウンロード削除"),
        DOWNLOAD_SERVER_DATA_DELETE("DownloadServerDataDelete", "ダウンロードサーバーデータ削除"),
        DOWNLOAD_LOCAL_DATA_SERVER_DATA_DELETE("DownloadLocalDataServerDataDelete", "ダウンロードサーバーデータ削除/ダウンロード削除"),

        LIMIT_INFO_ERROR_LOCAL_DATA_DELETE("LimitInfoErrorLocalDataDelete", "台数制限APIエラーダウンロード削除"),

        REFINE_DIALOG("RefineDialog", "絞り込みダイアログ"),

        /**
         * This is the last constant, so adding a member after it needs a comma here.
         */
        EXTERNAL_TRANSMISSION_INFO("ExternalTransmissionInformation", "外部送信")
    }
}
