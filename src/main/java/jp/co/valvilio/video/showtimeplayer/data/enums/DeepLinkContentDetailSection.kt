/*
 * Sections of the content detail screen that a deep link can name, keyed by string.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class DeepLinkContentDetailSection(val key: String) {
    TEAM_FILTERING("team_filtering")
}
