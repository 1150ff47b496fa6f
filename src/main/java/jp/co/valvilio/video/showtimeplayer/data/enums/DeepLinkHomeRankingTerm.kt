/*
 * Ranking periods that a home deep link can name, each with a private lowercase key.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class DeepLinkHomeRankingTerm(private val key: String) {
    DAILY("daily"),
    MONTHLY("monthly"),
    YEARLY("yearly")
}
