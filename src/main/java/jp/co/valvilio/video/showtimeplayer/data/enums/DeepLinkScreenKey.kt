/*
 * Screens that a deep link can open, each paired with a public key string that callers can read.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

/**
 * Every key is the constant's name in lowercase. Keep keys distinct when adding screens, because
 * two equal keys could not be told apart by string.
 */
enum class DeepLinkScreenKey(val key: String) {
    HOME("home"),
    CONTENT("content"),
    NBA("nba"),
    PACIFIC_LEAGUE("pacific_league"),
    SEARCH_TOP("search_top"),
    SEARCH("search"),
    FAVORITES("favorites"),
    FREE_CONTENT("free_content"),
    PURCHASE_HISTORY("purchase_history"),
    DOWNLOADS("downloads"),
    MY_PAGE("my_page"),
    PLAY_HISTORY("play_history"),
    NOTIFICATIONS("notifications"),
    SETTINGS("settings"),
    PARENTAL_CONTROL("parental_control"),
    OTHERS("others"),
    HELP("help"),
    CONTENT_REQUEST("content_request"),
    PLAYBACK_FAILURE_INQUIRIES("playback_failure_inquiries"),
    CAMPAIGN_DETAIL("campaign_detail"),
    PLAYER("player"),
    INVOICE("invoice"),
    BASKET("basket"),
    PAYMENT_METHOD("payment_method"),
    DELETE_TOKEN("delete_token")
}
