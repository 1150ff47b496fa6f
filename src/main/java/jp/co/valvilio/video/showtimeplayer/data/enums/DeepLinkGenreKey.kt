/*
 * Genre keys that a deep link can carry, each paired with a lowercase snake_case string.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

/**
 * The key is private, so other code sees only the constant, whose name is always its key in
 * uppercase.
 */
enum class DeepLinkGenreKey(private val key: String) {
    TOP("top"),
    FREE("free"),
    SVOD("svod"),
    FOREIGN_FILM("foreign_film"),
    JAPANESE_FILM("japanese_film"),
    OVERSEAS_DRAMA("overseas_drama"),
    TAIWANESE_DRAMA("taiwanese_drama"),
    DOMESTIC_DRAMA("domestic_drama"),
    KOREAN_DRAMA("korean_drama"),
    ANIMATION("animation"),
    KIDS("kids"),
    VARIETY("variety"),
    IDOL_GRAVURE("idol_gravure"),
    PACHINKO_PACHISLOT("pachinko_pachislot"),
    STAGE("stage"),
    MUSIC("music"),
    DOCUMENTARY("documentary"),
    SPORTS("sports")
}
