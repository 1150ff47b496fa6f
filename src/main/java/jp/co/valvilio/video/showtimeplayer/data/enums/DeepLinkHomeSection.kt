/*
 * Home screen sections that a deep link can target, keyed by private lowercase strings.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class DeepLinkHomeSection(private val key: String) {
    RECOMMENDATION("recommendation"),
    RANKING("ranking")
}
