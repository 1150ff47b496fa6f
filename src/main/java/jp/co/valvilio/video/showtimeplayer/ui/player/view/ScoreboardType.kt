/*
 * Side keys compared against the adapter's stored selected-side string.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.view

enum class ScoreboardType(val type: String) {
    HOME("home"),
    VISITOR("visitor")
}
