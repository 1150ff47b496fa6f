package jp.co.valvilio.video.showtimeplayer.ui

/**
 * Sealed, so every implementation sits in this module and a when over it can be exhaustive.
 */
sealed interface PlayerEvent
