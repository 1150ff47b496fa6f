/*
 * Maps a content label string to one of a fixed set of content types, falling back to NONE.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

internal enum class PLContentType(val label: String) {
    VOD("VOD"),
    DIGEST("ダイジェスト"),
    HERO_INTERVIEW("ヒーローインタビュー"),
    NONE("");

    companion object {
        fun fromLabel(label: String): PLContentType {
            // Labels must match exactly; an empty or unknown label yields NONE.
            return values().find { it.label == label } ?: NONE
        }
    }
}
