/*
 * A single query that reports whether the player has been initialized.
 */
package jp.co.valvilio.video.showtimeplayer.ui

interface RTVExoPlayerInitializeListener {
    fun getIsPlayerInitialized(): Boolean
}
